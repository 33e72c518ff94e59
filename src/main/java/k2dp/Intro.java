/*
 * Title sequence that shows centered text images one after another. A band sweeps back and forth
 * across each image, darkening the pixels it passes, and a red line marks the sweep. The 3D pass
 * only renders the placeholder sprite, so all visible work is in paint2D. After the last image the
 * sweeping stops and that image stays on screen.
 */
package k2dp;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Graphics3D;

//extend canvas for fullscreen application
//implement effect3d, so processing goes via the g3d object, 
//render a sprite with dummy camera and dimming applicator
public class Intro extends Canvas implements Effect3D {
	public int speed=11;
	public int delay=17; //frames to wait before the next text
	private Runtime rt;
	int width,height;
	int xpos=0;
	Image src;
	boolean ping=true,running=true;
	int pings=0;
	int waiter=75;
	Image screen;
	int textNr=0;
	Text[] text;
	
	String [] filenames = {
		"/k2presents.png",
		"/ademoforjavame.png",
		"/releasedeaster08.png",
		"/java.util.Demo.png",
		"/code.alpha.png",
		"/code.bravo.png",
		"/music.charlie.png"
	};
	
	public Intro() {
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() throws Exception {
		System.out.println("Intro init");
		setFullScreenMode(true);
		width=getWidth();
		height=getHeight();
		text = new Text[filenames.length];
		for (int i=0;i<filenames.length;i++){
			text[i]=new Text(filenames[i]);
			text[i].rgbx=width/2-text[i].rgbw/2;
			text[i].rgby=height/2-text[i].rgbh/2;
		}
	}

	public void paint(Graphics3D g) {
		g.setCamera(DemoScreen.dummyCamera,null);
		g.render(DemoScreen.dummySprite,null);
	}
	
	public void paint(Graphics g) {
		paint2D(g);
	}
	
	public void paint2D(Graphics g){
		g.setColor(0);
		g.fillRect(0,0, width, height);
	
		// waiter holds the sweep back, though the image is still drawn: 75 frames (3 seconds at 25
		// fps) before the first image, delay frames between later ones.
		if (waiter>0) {
			waiter--;
		}
		if (running && waiter==0) {
			dimArea(text[textNr].rgb,xpos,speed);
			// The band steps by speed pixels and turns at either edge, counting one ping per turn;
			// e.g. width 100 at speed 11 climbs 0, 11, …, 99, then 110 overshoots and it turns
			// back at 99.
			if (ping) {
				xpos+=speed;
				if (xpos>text[textNr].rgbw) {ping=false;xpos-=speed; pings++;}
			} else {
				xpos-=speed;
				if (xpos<0 ) {ping=true;xpos+=speed; pings++;}
			}
			if (pings==3) {
				textNr++;
				pings=0;
				xpos=0;
				ping=true;
				waiter=delay;
				if (textNr==filenames.length) {running=false; textNr--;}
			} 
			else {
				g.setColor(0xFF0000);
				g.drawLine(xpos+text[textNr].rgbx,text[textNr].rgby,xpos+text[textNr].rgbx,text[textNr].rgbh+text[textNr].rgby);
			}
		}
		g.drawRGB(text[textNr].rgb,0,text[textNr].rgbw,text[textNr].rgbx,text[textNr].rgby,text[textNr].rgbw,text[textNr].rgbh,true);
	}
	
	public void dimArea(int[] rgb,int sx,int sw){
		for (int dx=sx;dx<sx+sw && dx<text[textNr].rgbw;dx++)
			for (int dy=0;dy<text[textNr].rgbh;dy++) {
				int i=(dx)+dy*text[textNr].rgbw;
				// Blue, green and red each drop by 0x55 inside their own byte; values below 0x55
				// wrap, e.g. 0x30 becomes 0xDB, and alpha is untouched.
				rgb[i]=rgb[i]&0xFFFFFF00 | (((rgb[i]&0x000000FF)-0x55)&0x000000FF);
				rgb[i]=rgb[i]&0xFFFF00FF | (((rgb[i]&0x0000FF00)-0x00005500)&0x0000FF00);
				rgb[i]=rgb[i]&0xFF00FFFF | (((rgb[i]&0x00FF0000)-0x00550000)&0x00FF0000);
			}
	}
	
	public void setEffect(int cmd) {
	}
}
