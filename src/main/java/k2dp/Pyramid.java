/*
 * Renders a lattice of pyramids seen through a camera that tumbles on randomly chosen axes while
 * the lattice cycles through a 256-entry colour palette. The constructor uses the light, camera
 * and background from PyramidModel.getRoot as the scene, copies one template mesh into the lattice
 * and adds its own camera. Each paint call advances the camera and colour state in moveCam,
 * applies the camera transform, sets the shared colour and renders the world. paint2D passes
 * through to the shared MiniFontPlotter.
 */
package k2dp;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public class Pyramid implements Effect3D {
    World world;
    Mesh pyramid1;
    Camera cam;
    
    Transform pyrTx = new Transform();
    Transform camTx = new Transform();
    int rSize = 5;
    /**
     * initTransform fills every entry: a 10 by 10 by 10 grid from -rSize to rSize - 1, minus the
     * origin cell, gives 1000 - 1 = 999 meshes, so a new rSize needs a matching array size.
     */
    Mesh[] meshes = new Mesh[999];
    int[] palette = new int[256];
    MiniFontPlotter miniFont;
    Background bg;
    
    
    float rot1 = 0f, rot2 = 0f;
    
    
    /**
     * Fixed seed, so the sequence of camera moves is the same on every run.
     */
    Random rnd = new Random(47298l);
    
    float crx, cry, crz, rot;
    float accel;
    int steps;
    int colStart;
    Transform tx;
    int r, g, b, color2;
    
    public Pyramid(int width, int height, MiniFontPlotter m) throws Exception {
        miniFont = m;
        this.bg = new Background();
        this.tx = new Transform();
        this.crx = 0f; this.cry = 0f;
        this.crz = 0f; this.rot = 0f;
        this.steps = 0;
        this.colStart = 0;
        this.accel = 0f;
        
        world = PyramidModel.getRoot();
        
        pyramid1 = PyramidModel.createPyramid1();

        
        InputStream is = Pyramid.class.getResourceAsStream("/palette.png");
        Image img = Image.createImage(is);
        is.close();
        // Reads a column one pixel wide: 256 pixels from x = 0, y = 0 downward, one per palette
        // entry, with scan length 1.
        img.getRGB(palette, 0, 1, 0, 0, 1, 256);
        
        cam = new Camera();
        // Casting before the division keeps the fraction, e.g. 176 / 208 gives about 0.846 rather
        // than 0.
        cam.setPerspective(60.0f, (float)width / height, 0.1f, 100.0f);
        world.addChild(cam);
        world.setActiveCamera(cam);
        
        // Must run before the first paint, because colorPyramids reads meshes[0].
        initTransform();
        
        pushCam();
    }
    
    
    private void moveCam() {
        
        rot1 -= 1.3;
        rot2 += 1.2;
         
        // Counts down the frames left in the current camera move; at zero pushCam picks a new
        // axis, speed and duration.
        if(steps > 0) {
            steps--;
        } else {
            pushCam();
        }
        
        
        // Rotations accumulate into camTx rather than replacing it, so every earlier turn is kept.
        // The angle shrinks by accel each frame and can go negative: rot 0.5 with accel 0.04 over
        // 99 frames ends near -3.46, turning the camera back the other way.
        camTx.postRotate(rot, 
                    crx, cry, crz);
        rot -= accel;
        
        
        // Wraps 255 back to 0, so the palette lookup stays in range.
        colStart = (colStart + 1) % 256;
    }
    
    
    private void initTransform() {
        int i = 0;
        
        for(int x = -rSize; x < rSize; x++) {
            for(int y = -rSize; y < rSize; y++) {
                for(int z = -rSize; z < rSize; z++) {
                    // Skipping the origin cell leaves the centre of the lattice empty.
                    if(x == 0 && y == 0 && z == 0) {
                        continue;
                    }
                    
                    // Pyramid 1
                    Mesh p1 = new Mesh(pyramid1.getVertexBuffer(), pyramid1.getIndexBuffer(0),
                            pyramid1.getAppearance(0));
                    
                    Transform t1 = new Transform();
                    t1.setIdentity();
                    // Cells are 2 units apart, so the centres run from -10 to 8 on each axis.
                    t1.postTranslate(
                            x * 2.0f,
                            y * 2.0f,
                            z * 2.0f
                            );
                    
                    t1.postRotate(rot1, 0.0f, 1.0f, 0.0f);
                    p1.setTransform(t1);
                    world.addChild(p1);
                    meshes[i++] = p1;
                }
            }
        }
    }
    
    private void rotTransform() {
        int i = 0;
        
        int colX = colStart;
        
        for(int x = -rSize; x < rSize; x++) {
            for(int y = -rSize; y < rSize; y++) {
                for(int z = -rSize; z < rSize; z++) {
                    int col = palette[colX];
                    colX = (colX + 1) % 256; 
                    
                    if(x == 0 && y == 0 && z == 0) {
                        continue;
                    }
                    
                    // Pyramid 1
                    Mesh p1 = meshes[i++];
                    
                    p1.getAppearance(0).getMaterial().setColor(Material.DIFFUSE, col);
                    
                    p1.getTransform(tx);

                    tx.setIdentity();
                    tx.postTranslate(
                            x * 2.0f,
                            y * 2.0f,
                            z * 2.0f
                            );
                    
                    tx.postRotate(rot1, 0.0f, 1.0f, 0.0f);
                    
                    p1.setTransform(tx);
                }
            }
        }
    }
    
    
    private void colorPyramids() {
        // all pyramids share one appearance, so this colours every mesh
        meshes[0].getAppearance(0).getMaterial().setColor(Material.DIFFUSE, palette[colStart]);
    }
    
    private void pushCam() {
        crx = rnd.nextFloat() - 0.5f;
        cry = rnd.nextFloat() - 0.5f;
        crz = rnd.nextFloat() - 0.5f;
        
        // Each move lasts 50 to 99 frames, with accel in [0.03, 0.04), a starting angle step in
        // [0.5, 4.5) degrees and axis components in [-0.5, 0.5).
        steps = rnd.nextInt(50) + 50;
        accel = 0.03f + rnd.nextFloat() * 0.01f;

        rot = rnd.nextFloat() * 4.0f + 0.5f;
    }
    
    
    public void paint(Graphics3D g3d) {
        // move camera
        moveCam();
        
        cam.setTransform(camTx);
        // Sets this camera as the active one again before rendering, since the world from getRoot
        // also holds a camera of its own.
        world.setActiveCamera(cam);
        
        colorPyramids();
        
        g3d.render(world);
    }
    
    public void paint2D(Graphics g) {
        miniFont.paint2D(g);
    }
    
    public void setEffect(int id) {
        switch(id) {
            // Id 5 starts a new camera move at once; no other id has any effect here.
            case 5:
                pushCam();
        }
    }
}
