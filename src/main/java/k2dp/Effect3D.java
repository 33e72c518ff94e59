package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

/**
 * interface for effect which uses m3g and 2d at the same time
 */
public interface Effect3D  {
	public void paint2D(Graphics g2d);
	/**
	 * paint runs with the 3D target bound. paint2D runs after release.
	 */
	public void paint(Graphics3D g3d);
	public void setEffect(int cmd);
}
