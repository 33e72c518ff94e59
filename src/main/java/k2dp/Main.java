/*
 * MIDlet entry point. On first start it builds the demo canvas and, on a device, waits for the
 * soundtrack to start before making the canvas current. Music runs on its own thread, which
 * reports success through musicready or a failure label through osd.
 */
package k2dp;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Main midlet class
 */
public class Main extends MIDlet {
    Display display;
    boolean init=true;
    String osd = "";
    boolean musicready=false;

    protected void destroyApp(boolean arg0) throws MIDletStateChangeException {
    }

    protected void pauseApp() {
    }

    protected void startApp() throws MIDletStateChangeException {
        // Setup runs only once, because startApp can be called again after a pause.
        if (init) {
            DemoScreen ds=new DemoScreen();
            // On the device, the demo is shown only after playback is started, so sequence frames
            // line up with the track. If playback fails, the demo is shown with the error in osd.
            if (!DemoScreen.emulator) {
                new Thread(){ public void run(){ playmusic(); } }.start();
                while (!musicready && osd.length()==0) {
                    try { Thread.sleep(100);	} catch (Exception e) {	}
                }
            }
            ds.osd=this.osd;
            init=false;
            display=Display.getDisplay(this);
            display.setCurrent(ds);
        }
    }

    void playmusic() {
        try {
            InputStream is = this.getClass().getResourceAsStream("/track1.mp3");
            Player player = Manager.createPlayer(is, "audio/mp3");
            player.start();
            // Spins until the player reports STARTED, so the demo appears only once audio is
            // running.
            while(player.getState()!=Player.STARTED) {}
            musicready=true;
            // Parks the thread with the local player still referenced; nothing in this class
            // notifies it.
            synchronized(this) { this.wait(); }
        } catch (IOException e) {
            System.out.println("io exception during player");
            // A non-empty label ends startApp's wait loop and is shown as on-screen text.
            osd="ioexception";
            e.printStackTrace();
        } catch (MediaException e) {
            System.out.println("mediaexception during player");
            osd="mediaexception";
        } catch (Exception e) {
            System.out.println("other exception during player");
            e.printStackTrace();
            osd="otherexception";
        }
    }
}
