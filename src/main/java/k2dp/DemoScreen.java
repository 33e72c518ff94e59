/*
 * Main demo canvas. A timer asks for a repaint every 40 ms, and each paint renders the current
 * effect's 3D scene and then its 2D overlay. It then advances a frame counter and, at the frames
 * listed in the sequence table, switches the effect and sends it a command. Keys can also send
 * commands, skip to the next effect, pause or request a screenshot. The font plotter instance goes
 * to three effects, so its text continues across them.
 */
package k2dp;

import com.nokia.mid.ui.DeviceControl;

import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Sprite3D;

public class DemoScreen extends GameCanvas {
	public String osd="";
	/**
	 * Each row is {frame, index into effects, command for setEffect}. The indices follow the
	 * effects array: 1 ringe, 2 donut, 3 pyramid, 4 upscroller. At 25 frames per second, frame/25
	 * gives the seconds in the trailing comments, e.g. 591/25 = 23.
	 */
	int [][] sequence =	{  
			//frame,effectID,cmd
			{ 591  ,  1  , -1 }, //seq 23 ringe
			{ 783  ,  3  , -1 }, //seq 31 pyramid
			{ 902  ,  1  ,  2 }, //seq 36 ringe
			{1019  ,  1  ,  3 }, //seq 40 ringe
			{1245  ,  2  , -1 }, //seq 49 donut
			{1350  ,  3  , -1 }, //seq 54 pyramid
			{1500  ,  2  ,  2 }, //seq 60 donut
			{1650  ,  2  ,  3 }, //seq 66 donut
			{1700  ,  3  , -1 }, //seq 68 pyramid
			{1750  ,  3  ,  5 }, //seq 70 pyramid
			{1800  ,  2  ,  3 }, //seq 72 donut
			{1850  ,  1  ,  2 }, //seq 74 ringe
			{1900  ,  2  ,  1 }, //seq 76 donut
			{1950  ,  4  , -1 }, //seq 78 upscroller
			{  -1  ,  1  ,  -1}
			
	};
	private int currSeq=0;
	//screen
	int vX=0,vY=0,vW=0,vH=0;
	//dummy elements
	public static Sprite3D dummySprite;
	public static Camera dummyCamera;
	/**
	 * Loads a placeholder sprite and camera once for the class; if loading fails the exception is
	 * printed and both stay null.
	 */
	static 
	{
		try {
			Image dimg = Image.createImage(DemoScreen.class.getResourceAsStream("/spacer.png"));
			dummySprite = new Sprite3D(false,new Image2D(Image2D.RGBA,dimg),new Appearance());
			dummyCamera=new Camera();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	boolean pause=false;
	boolean screenshot=false;
	Image scrpic;
	int[] scrrgb;
	
	Graphics3D g3d;
	Effect3D[] effects;

	Intro               intro;
	Upscroller          upscroller;
	ParticleEffect      particles;
	Ringe               ringe;
	Donut               donut;
	MiniFontPlotter     miniFont;
	End3D               end3d;
	Pyramid             pyramid;
	
	int currFx;
	/** global time in frames*/
	int frameCounter;
	
	public static boolean emulator=false;
	
	protected DemoScreen() {
		super(true);
		setFullScreenMode(true);
		vX=0; vY=0;vW=getWidth();vH=getHeight();
		g3d = Graphics3D.getInstance(); //in the beginning
		try {
			// Shared parts are built first because later constructors take them: particles go to
			// Ringe, the font plotter to Ringe, Donut and Pyramid, and End3D to Upscroller.
			particles = new ParticleEffect();
			miniFont = new MiniFontPlotter();
			ringe  = new Ringe(getWidth(),getHeight(),particles,miniFont);
			donut = new Donut(getWidth(),getHeight(),miniFont);
			end3d = new End3D(getWidth(),getHeight());
			upscroller = new Upscroller(getWidth(),getHeight(),end3d);
			intro      = new Intro();
			pyramid    = new Pyramid(getWidth(),getHeight(),miniFont);
			effects    = new Effect3D[]{intro,ringe,donut,pyramid,upscroller};			
		} catch (Exception e) {
			e.printStackTrace();
		}
		Timer timer = new Timer();
		timer.schedule(new RefreshTask(this), 0,40); //1000ms = 1sec 40== 25 fps
	}
	/**
	 * Debug dump of a scene graph: prints each node with its user ID, indented one space per
	 * level, and recurses into child groups.
	 */
	private void print(Group grp,int space){
		for (int i=0;i<space;i++) System.out.print(" ");
		System.out.println(grp+" : "+grp.getUserID());
		for (int i=0;i<grp.getChildCount();i++){
			Node child=grp.getChild(i);
			if (child instanceof Group) {
				print((Group)child,space+1);
			} else {
				for (int j=0;j<space+1;j++) System.out.print(" ");
				System.out.println(child+" : "+child.getUserID());
			}
		}
	}
	
	private static class RefreshTask extends TimerTask {  
		private DemoScreen demoScreen;  
		private RefreshTask(DemoScreen demoScreen) {
			this.demoScreen = demoScreen;  
		}  
		public void run() {  
			// Only queues a repaint, and the sequence counts finished paints, not timer ticks, so
			// slow painting stretches the timing.
			demoScreen.repaint();  
		}  
	}  

	public void play() {
	}

	public void paint(Graphics g) {
		// A screenshot frame, overlay included, is drawn into an off-screen image instead of the
		// canvas.
		if (screenshot) {
			scrpic = Image.createImage(vW,vH);
			g=scrpic.getGraphics();
		}
		// While paused nothing is drawn and the frame counter stops, so the sequence timing stalls
		// too.
		if (pause) {}
		else {
				if (currFx<effects.length) {
					Effect3D effect=effects[currFx];
					// The 3D pass binds to the same Graphics; the 2D overlay is drawn only after
					// releaseTarget, so it lands on top of the rendered scene.
					g3d.bindTarget(g);
					g3d.setViewport(vX,vY,vW,vH);
					effect.paint(g3d);
					g3d.releaseTarget();
					effect.paint2D(g);
					frameCounter++;
					// For example, row {1245, 2, -1} makes the donut current and calls its
					// setEffect(-1).
					if (sequence[currSeq][0]==frameCounter) {
						if (emulator) System.out.println("{"+frameCounter+","+sequence[currSeq][1]+","+sequence[currSeq][2]+"}, //seq "+frameCounter/25);
						currFx=sequence[currSeq][1];
						effects[currFx].setEffect(sequence[currSeq][2]);
						currSeq++;
						if (currSeq==sequence.length) {
							currSeq=0;
							frameCounter=0;
						}
					}
					if (emulator) {
					} else DeviceControl.setLights(0,100);
				} else {
					g.setColor(0);
					g.fillRect(0,0,getWidth(),getHeight());
				}
		}
			
		if (screenshot) {
			try {
				//store the shot on the first file system root
				String fileconn = "file:///"+FileSystemRegistry.listRoots().nextElement().toString();
				//open the file, write to it, close it
				FileConnection file = (FileConnection)Connector.open(fileconn + "/screenshot.dat");
				OutputStream output = Connector.openOutputStream(file.getURL());
				try {
				//write the image to the file
				scrrgb=new int[vW*vH];
				scrpic.getRGB(scrrgb,0,vW,0,0,vW,vH);
				// Writes 4 bytes per pixel in row-major order: alpha, red, green, blue; write()
				// keeps only the low byte, so the alpha shift needs no mask.
				for (int dy=0;dy<vH;dy++)
					for (int dx=0;dx<vW;dx++) {
						int dp=dx+dy*vW;
						output.write(scrrgb[dp]>>24);
						output.write(scrrgb[dp]>>16&0xFF);
						output.write(scrrgb[dp]>>8&0xFF);
						output.write(scrrgb[dp]&0xFF);
					}
				System.out.println("wrote img");	
				} finally {
					output.close();
					file.close();
				}
			} catch (Exception e) { e.printStackTrace(); 	}
			// Cleared even when writing failed, so each key press gives one attempt.
			screenshot=false;
		}
		// Drawn black one pixel down and right, then white, giving a shadow.
		if (osd!=null && osd.length()!=0) {
			g.setColor(0);
			g.drawString(osd,1,1,0);
			g.setColor(0xFFFFFF);
			g.drawString(osd,0,0,0);
		}
	}

	/**
	 * Digits 0 to 9 send that number to the current effect; key code -6 moves to the next effect,
	 * wraps to 0 and unpauses; star toggles pause; pound requests a screenshot on the next paint.
	 */
	public void keyPressed(int keyCode) {
		//0 (48) bis 9 (57)
		if (keyCode>=KEY_NUM0 && keyCode<=KEY_NUM9){
			// The sequence position is left unchanged, so the next row still fires at its frame
			// and overrides a key choice.
			effects[currFx].setEffect(keyCode-KEY_NUM0);
			if (emulator) System.out.println("{"+frameCounter+","+currFx+","+(keyCode-KEY_NUM0)+"}, //keypress "+frameCounter/25);
		}
		if (keyCode == -6) {
			currFx++; pause=false;
			if (currFx==effects.length) currFx=0;
			if (emulator) System.out.println("{"+frameCounter+","+currFx+",-1}, //next part");
		}
		if (keyCode==KEY_STAR) pause=!pause;
		if (keyCode==KEY_POUND) screenshot=true;
	}
}
