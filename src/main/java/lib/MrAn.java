/*
 * Keeps the backlight at a chosen level and switches it off after a chosen number of idle seconds.
 * A thread started by the constructor counts 100 ms ticks, and keyPressed resets the count on
 * every key. Key -10 opens and closes a settings panel drawn by set, and closing the panel saves
 * both values.
 */
package lib;

import com.nokia.mid.ui.DeviceControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class MrAn extends Canvas implements Runnable {
	/**
	 * total counts 100 ms ticks since the last key; light wraps within 0 to 100 and time, in
	 * seconds, within 0 to 120.
	 */
	int time, total = 0, light;

	boolean show;

	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);

	Image img = null;

	public void set(Graphics g) {
		// The panel fills the middle third of the screen; each text is centred in its half, e.g. w
		// = 240 and a 60-pixel label gives x = (120 - 60) / 2 = 30.
		int w = super.getWidth(), h = super.getHeight(), n = h / 3;

		g.setColor(0x00ffeeff);
		g.fillRoundRect(0, n, w, n, 45, 45);

		g.setColor(0x00ffff99);

		for (int i = 0; i < 4; i++) {

			g.drawRoundRect(0 + i, n + 1 + i, w - 2 * i, n - 2 - 2 * i, 45, 45);

		}

		int fh = font.getHeight();

		g.setColor(0x00ff00ff);
		g.setFont(font);

		g.drawString("\u0110\u00f4\u0323 sa\u0301ng", (w / 2 - font.stringWidth("\u0110\u00f4\u0323 sa\u0301ng")) / 2,
				(n - fh) / 3 + n, Graphics.TOP | Graphics.LEFT);

		g.drawString("Th\u01a1\u0300i gian (s)", (w / 2 - font.stringWidth("Th\u01a1\u0300i gian (s)")) / 2
				+ w / 2, (n - fh) / 3 + n, Graphics.TOP | Graphics.LEFT);

		g.drawString(String.valueOf(light), (w / 2 - font.stringWidth(String
				.valueOf(light))) / 2, (n - fh) / 3 * 2 + fh + n, Graphics.TOP | Graphics.LEFT);

		g.drawString(String.valueOf(time), (w / 2 - font.stringWidth(String
				.valueOf(time))) / 2 + w / 2, (n - fh) / 3 * 2 + fh + n, Graphics.TOP | Graphics.LEFT);

	}

	public void paint(Graphics g) {

		MrAnn(g);

		if (show)
			set(g);

	}

	public void MrAnn(Graphics g) {

	}

	public void run() {
		// Switches the backlight off once no key was pressed for "time" seconds
		try {
			while (true) {
				Thread.sleep(100);
				synchronized (this) {
					total++;
				}
				// time * 10 turns seconds into ticks, so time = 10 turns the light off after 100
				// ticks; until then lc reapplies the level on every tick.
				if (total >= time * 10)
					DeviceControl.setLights(0, 0);
				else
					lc();
			}
		} catch (InterruptedException e) {

		}
	}

	public void lc() {
		DeviceControl.setLights(0, light);
	}

	public void keyPressed(int keyCode) {
		synchronized (this) {
			total = 0;
		}
		lc();
		// Closing the panel stores the settings through add.
		if (keyCode == -10)
			if (show) {
				show = false;
				add();
			} else
				show = true;
		if (show) {
			switch (keyCode) {
			case KEY_NUM1:
				light++;
				break;
			case KEY_NUM3:
				time++;
				break;
			case KEY_NUM7:
				light--;
				break;
			case KEY_NUM9:
				time--;
				break;
			default:
				break;
			}
		} else
			MrAn(keyCode);
		// Values wrap around, so pressing 1 at light 100 gives 0.
		if (light > 100)
			light = 0;
		if (light < 0)
			light = 100;
		if (time > 120)
			time = 0;
		if (time < 0)
			time = 120;
		repaint();
	}

	public void MrAn(int keyCode) {

	}

	public void rePaint() {
		repaint();
	}

	public void add() {
		RecordStore db = null;
		try {

			db = RecordStore.openRecordStore("MrAn", true);

			ByteArrayOutputStream os = new ByteArrayOutputStream();

			DataOutputStream out = new DataOutputStream(os);

			out.writeInt(light);
			out.writeInt(time);
			byte[] data = os.toByteArray();
			// Only record 1 is used; it holds two ints, 8 bytes, and is overwritten once it
			// exists.
			if (db.getNumRecords() > 0) {

				db.setRecord(1, data, 0, data.length);

			} else {

				db.addRecord(data, 0, data.length);

			}
		} catch (Exception e) {

		} finally {
			try {
				if (db != null)
					db.closeRecordStore();
			} catch (Exception e) {

			}
		}
	}

	public void rePaint(int x, int y, int w, int h) {
		repaint(x, y, w, h);
	}

	public MrAn() {
		super.setFullScreenMode(true);

		new Thread(this).start();

		RecordStore db = null;
		try {

			db = RecordStore.openRecordStore("MrAn", true);

			// If the record is missing or too short, the catch sets time to 10 and light to 5.
			byte[] data = db.getRecord(1);

			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));

			light = in.readInt();
			time = in.readInt();

		} catch (Exception ex) {

			time = 10;

			light = 5;

		} finally {
			try {
				if (db != null)
					db.closeRecordStore();
			} catch (Exception e) {

			}
		}

	}
}
