/*
 * Orbits a camera on a circle of radius 3.5 through a loaded scene. A cube, a star and the light
 * ride the same circle just ahead of the camera, and the light intensity eases toward a target
 * level each frame. setEffect commands change the orbit speed, the fade target and whether the
 * cube and star are in the world.
 */
package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public class Donut implements Effect3D {
	Camera cam;
	World world;
	Light light;
	Mesh star;
	Mesh cube;
	
	Transform camTx=new Transform();
	Transform lightTx=new Transform();
	Transform starTx=new Transform();
	Transform cubeTx=new Transform();
	
	MiniFontPlotter miniFont;

	float circ=0.0f;
	float left;
	float crot = 0.0f;
	float starScale = 0.0f;
	float rotCube=0.0f,rotStar=0.0f;
	public float circadd=-0.05f,crotadd=1.23f,rotCubeadd=2.2f,rotStaradd=-1.8f,//behaviour 
	      intensity=1.3f,fadeAim=0.3f,fadeFac=0.01f; //light variables for easy fx
	
	public Donut(int sx,int sy,MiniFontPlotter mfp) throws Exception {
		miniFont=mfp;
		// Nodes are found by user ID: 3 light, 11 star, 10 cube. Cube and star start detached
		// until command 2 attaches them, and the loaded camera is replaced by a 60 degree
		// perspective camera with the screen's aspect ratio.
		Object3D ret[]=Loader.load("/donut.m3g");
		world=(World)ret[0];
		cam=world.getActiveCamera();
		light = (Light)world.find(3);
		star = (Mesh)world.find(11);
		cube = (Mesh)world.find(10);
		//the default camera is no good
		cam.getTransform(camTx);
		Const.printTx(camTx);
		world.removeChild(cube);
		world.removeChild(star);
		
		cam=new Camera();
		cam.setPerspective(60,(float)sx/sy,0.1f,100.0f);
		Const.printTx(camTx);
		world.addChild(cam);
		world.setActiveCamera(cam);
	}

	public void paint(Graphics3D g3d) {
		// Steps intensity by fadeFac toward fadeAim without clamping, so it settles within one
		// step of the aim; going from 1.3 to 0.3 at 0.01 takes about 100 frames.
		if (intensity>fadeAim) intensity-=fadeFac;
		if (intensity<fadeAim) intensity+=fadeFac;
		left = 100.0f - (circ/Const.PI*180.0f);
		camTx.setIdentity();
		camTx.postTranslate((float)Math.sin(circ)*3.5f,(float)Math.cos(circ)*3.5f,0);
		camTx.postRotate(90.00f,1,0,0);
		camTx.postRotate(left,0.0f,1.0f,0.0f);
		camTx.postRotate(crot,0.0f,0.0f,1.0f);
		cam.setTransform(camTx);

		cubeTx.setIdentity();
		// circ falls 0.05 per frame, so objects at circ-0.45 sit where the camera arrives 9 frames
		// later; the light, at circ-0.05, is one frame ahead.
		cubeTx.postTranslate((float)Math.sin(circ-0.45)*3.5f,(float)Math.cos(circ-0.45)*3.5f,0);
		cubeTx.postRotate(rotCube,0.5f,0.7f,0.3f);
		cube.setTransform(cubeTx);

		starTx.setIdentity();
		starTx.postTranslate((float)Math.sin(circ-0.45)*3.5f,(float)Math.cos(circ-0.45)*3.5f,0);
		starTx.postRotate(rotStar,0.5f,0.7f,0.3f);
		starTx.postScale(starScale,starScale,starScale);
		star.setTransform(starTx);

		lightTx.setIdentity();
		lightTx.postTranslate((float)Math.sin(circ-0.05)*3.5f,(float)Math.cos(circ-0.05)*3.5f,0);
		light.setTransform(lightTx);
		light.setIntensity(intensity);
		circ+=circadd;
		crot+=crotadd;
		rotCube+=rotCubeadd;
		rotStar+=rotStaradd;
		// Computed after circ advances, so this scale, between 0 and 1, applies on the next frame.
		starScale = ((float)Math.sin(circ)+1.0f)/2.0f;
		g3d.render(world);
	}

	public void paint2D(Graphics g2d) {
		miniFont.paint2D(g2d);
	}
	public void setEffect(int cmd) {
		 switch (cmd){
			 //light only
			 case 0:
				 circadd=0; crotadd=0.0f; rotCubeadd=0.0f;rotStaradd=0;
				 intensity=0.3f; fadeAim=0.3f;
			     break;
			 //donut only
			 case 1:
				 circadd=-0.05f;
				 fadeAim=0.1f;
				 fadeFac=0.01f;
			 	break;
			 //donut and boxes dims
			 case 2:
				 world.addChild(star);
				 world.addChild(cube);
				 circadd=-0.05f;
				 fadeAim=0.3f; fadeFac=0.01f;
				 break;
			 case 3:
				 circadd=-0.05f;
				 fadeAim=1.0f; fadeFac=0.01f;
				 break;
			 case -1:
				 // Restores spin speeds and brightness but sets circadd to 0, so the camera spins
				 // in place until command 1, 2 or 3 restarts the orbit.
				 circadd=0.0f; crotadd=1.23f; rotCubeadd=2.2f;rotStaradd=-1.8f;
				 intensity=1.3f; fadeAim=0.3f; fadeFac=0.01f;
				 break;
		 }
	}
}
