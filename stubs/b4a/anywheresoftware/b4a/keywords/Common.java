// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;

import java.io.UnsupportedEncodingException;

/** The keywords that generated code calls. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	/** Set by each BA made on a context. */
	public static float Density = 1;

	public static class Colors {
		public static final int Red = android.graphics.Color.RED;
		public static final int White = android.graphics.Color.WHITE;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class File {
		/** Marks the app's assets as the folder of a file. */
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}

	public static double Abs(double value) {
		return Math.abs(value);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static int DipToCurrent(int dip) {
		return (int) (Density * dip);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues values = new LayoutValues();
		values.Scale = ba.context.getResources().getDisplayMetrics().density;
		return values;
	}

	/** Shows an alert with the message and title on the activity of ba. */
	public static void Msgbox(String message, String title, BA ba) {
		anywheresoftware.b4a.Msgbox.show(new AlertDialog.Builder(ba.activity).setTitle(title)
				.setMessage(message).setPositiveButton("OK", null).create());
	}

	/** The object that raised the running event. */
	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	/** Raises the sub of the module class component through that module's process BA. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		BA processBA = (BA) ((Class<?>) component).getField("processBA").get(null);
		return processBA.raiseEvent(null, sub, new Object[] {argument});
	}
}
