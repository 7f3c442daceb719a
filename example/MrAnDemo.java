/* Example MIDlet: MrAn on screen, showing the last key code that its hook received. */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import lib.MrAn;

public class MrAnDemo extends MIDlet {
	protected void startApp() {
		Display.getDisplay(this).setCurrent(new MrAn() {
			int key;

			public void MrAnn(Graphics g) {
				g.setColor(0xffffff);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.setColor(0);
				g.drawString("Key: " + key, 10, 10, Graphics.TOP | Graphics.LEFT);
			}

			public void MrAn(int keyCode) {
				key = keyCode;
				rePaint();
			}
		});
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
