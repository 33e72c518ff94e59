/*
 * Loads an image resource and copies its pixels into rgb as packed ARGB ints, row after row of
 * rgbw entries, with the size kept in rgbw and rgbh.
 */
package k2dp;

import javax.microedition.lcdui.Image;

class Text {
    
    public int[] rgb;
    public int rgbx, rgby, rgbw, rgbh;
    private static Image src;
    
    public Text(String file) throws Exception {
        src = Image.createImage(this.getClass().getResourceAsStream(file));
        rgbw = src.getWidth();
        rgbh = src.getHeight();
        rgb = new int[rgbw * rgbh];
        src.getRGB(rgb, 0, rgbw, 0, 0, rgbw, rgbh);
    }
}
