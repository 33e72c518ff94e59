// Stand-in for the phone's MMAPI Manager with its MP3 player: MicroEmulator's own Manager has no
// player for "audio/mp3". It plays no sound, as this machine has no audio device.
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.midp.media.BasicPlayer;

public final class Manager {
	/**
	 * Reads the whole stream and returns a player that reaches STARTED on start().
	 */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (stream == null) throw new IllegalArgumentException("stream is null");
		if (!"audio/mp3".equals(type) && !"audio/mpeg".equals(type)) throw new MediaException("unsupported type " + type);
		byte[] buffer = new byte[4096];
		while (stream.read(buffer) > 0) {
		}
		stream.close();
		final String contentType = type;
		return new BasicPlayer() {
			public void close() {
				setState(CLOSED);
			}

			public String getContentType() {
				return contentType;
			}

			public Control[] getControls() {
				return new Control[0];
			}

			public Control getControl(String controlType) {
				return null;
			}
		};
	}
}
