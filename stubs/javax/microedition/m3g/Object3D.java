// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public abstract class Object3D {
	int userID;

	public int getUserID() {
		return userID;
	}

	public Object3D find(int userID) {
		return this.userID == userID ? this : null;
	}
}
