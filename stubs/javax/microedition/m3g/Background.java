// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public class Background extends Object3D {
	int color;

	public void setColor(int argb) {
		color = argb;
	}
}
