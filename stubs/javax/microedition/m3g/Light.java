// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public class Light extends Node {
	public static final int OMNI = 130;

	public void setMode(int mode) {
	}

	public void setAttenuation(float constant, float linear, float quadratic) {
	}

	public void setColor(int rgb) {
	}

	public void setIntensity(float intensity) {
	}
}
