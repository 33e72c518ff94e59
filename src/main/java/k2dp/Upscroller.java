/*
 * Scrolls a fixed list of text lines upward over the screen with a bitmap font sprite, and hands
 * all 3D drawing to the End3D scene it was given. The constructor sets the starting scroll offsets
 * and row centering. Each paint2D call then draws 15 rows of 20 characters and moves them one
 * pixel up. A new text line starts every 21 frames, wrapping back to the first line after the
 * last.
 */
package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Graphics3D;

public class Upscroller implements Effect3D {

	private Runtime runtime;
	int width, height;
	private static int xabstand=11,charperzeile=19,xpos=5;
	int finescroll, hardscroll,nrlines;
	String osd;
	Sprite font;
	String scrolltext[] = { "this is the end     ",
			"                    ", "greetings going to  ",
			"neoscientists plush ", "rabenauge trsi crest",
			"focus oxyron dreams ", "resource byterapers ",
			"dekadence ps2dev sun", "chorus wrath designs",
			"metalvotze mockuser ", "bauknecht farbrausch",
			"level64 braincontrol", "                    ",
			" enjoy the party    ", "                    ",
			"                    ", "                    ",
			"                    ", "                    ",
			"                    ", "                    ",
			"                    ", "                    ",
			"                    ", "                    ",
			"                    ", "                    " };

	private Image background;

	private End3D end;

	public Upscroller(int width, int height, End3D end) {
		try {
			font = new Sprite(Image.createImage(this.getClass()
					.getResourceAsStream("/font_14x20.png")), 14, 20);
		} catch (Exception e) {
			System.out.println("cant load font!");
		}
		try {
			this.width = width;
			this.height = height;
			// Starting at height puts the first row below the bottom edge, so the text enters from
			// below.
			finescroll = height;
			hardscroll = 0;
			nrlines = scrolltext.length;
			// Centers the 20-character rows, e.g. width 240 gives (240 - 11*20) / 2 = 10.
			xpos=(width-(xabstand*(charperzeile+1)))/2;
			background = Image.createImage(this.getClass().getResourceAsStream(
					"/robots.png"));
			osd = "Upscroller init " + width + "*" + height;
			System.out.println("Upscroller init " + width + "*" + height);
			this.end = end;
			runtime = Runtime.getRuntime();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() throws Exception {

	}

	public void paint(Graphics3D g3d) {
		end.paint(g3d);

	}

	public void paint2D(Graphics graphics) {
		for (int i = 0; i < 15; i++) {
			plotZeile(graphics, i);
		}
		// Counts 20 down to 0, then wraps and advances the top text line.
		finescroll--;
		if (finescroll < 0) {
			finescroll = 20;
			hardscroll++;
			if (hardscroll == nrlines) {
				hardscroll = 0;
			}
		}

	}

	private void plotZeile(Graphics graphics, int i) {
		// Reads indices 19 down to 0, so every scrolltext entry needs at least 20 characters.
		for (int e = charperzeile; e > -1; e--) {
			font.setFrame(getChar(e, i+hardscroll));
			// Row i's top is 20*i - 19 + finescroll, so each row climbs one pixel per frame.
			font.setPosition(xpos+(e*xabstand), (-19+(i*20))+finescroll);
			font.paint(graphics);
		}

	}

	// font frames: digits 0-9, space 10, letters a-z from 11 on
	private int getChar(int e, int i) {
		while (i>=nrlines)i-=nrlines;
		// Rows past the end wrap to the start of the list.
		char pos=scrolltext[i].charAt(e);
		int retval;
		// E.g. 'c' (99) gives 10 + 3 = 13 and '5' (53) gives 5.
		if (pos==' ') retval=10;
		else if (pos>96) retval=10+(pos-96);
		else retval=pos-48;
		
		return retval;
	}

	public void setEffect(int i) {
		// do nothing

	}

}
