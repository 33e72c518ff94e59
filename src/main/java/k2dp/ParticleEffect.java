/*
 * Runs a cloud of additively blended billboard sprites that drift in straight lines through a box
 * around the origin. The constructor loads one sprite image and seeds all max slots. setEffect
 * chooses how many slots are active (anz) and their speed profile. Each paint call moves and draws
 * the active slots, respawning any that leave the box and, every reload frames, respawning them
 * all; paint2D draws nothing.
 */
package k2dp;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Transform;

public class ParticleEffect implements Effect3D {
    public static final int NO_PARTICLES     = 0;
    public static final int NORMAL           = 1;
    
    
    /**
     * Size of the particle table; anz must never exceed it, or paint indexes past the array.
     */
    public int max = 50;
    /**
     * paint compares timer with this using ==, so -1 (set by setEffect(0)) is never reached while
     * timer counts up from 0, and no periodic respawn happens.
     */
    public int reload = 75;
    public int anz = 0;
    public float speed = 0.5f;
    public float offset = -0.25f;  
    
    private static float PI = (float)Math.PI;
    private Random rnd;
    private int timer = 0;
    /**
     * One row per slot: indices 0 to 2 hold the position, 3 to 5 the per-frame velocity.
     */
    private float[][] particles;

    

    Transform t = new Transform();
    Sprite3D sprite;

    public ParticleEffect() throws Exception {
        Image image = Image.createImage(this.getClass().getResourceAsStream("/flare16.png"));

        Appearance appearance = new Appearance();
        CompositingMode cm = new CompositingMode();
        // ALPHA_ADD adds the flare's colour onto what is already drawn, so overlapping particles
        // brighten instead of covering each other.
        cm.setBlending( CompositingMode.ALPHA_ADD );
        appearance.setCompositingMode( cm );

        // The true flag makes the sprite take its size from the transform, which the postScale in
        // paint relies on.
        sprite = new Sprite3D(true, new Image2D( Image2D.RGBA, image ), appearance);
        rnd = new Random();

        particles = new float[max][6];
        
        for (int loop = 0; loop < particles.length; loop++) {
            generateParticle(loop);
        }
    }

    public void paint(Graphics3D g3d) {
        // reload
        timer++;
        if (timer == reload) {
            timer = 0;
            for (int loop = 0; loop < anz; loop++) {
                generateParticle(loop);
            }
        }
        
        for (int loop = 0; loop < anz; loop++) {
            t.setIdentity();

            // move it
            particles[loop][0] += particles[loop][3];
            particles[loop][1] += particles[loop][4];
            particles[loop][2] += particles[loop][5];

            // check bounds
            if ((Math.abs(particles[loop][0]) > 5f) ||
                (Math.abs(particles[loop][1]) > 5f) ||
                (Math.abs(particles[loop][2]) > 5f)) {
                // The new start position is drawn straight away in this frame, because the
                // translate below reads the freshly written values.
                generateParticle(loop);
            }

            t.postTranslate(particles[loop][0], particles[loop][1], particles[loop][2]);
            // Halves the sprite's width and height on screen.
            t.postScale(0.5f, 0.5f, 1f);
            g3d.render(sprite, t);
        }
    }

    public void paint2D(Graphics g) {
    }

    public void generateParticle(int index) {
        // Start positions lie in a unit cube centred on the origin, with each coordinate in [-0.5,
        // 0.5).
        particles[index][0] = (rnd.nextFloat() - 0.5f) * 1f;
        particles[index][1] = (rnd.nextFloat() - 0.5f) * 1f;
        particles[index][2] = (rnd.nextFloat() - 0.5f) * 1f;

        // Velocity components fall in [offset, 1 + offset) * speed. With the defaults -0.25 and
        // 0.5 that is [-0.125, 0.375), so the cloud drifts toward the positive axes; offset -0.5
        // with speed 1 gives a symmetric [-0.5, 0.5).
        particles[index][3] = (rnd.nextFloat() + offset) * speed;
        particles[index][4] = (rnd.nextFloat() + offset) * speed;
        particles[index][5] = (rnd.nextFloat() + offset) * speed;
    }

    /**
     * Ids 1 to 3 and 4 to 6 give the same three presets, -1 and 0 hide all particles, and any
     * other id leaves the settings as they are. Slots are not respawned here, so newly active ones
     * carry on from their last stored state.
     */
    public void setEffect(int id) {
        switch(id) {
            case -1:
                anz = 0;
                reload = 75;
                speed = 0.5f;
                offset = -0.25f; 
                break;
             case 0:
                anz = 0;
                reload = -1;
                speed = 0.5f;
                offset = -0.25f; 
                break;
              case 1:
              case 4:
                anz = 40;
                reload = 75;
                speed = 0.5f;
                offset = -0.25f; 
                break;
              case 2:
              case 5:
                anz = 40;
                reload = 125;
                speed = 0.2f;
                offset = -0.1f; 
                break;
              case 3:
              case 6:
                anz = 40;
                reload = 125;
                speed = 1f;
                offset = -0.5f; 
                break;
        }
    }
    
    
}
