/*
 * Renders a loaded mesh that spins and pulses in size in front of a fixed camera at z = 6 over a
 * solid background. The light takes the camera's transform. It is handed to Upscroller rather than
 * listed in DemoScreen's effects.
 */
package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public class End3D implements Effect3D {
	World world;
	Camera cam=new Camera();
	Mesh end;
	Light light;
	float scal=4,rot=0;
	Transform txCam=new Transform();
	Transform txEnd=new Transform();
	Transform txLight=new Transform();
	
	public End3D(int sx,int sy) throws Exception {
		Object3D ret[]=Loader.load("/end.m3g");
		world=(World)ret[0];
		end  = (Mesh)world.find(1);
		light = (Light)world.find(3);
		cam.setPerspective(60,(float)sx/sy,0.1f,100.0f);
		Background bgnd= new Background();
		bgnd.setColor(0x8F97FF);
		world.setBackground(bgnd);
		
		txCam.setIdentity();
		txCam.postTranslate(0,0,6);
		
		cam.setTransform(txCam);
		light.setTransform(txCam);
		world.addChild(cam);
		world.setActiveCamera(cam);
	}

	public void paint(Graphics3D g3d) {
		
		txEnd.setIdentity();
		// sin stays in -1..1, so the scale runs from 2 to 4; scal grows 0.2 per frame, giving one
		// pulse about every 31 frames.
		float scale= 2f+(float)(Math.sin(scal)+1);
		txEnd.postScale(scale,scale,scale);
		txEnd.postRotate(rot, 0.05f,1.0f,0.0f);
		end.setTransform(txEnd);
		g3d.render(world);
		
		rot+=1.6;
		scal+=0.2;
	}

	public void paint2D(Graphics g2d) {
	}

	public void setEffect(int cmd) {
	}
}
