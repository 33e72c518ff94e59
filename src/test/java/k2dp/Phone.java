package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts k2dp.Main once in MicroEmulator without a window, as a phone's runtime does.
 */
class Phone {
	static Main start() throws InterruptedException {
		synchronized (Phone.class) {
			if (MIDletBridge.getCurrentMIDlet() == null) {
				new Thread() {
					public void run() {
						Headless.main(new String[] { "--appclassloader", "system", "--device",
								"org/microemu/device/large/device.xml", "k2dp.Main" });
					}
				}.start();
			}
		}
		for (int i = 0; i < 200 && !(current() instanceof DemoScreen); i++) Thread.sleep(50);
		return (Main) MIDletBridge.getCurrentMIDlet();
	}

	static Object current() {
		Main main = (Main) MIDletBridge.getCurrentMIDlet();
		return main == null || main.display == null ? null : main.display.getCurrent();
	}

	/**
	 * A DemoScreen of the test's own. The phone's screen is paused first, so that the two do not
	 * share the 3D target.
	 */
	static DemoScreen screen() throws InterruptedException {
		((DemoScreen) start().display.getCurrent()).pause = true;
		return new DemoScreen();
	}

	/** Paints frames of the screen off screen and returns the last one. */
	static Image paint(DemoScreen screen, int frames) {
		Image image = Image.createImage(screen.getWidth(), screen.getHeight());
		Graphics g = image.getGraphics();
		for (int i = 0; i < frames; i++) screen.paint(g);
		return image;
	}
}
