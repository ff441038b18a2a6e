// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper {
	private BA ba;
	private MediaPlayer player;

	/** This app's callers pass no event name, so no completion event is hooked. */
	public void Initialize2(BA ba, String eventName) {
		this.ba = ba;
		player = new MediaPlayer();
	}

	/** Loads and prepares the file; dir File.getDirAssets() means the app's assets. */
	public void Load(String dir, String file) throws Exception {
		if (dir.equals(Common.File.getDirAssets())) {
			try (AssetFileDescriptor fd = ba.context.getAssets().openFd(file)) {
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else
			player.setDataSource(new java.io.File(dir, file).getPath());
		player.prepare();
	}

	public void SetVolume(float left, float right) {
		player.setVolume(left, right);
	}

	public void Play() {
		player.start();
	}

	public void Release() {
		player.release();
	}
}
