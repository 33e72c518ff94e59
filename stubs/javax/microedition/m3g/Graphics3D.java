// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

/**
 * Binds to a MIDP Graphics. Rendering a World clears the viewport to the world's background
 * colour; no geometry is drawn.
 */
public class Graphics3D {
	private static Graphics3D instance;
	private Graphics target;
	private int x, y, width, height;

	public static Graphics3D getInstance() {
		if (instance == null) instance = new Graphics3D();
		return instance;
	}

	public void bindTarget(Object target) {
		this.target = (Graphics) target;
	}

	public void releaseTarget() {
		target = null;
	}

	public void setViewport(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setCamera(Camera camera, Transform transform) {
	}

	public void render(Node node, Transform transform) {
	}

	public void render(World world) {
		target.setColor(world.background == null ? 0 : world.background.color & 0xFFFFFF);
		target.fillRect(x, y, width, height);
	}
}
