// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public class Sprite3D extends Node {
	public Sprite3D(boolean scaled, Image2D image, Appearance appearance) {
	}
}
