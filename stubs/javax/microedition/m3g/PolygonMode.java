// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public class PolygonMode extends Object3D {
	public static final int CULL_NONE = 162;
	public static final int SHADE_SMOOTH = 165;
	public static final int WINDING_CCW = 168;

	public void setCulling(int mode) {
	}

	public void setShading(int mode) {
	}

	public void setWinding(int mode) {
	}

	public void setTwoSidedLightingEnable(boolean enable) {
	}

	public void setLocalCameraLightingEnable(boolean enable) {
	}

	public void setPerspectiveCorrectionEnable(boolean enable) {
	}
}
