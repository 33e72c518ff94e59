/*
 * Typewriter text. It draws a banner, then types the lines one character at a time from an 8x8
 * glyph strip, with a fixed glyph after the typed text. The typing position lives in the instance,
 * so a plotter shared between effects resumes where it stopped.
 */
package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Graphics3D;

public class MiniFontPlotter  implements Effect3D {
	Image font;
	Image banner;
	/**
	 * Null-terminated text typed so far; a new line is written from index 0, and its terminator
	 * cuts off the rest of the old text.
	 */
	char [] current = new char[100];
	String [] lines = {
			"hi sceners on breakpoint08"
			,"k2 brings to you again a"
			,"a new demo"
			,"for the first time we used j2me"
			,"as platform for our production"
			,"j2me is almost that comfortable"
			,"as a demo maker"
			,"this is the first k2 demo that"
			,"does not contain any assembly code"
			,"       "
			,"this demo is a pure party production"
			,"music code and graphics are"
			,"completly done here in bingen"
			,"this really shitty wheather"
			,"helped us in preventing outside"
			,"boozing at the bonfire so we"
			,"we had more time and less"
			,"headache for beeing creative"
			
			,"again we need to say"
			,"b i g  t h a n k s"
			,"to charlie who worked out"
			,"this soundtrack again for us"
			,"like the last year for our ps2 demo"
			
			,"alpha is off            "
			
			,"k2 supports a large range of platform"
			,"starting with the vic20 over to"
			,"the commodore 64 and playstation 2"
			,"and now also mobile phones"
			,"we hack em all hauptsache kein pc"
			,"10 poke 53281 oops wrong window"
			,"damn we need even more shittalking"
			,"too bad we dont have paymembers"
			,"ok i rather poke a stick in my eye "
			,"then to write even more text "

			,"bravo is off         "
			
	};

/**
 * Sets only the first delay; after that, paint2D picks the delays.
 */
static int fpc=4;//frames per character
	int counter=fpc; //frames till next character
	int y=24;
	int currLine=0;
	int charInLine;
	
	
	public MiniFontPlotter() throws Exception {
		font 	= Image.createImage(MiniFontPlotter.class.getResourceAsStream("/font_8x8.png"));
		banner 	= Image.createImage(DemoScreen.class.getResourceAsStream("/banner.png"));
	}

	public void paint(Graphics3D g3d) {
	}
	
	/**
	 * Glyph index in the strip: '0' to '9' map to 0 to 9, space to 10, 'a' to 'z' to 11 to 36;
	 * e.g. 'k' (107) gives 107-96+10 = 21.
	 */
	private int char2Frame(int i) {
		//map char to font frame
		//space to frame 10
		//a (0x61) to frame 11
		if (i==32) return 10;
		if (i>96) return i-96+10;
		//0 (0x30) to frame 0
		return i-48;
		
	}

	public void paint2D(Graphics g2d) {
		g2d.drawImage(banner,0,4,Graphics.TOP|Graphics.LEFT);
		counter--;
		//print new char
		if (counter<=0) {
			// After a line's last character the next line starts, wrapping from the last line back
			// to the first.
			if (charInLine>=lines[currLine].length()) {
				currLine=(currLine+1)%lines.length; charInLine=0;		
			}			
			current[charInLine]=lines[currLine].charAt(charInLine);
			current[charInLine+1]=0;
			// Delay before the next character: 15 frames after a line's last character, 5 after a
			// space, otherwise 1, i.e. one character per paint.
			if (charInLine==lines[currLine].length()-1) {
				counter=15;
			}
			else if (current[charInLine]==32) counter=5; else counter=1;
			charInLine++;
		}
		//write current string
		int i=0,x=80;
		while (current[i]!=0){
			int frame=char2Frame(current[i]);
			g2d.drawRegion(font,frame*8,0,8,8,Sprite.TRANS_NONE,x,y,Graphics.TOP|Graphics.LEFT);
			// Advances 6 pixels per 8-pixel glyph, so neighbouring glyphs overlap by 2 columns.
			x+=6;
			i++;
		}
		// Glyph 37, one past 'z', always follows the typed text.
		g2d.drawRegion(font,37*8,0,8,8,Sprite.TRANS_NONE,x,y,Graphics.TOP|Graphics.LEFT);
	}

	public void setEffect(int cmd) {
		//play <-> stop ?
	}
}
