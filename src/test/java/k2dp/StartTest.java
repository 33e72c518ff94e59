package k2dp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void showsDemoScreenOnceTheMusicHasStarted() throws Exception {
		Main main = Phone.start();
		assertTrue(main.musicready);
		assertTrue(main.display.getCurrent() instanceof DemoScreen);
	}
}
