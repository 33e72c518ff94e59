// Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: it renders nothing.
package javax.microedition.m3g;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads the M3G file format: the file identifier, then sections (compression 0, or 1 for zlib)
 * of objects, each a type byte, a length and its data, little-endian. World, Group, Camera,
 * Light, Mesh and Background are built with their user IDs, general transforms and their child,
 * active-camera and background references; other objects are skipped and load as null.
 */
public class Loader {
	private static final byte[] IDENTIFIER = { (byte) 0xAB, 0x4A, 0x53, 0x52, 0x31, 0x38, 0x34,
			(byte) 0xBB, 0x0D, 0x0A, 0x1A, 0x0A };

	/**
	 * Returns the root objects, those that no other object references, in file order.
	 */
	public static Object3D[] load(String name) throws IOException {
		InputStream in = Loader.class.getResourceAsStream(name);
		if (in == null) throw new IOException("cannot open " + name);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) bytes.write(buffer, 0, n);
		in.close();
		ByteBuffer file = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < IDENTIFIER.length; i++)
			if (file.get() != IDENTIFIER[i]) throw new IOException(name + " is not an M3G file");
		Vector objects = new Vector(), roots = new Vector();
		// Object index 0 is the null reference.
		objects.addElement(null);
		while (file.hasRemaining()) {
			int compression = file.get();
			int total = file.getInt(), uncompressed = file.getInt();
			byte[] data = new byte[total - 13];
			file.get(data);
			file.getInt(); // checksum
			if (compression == 1) {
				Inflater inflater = new Inflater();
				inflater.setInput(data);
				data = new byte[uncompressed];
				try {
					inflater.inflate(data);
				} catch (DataFormatException e) {
					throw new IOException(name + ": " + e.getMessage());
				}
			}
			ByteBuffer section = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
			while (section.hasRemaining()) {
				int type = section.get() & 0xFF;
				int length = section.getInt();
				int end = section.position() + length;
				Object3D object = read(type, section, objects, roots);
				section.position(end);
				objects.addElement(object);
				if (object != null) roots.addElement(object);
			}
		}
		Object3D[] result = new Object3D[roots.size()];
		roots.copyInto(result);
		return result;
	}

	private static Object3D read(int type, ByteBuffer in, Vector objects, Vector roots) {
		Object3D object;
		switch (type) {
		case 4: object = new Background(); break;
		case 5: object = new Camera(); break;
		case 9: object = new Group(); break;
		case 12: object = new Light(); break;
		case 14: object = new Mesh(null, null, null); break;
		case 22: object = new World(); break;
		default: return null;
		}
		object.userID = in.getInt();
		skip(in, 4 * in.getInt()); // animation tracks
		for (int n = in.getInt(); n > 0; n--) { // user parameters
			in.getInt();
			skip(in, in.getInt());
		}
		if (object instanceof Background) {
			int r = in.get() & 0xFF, g = in.get() & 0xFF, b = in.get() & 0xFF, a = in.get() & 0xFF;
			((Background) object).color = a << 24 | r << 16 | g << 8 | b;
			return object;
		}
		if (in.get() != 0) skip(in, 40); // component transform: translation, scale, orientation
		if (in.get() != 0) {
			float[] matrix = new float[16];
			for (int i = 0; i < 16; i++) matrix[i] = in.getFloat();
			((Transformable) object).transform.set(matrix);
		}
		skip(in, 7); // rendering and picking enables, alpha factor, scope
		if (in.get() != 0) skip(in, 10); // alignment
		if (object instanceof Group) {
			for (int n = in.getInt(); n > 0; n--) {
				Object3D child = reference(in, objects, roots);
				if (child != null) ((Group) object).addChild((Node) child);
			}
		}
		if (object instanceof World) {
			((World) object).setActiveCamera((Camera) reference(in, objects, roots));
			((World) object).setBackground((Background) reference(in, objects, roots));
		}
		return object;
	}

	private static Object3D reference(ByteBuffer in, Vector objects, Vector roots) {
		Object3D object = (Object3D) objects.elementAt(in.getInt());
		roots.removeElement(object);
		return object;
	}

	private static void skip(ByteBuffer in, int count) {
		in.position(in.position() + count);
	}
}
