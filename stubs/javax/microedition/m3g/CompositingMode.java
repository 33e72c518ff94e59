// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public class CompositingMode extends Object3D {
	public static final int ALPHA_ADD = 65;

	public void setBlending(int mode) {
	}
}
