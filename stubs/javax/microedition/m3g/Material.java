// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public class Material extends Object3D {
	public static final int AMBIENT = 1024;
	public static final int DIFFUSE = 2048;
	public static final int EMISSIVE = 4096;
	public static final int SPECULAR = 8192;

	public void setColor(int target, int argb) {
	}

	public void setShininess(float shininess) {
	}

	public void setVertexColorTrackingEnable(boolean enable) {
	}
}
