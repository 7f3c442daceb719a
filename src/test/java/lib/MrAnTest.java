/*
 * Tests MrAn inside a headless emulator, driving it through keyPressed and checking its drawing by
 * painting into an off-screen image. Backlight changes are read back from captured console output.
 * A settings change saved by one instance is seen by later instances.
 */
package lib;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** In name order: backlight runs while its MrAn is the only one, settingsAtStart before any save. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MrAnTest {
	@BeforeClass
	public static void emulator() {
		org.microemu.app.Headless.main(new String[0]);
	}

	static int centre(MrAn m) {
		Image img = Image.createImage(m.getWidth(), m.getHeight());
		m.paint(img.getGraphics());
		int[] rgb = new int[1];
		// The mask drops alpha, so the result compares as plain 0xRRGGBB.
		img.getRGB(rgb, 0, 1, m.getWidth() / 2, m.getHeight() / 2, 1, 1);
		return rgb[0] & 0xffffff;
	}

	@Test
	public void backlight() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			MrAn m = new MrAn();
			// With a one-unit timeout, the light goes on at the default 5 and then drops to 0
			// within 1.5 s.
			m.time = 1;
			Thread.sleep(1500);
			assertEquals("Backlight: 5\nBacklight: 0\n", out.toString());
			// Any key brings the light back to 5.
			m.keyPressed(50);
			Thread.sleep(500);
			assertEquals("Backlight: 5\nBacklight: 0\nBacklight: 5\n", out.toString());
		} finally {
			System.setOut(console);
		}
	}

	@Test
	public void hooks() {
		final int[] seen = { 0, 0 };
		MrAn m = new MrAn() {
			public void MrAn(int keyCode) {
				seen[0] = keyCode;
			}

			public void MrAnn(Graphics g) {
				seen[1]++;
			}
		};
		m.keyPressed(50);
		// -10 opens the settings panel, so 52 never reaches the hook and seen[0] stays 50.
		m.keyPressed(-10);
		m.keyPressed(52);
		assertEquals(50, seen[0]);
		centre(m);
		assertEquals(1, seen[1]);
	}

	@Test
	public void settingsAtStart() {
		MrAn m = new MrAn();
		assertEquals(5, m.light);
		assertEquals(10, m.time);
		m.light = 33;
		m.time = 44;
		// Opening then closing the panel saves 33 and 44, which the next MrAn reads back.
		m.keyPressed(-10);
		m.keyPressed(-10);
		m = new MrAn();
		assertEquals(33, m.light);
		assertEquals(44, m.time);
	}

	@Test
	public void settingsPanel() {
		MrAn m = new MrAn();
		assertEquals(0xffffff, centre(m));
		m.light = 100;
		m.time = 0;
		m.keyPressed(-10);
		assertEquals(0xffeeff, centre(m));
		// Keys 1 and 9 take light from 100 to 0 and time from 0 to 120; keys 7 and 3 reverse both.
		m.keyPressed(49);
		m.keyPressed(57);
		assertEquals(0, m.light);
		assertEquals(120, m.time);
		m.keyPressed(55);
		m.keyPressed(51);
		assertEquals(100, m.light);
		assertEquals(0, m.time);
		m.keyPressed(-10);
		assertEquals(0xffffff, centre(m));
	}
}
