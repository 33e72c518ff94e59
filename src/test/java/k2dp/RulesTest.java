package k2dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The rules that the parts rest on.
 */
public class RulesTest {
	@Test
	public void dimmingTakesEachChannelDownAloneWithinTheStripe() throws Exception {
		Intro intro = Phone.screen().intro;
		int[] rgb = new int[intro.text[0].rgb.length];
		Arrays.fill(rgb, 0x80FFFF00);
		for (int pass = 0; pass < 3; pass++) intro.dimArea(rgb, 155, 11);
		// 0xFF reaches 0x00; 0x00 wraps with no borrow from green; alpha stays
		assertEquals(0x80000001, rgb[159]);
		// the stripe stops at the text's right edge
		assertEquals(0x80FFFF00, rgb[160]);
	}

	@Test
	public void particleCommandsFourToSixRepeatOneToThreeAndMinusOneAndZeroHideThem() throws Exception {
		ParticleEffect particles = Phone.screen().particles;
		for (int id = 1; id <= 3; id++) {
			particles.setEffect(id);
			String settings = particles.anz + " " + particles.reload + " " + particles.speed + " " + particles.offset;
			particles.setEffect(id + 3);
			assertEquals(settings, particles.anz + " " + particles.reload + " " + particles.speed + " " + particles.offset);
		}
		particles.setEffect(-1);
		assertEquals(0, particles.anz);
		particles.setEffect(1);
		particles.setEffect(0);
		assertEquals(0, particles.anz);
	}

	@Test
	public void osdTextIsDrawnWithItsShadow() throws Exception {
		DemoScreen screen = Phone.screen();
		screen.osd = "mediaexception";
		screen.pause = true;
		Image frame = Phone.paint(screen, 1);
		int[] rgb = new int[60 * 12];
		frame.getRGB(rgb, 0, 60, 0, 0, 60, 12);
		boolean shadow = false;
		for (int i = 0; i < rgb.length; i++) shadow |= (rgb[i] & 0xFFFFFF) == 0;
		assertTrue(shadow);
	}

	@Test
	public void planePointsRunOverXThenY() {
		short[] vertex = new Plane().vertex;
		// point 1 lies at x -1, y -0.875; point 16 at x -0.875, y -1; the last at y 0.875
		assertEquals(Const.rounds(-32767.0f), vertex[3]);
		assertEquals(Const.rounds(32767.0f * -0.875f), vertex[4]);
		assertEquals(Const.rounds(32767.0f * -0.875f), vertex[48]);
		assertEquals(Const.rounds(32767.0f * 0.875f), vertex[766]);
	}
}
