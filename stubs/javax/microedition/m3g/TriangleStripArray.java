// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
	public TriangleStripArray(int[] indices, int[] stripLengths) {
	}
}
