/*
 * Checks that '#' makes the next painted frame get written to screenshot.dat on the first
 * file-system root, as one big-endian int per pixel that matches scrpic.
 */
package k2dp;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import org.junit.Test;

public class ScreenshotTest {
	@Test
	public void hashKeyWritesTheNextFrameAsArgbBytes() throws Exception {
		String url = "file:///" + FileSystemRegistry.listRoots().nextElement() + "screenshot.dat";
		FileConnection file = (FileConnection) Connector.open(url);
		// Deleted first, so a file left by an earlier run cannot pass the size check.
		if (file.exists()) file.delete();
		file.close();
		DemoScreen screen = Phone.screen();
		Phone.paint(screen, 80);
		screen.keyPressed('#');
		Phone.paint(screen, 1);
		file = (FileConnection) Connector.open(url);
		// 240 × 320 pixels × 4 bytes = 307200 bytes.
		assertEquals(240 * 320 * 4, file.fileSize());
		int[] rgb = new int[240 * 320];
		screen.scrpic.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		DataInputStream in = file.openDataInputStream();
		for (int i = 0; i < rgb.length; i++) assertEquals(rgb[i], in.readInt());
		in.close();
	}
}
