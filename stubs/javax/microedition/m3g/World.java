// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public class World extends Group {
	Background background;
	private Camera activeCamera;

	public void setBackground(Background background) {
		this.background = background;
	}

	public void setActiveCamera(Camera camera) {
		activeCamera = camera;
	}

	public Camera getActiveCamera() {
		return activeCamera;
	}
}
