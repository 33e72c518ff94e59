// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public abstract class Transformable extends Object3D {
	final Transform transform = new Transform();

	public void setTransform(Transform transform) {
		this.transform.set(transform);
	}

	public void getTransform(Transform transform) {
		transform.set(this.transform);
	}

	// Orientation and scale only shape the rendered image, which this stand-in does not draw.
	public void setOrientation(float angle, float ax, float ay, float az) {
	}

	public void scale(float sx, float sy, float sz) {
	}
}
