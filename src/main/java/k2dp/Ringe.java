/*
 * Renders a scene loaded from /ringe.m3g in which two rings and a plane turn by fixed angle steps
 * each frame, then draws the shared particle effect through the same Graphics3D. setEffect
 * switches among fixed speed presets and passes the same id on to the particle effect and the font
 * plotter, so one id drives all three.
 */
package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public class Ringe implements Effect3D {
    public float ori1add = 3.1f;
    public float ori2add = 5.2f;
    public float poriadd = 1.7f;    
    
   World world;
   Mesh ring1;
   Mesh ring2;
   Mesh plane;
   Camera cam;
   Transform tfxTemp = new Transform();
   ParticleEffect particles;
   MiniFontPlotter miniFont;
   
   float ori1 = 0f, ori2 = 0f, pori = 0f;
   
   public Ringe(int width, int height, ParticleEffect pe, MiniFontPlotter m) throws Exception {
       this.particles = pe;
       miniFont = m;
       
       // Loader.load returns the file's root objects and the first is taken as the World; the
       // nodes are then looked up by the user IDs 1, 2 and 5 in the file, and an ID not found
       // yields null.
       world = (World) Loader.load("/ringe.m3g")[0];
       ring1 = (Mesh) world.find(1);
       ring2 = (Mesh) world.find(2);
       plane = (Mesh) world.find(5);
       // Stretches the plane tenfold in x and y only.
       plane.scale(10.0f, 10.0f, 1.0f);
       
       cam = new Camera();
       
       Transform tx = new Transform();
       tx.setIdentity();
       // Places the camera 4 units along +z; an M3G camera looks down its local -z axis, so it
       // faces the origin.
       tx.postTranslate(0f, 0f, 4f);
       cam.setTransform(tx);
       
       
       cam.setPerspective(60.0f, 
               (float)width / height, 
               0.1f, 100.0f);
       world.addChild(cam);
       world.setActiveCamera(cam);
   }
   
   public void paint(Graphics3D g) {
       // setOrientation replaces the orientation each frame, so the running angles are absolute
       // rotations in degrees; they are stepped only after being applied, so a speed change from
       // setEffect shows from the next frame.
       ring1.setOrientation(ori1, 0.1f, 0.1f, 0.4f);
       ring2.setOrientation(ori2, 0.0f, 0.4f, 0.8f);
       
       plane.setOrientation(pori, 0.0f, 0.0f, 1.0f);
        
       // move it
       ori1 += ori1add;
       ori2 += ori2add;
       pori -= poriadd;
       
       g.render(world);
       
       
       
       // draw effect
       particles.paint(g);
   }
   
  
   
   public void paint2D(Graphics g) {    
        miniFont.paint2D(g);
    }

   
   
   
   /**
    * Ids without a case here, such as 4 to 6, keep the current speeds but still reach the
    * particles and the font; ids 7 to 9 change only the plane, and ParticleEffect has no case for
    * them, so its settings stay as they were.
    */
   public void setEffect(int id) {
       switch(id) {
           // ring and plane rotation speeds
           case -1: 
                ori1add = 3.1f;
                ori2add = 5.2f;
               poriadd = 0.0f;
               break;
           case 0:
               ori1add = 0.0f;
                ori2add = 0.0f;
               poriadd = 0.0f;
               break;
           case 1:
               ori1add = 3.1f;
                ori2add = 5.2f;
               poriadd = 0.0f;
                break;
           case 2:
               ori1add = 6.1f;
                ori2add = -1.2f;
               poriadd = 1.7f;
                break;
           case 3:
               ori1add = -3.1f;
                ori2add = 2.2f;
               poriadd = -3.3f;
                break;
               
           // plane rotation only
           case 7:
               poriadd = 1.7f;
                break;
           case 8:
               poriadd = 0.0f;
                break;
            
           case 9:
               poriadd = -1.7f;
                break;
       }
       
       particles.setEffect(id);
       miniFont.setEffect(id);
   }
}
