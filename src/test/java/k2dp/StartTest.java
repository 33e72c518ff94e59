/*
 * The first test checks that starting the MIDlet leaves musicready true and a DemoScreen showing.
 * The second loads a separate copy of the k2dp classes that cannot see track1.mp3 and runs its
 * startApp on a thread. It expects startApp to return within ten seconds and that copy's screen to
 * show "otherexception" in osd.
 */
package k2dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {
	@Test
	public void showsDemoScreenOnceTheMusicHasStarted() throws Exception {
		Main main = Phone.start();
		assertTrue(main.musicready);
		assertTrue(main.display.getCurrent() instanceof DemoScreen);
	}

	@Test
	public void showsDemoScreenWithTheErrorWhenTheTrackIsMissing() throws Exception {
		// the phone's screen is paused, so that the two screens do not share the 3D target
		((DemoScreen) Phone.start().display.getCurrent()).pause = true;
		// a build of k2dp without track1.mp3
		URL classes = Main.class.getProtectionDomain().getCodeSource().getLocation();
		// k2dp classes are defined by this loader itself, so the copy has its own statics and its
		// own getResource. Every other class comes from the parent.
		final ClassLoader noTrack = new URLClassLoader(new URL[] { classes }, Main.class.getClassLoader()) {
			protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith("k2dp.")) return super.loadClass(name, resolve);
				Class loaded = findLoadedClass(name);
				return loaded != null ? loaded : findClass(name);
			}

			public URL getResource(String name) {
				return name.equals("track1.mp3") ? null : super.getResource(name);
			}
		};
		// An array lets the anonymous thread hand the new instance back to the test.
		final Object[] main = new Object[1];
		Thread host = new Thread() {
			public void run() {
				try {
					main[0] = noTrack.loadClass("k2dp.Main").newInstance();
					// getDeclaredMethod finds startApp on Main itself, and setAccessible lets it
					// be called even though it is not public.
					Method startApp = main[0].getClass().getDeclaredMethod("startApp");
					startApp.setAccessible(true);
					startApp.invoke(main[0]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		host.start();
		// join waits at most ten seconds, so a startApp still blocked fails the assertion instead
		// of hanging the test.
		host.join(10000);
		assertFalse("startApp still waits for the music", host.isAlive());
		// This uses reflection because the copy's classes are distinct from the test's own Main
		// and DemoScreen, so a cast would fail.
		Field display = main[0].getClass().getDeclaredField("display");
		display.setAccessible(true);
		Object screen = null;
		// the display shows it a moment later, as it does the phone's own
		for (int i = 0; i < 200 && screen == null; i++) {
			Thread.sleep(50);
			screen = ((Display) display.get(main[0])).getCurrent();
		}
		Field pause = screen.getClass().getDeclaredField("pause");
		pause.setAccessible(true);
		pause.setBoolean(screen, true);
		assertEquals("otherexception", screen.getClass().getField("osd").get(screen));
	}
}
