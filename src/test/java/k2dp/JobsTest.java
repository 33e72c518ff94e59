/*
 * Each test builds its own DemoScreen through Phone.screen, which first pauses the emulator's own
 * screen. The test then drives it by painting frames off screen with Phone.paint and by sending
 * keys with keyPressed, and checks the fields each part leaves behind. Tests that need a later
 * part set currFx directly instead of painting up to it. frameMoves tells whether one painted
 * frame changed a node's 16-float transform.
 */
package k2dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

import org.junit.Before;
import org.junit.Test;

/**
 * One test a part of the demo, each through a DemoScreen of its own painted off screen.
 */
public class JobsTest {
	/**
	 * Replaced before each test, so no frame count, part or key state carries over between tests.
	 */
	DemoScreen screen;

	@Before
	public void newScreen() throws Exception {
		screen = Phone.screen();
	}

	/** Paints a frame and tells whether that changed the node's transform. */
	boolean frameMoves(Transformable node) {
		// Reads the node's transform into both arrays around exactly one painted frame;
		// Arrays.equals compares the 16 floats one by one, so any changed element counts as
		// movement.
		Transform t = new Transform();
		float[] before = new float[16], after = new float[16];
		node.getTransform(t);
		t.get(before);
		Phone.paint(screen, 1);
		node.getTransform(t);
		t.get(after);
		return !Arrays.equals(before, after);
	}

	@Test
	public void introDimsTheTextUnderASweepingRedLineThenMovesOn() {
		Text text = screen.intro.text[0];
		// After 75 frames the pixel at the text's rgbx, rgby is dimmed grey. One speed step right
		// of it, on the row under the text, the line is pure red. Alpha is masked off because
		// getRGB returns ARGB.
		Image frame = Phone.paint(screen, 75);
		int[] pixel = new int[1];
		frame.getRGB(pixel, 0, 1, text.rgbx, text.rgby, 1, 1);
		assertEquals(0xAAAAAA, pixel[0] & 0xFFFFFF);
		frame.getRGB(pixel, 0, 1, text.rgbx + screen.intro.speed, text.rgby + text.rgbh, 1, 1);
		assertEquals(0xFF0000, pixel[0] & 0xFFFFFF);
		// 75 + 43 = 118 frames still show text 0. Frame 119 moves on to text 1, and by then every
		// pixel of the first text is opaque black.
		Phone.paint(screen, 43);
		assertEquals(0, screen.intro.textNr);
		Phone.paint(screen, 1);
		assertEquals(1, screen.intro.textNr);
		for (int i = 0; i < text.rgb.length; i++) assertEquals(0xFF000000, text.rgb[i]);
	}

	@Test
	public void sequenceSwitchesPartsAtItsFramesAndStopsAtTheLastRow() {
		// Frames 1 to 590 stay in part 0 and frame 591 enters part 1. 591 + 192 = 783 frames reach
		// part 3, and 783 + 1167 = 1950 reach part 4, which holds through frame 2050.
		Phone.paint(screen, 590);
		assertEquals(0, screen.currFx);
		Phone.paint(screen, 1);
		assertEquals(1, screen.currFx);
		assertEquals(0f, screen.ringe.poriadd, 0);
		Phone.paint(screen, 783 - 591);
		assertEquals(3, screen.currFx);
		Phone.paint(screen, 1950 - 783);
		assertEquals(4, screen.currFx);
		Phone.paint(screen, 100);
		assertEquals(4, screen.currFx);
		assertEquals(2050, screen.frameCounter);
	}

	@Test
	public void ringeSpinsAtTheCommandsSpeedsAndPassesItToTheParticles() {
		// After key -6 and '2', two frames leave ori1 and pori at two steps of 6.1 and -1.7, and
		// the particles at 40 with a reload of 125.
		screen.keyPressed(-6);
		screen.keyPressed('2');
		Phone.paint(screen, 2);
		assertEquals(2 * 6.1f, screen.ringe.ori1, 1e-4);
		assertEquals(-2 * 1.7f, screen.ringe.pori, 1e-4);
		assertEquals(40, screen.particles.anz);
		assertEquals(125, screen.particles.reload);
	}

	@Test
	public void pyramidCameraTurnsAndCommandFiveStartsANewMotion() {
		// Setting currFx picks the part without running the sequence. '4' leaves the camera axis
		// crx as it was, while '5' picks a new one.
		screen.currFx = 3;
		assertTrue(frameMoves(screen.pyramid.cam));
		float axis = screen.pyramid.crx;
		screen.keyPressed('4');
		assertEquals(axis, screen.pyramid.crx, 0);
		screen.keyPressed('5');
		assertTrue(axis != screen.pyramid.crx);
	}

	@Test
	public void donutLightFadesTowardItsAimAndCommandTwoAddsStarAndCube() {
		screen.currFx = 2;
		// Group.find checks the node itself and then each child in turn, so user IDs 10 and 11 are
		// found anywhere in the world once '2' has added them.
		assertNull(screen.donut.world.find(10));
		screen.keyPressed('2');
		assertNotNull(screen.donut.world.find(10));
		assertNotNull(screen.donut.world.find(11));
		// Ten frames take the intensity down by 0.01 each, from 1.3 to 1.2.
		Phone.paint(screen, 10);
		assertEquals(1.3f - 10 * 0.01f, screen.donut.intensity, 1e-4);
	}

	@Test
	public void endScrollsTheGreetingsUpOverTheTurningMesh() {
		screen.currFx = 4;
		assertTrue(frameMoves(screen.end3d.end));
		// One frame of part 4 sets finescroll to 319. Starting from finescroll 0 on the last line,
		// the next frame wraps hardscroll to 0 and finescroll to 20.
		assertEquals(319, screen.upscroller.finescroll);
		// the last text line moves on to the first
		screen.upscroller.finescroll = 0;
		screen.upscroller.hardscroll = screen.upscroller.nrlines - 1;
		Phone.paint(screen, 1);
		assertEquals(0, screen.upscroller.hardscroll);
		assertEquals(20, screen.upscroller.finescroll);
	}

	@Test
	public void miniFontTypesTheLinesLetterByLetter() {
		screen.currFx = 1;
		// Four frames show "h" and the fifth shows "hi". trim drops any blank or zero chars after
		// the letters.
		Phone.paint(screen, 4);
		assertEquals("h", new String(screen.miniFont.current, 0, 2).trim());
		Phone.paint(screen, 1);
		assertEquals("hi", new String(screen.miniFont.current, 0, 3).trim());
		// every line is typed to its end: the font has a frame for each of its characters
		Graphics g = Image.createImage(240, 320).getGraphics();
		// Paints until currLine has changed lines.length times, counting each change from one line
		// to another; the loop has no other exit.
		for (int line = 0, moves = 0; moves < screen.miniFont.lines.length; screen.miniFont.paint2D(g)) {
			if (screen.miniFont.currLine != line) moves++;
			line = screen.miniFont.currLine;
		}
	}

	@Test
	public void keysSendCommandsSwitchPartsAndPause() {
		// '7' alone leaves part 0. After two -6 presses, '0' sets donut's circadd to 0. '*'
		// pauses, so three frames leave frameCounter at 0. After three more -6 presses the screen
		// is on part 0, unpaused, and counts frames again.
		screen.keyPressed('7');
		assertEquals(0, screen.currFx);
		screen.keyPressed(-6);
		screen.keyPressed(-6);
		screen.keyPressed('0');
		assertEquals(0f, screen.donut.circadd, 0);
		screen.keyPressed('*');
		Phone.paint(screen, 3);
		assertEquals(0, screen.frameCounter);
		screen.keyPressed(-6);
		screen.keyPressed(-6);
		screen.keyPressed(-6);
		assertEquals(0, screen.currFx);
		assertFalse(screen.pause);
		Phone.paint(screen, 3);
		assertEquals(3, screen.frameCounter);
	}
}
