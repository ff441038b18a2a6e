// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

/** Keeps the message boxes shown, so that a pause can dismiss them. */
public class Msgbox {
	public static boolean isDismissing;
	static final ArrayList<Dialog> shown = new ArrayList<Dialog>();

	public static void show(Dialog dialog) {
		shown.add(dialog);
		dialog.show();
	}

	public static void dismiss(boolean onPause) {
		isDismissing = true;
		for (Dialog dialog : shown)
			if (dialog.isShowing())
				dialog.dismiss();
		shown.clear();
	}
}
