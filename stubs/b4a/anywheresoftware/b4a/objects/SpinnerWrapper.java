// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	/** A Spinner that keeps the text size of its items. */
	public static class B4ASpinner extends Spinner {
		public float textSize = 16;

		public B4ASpinner(Context context) {
			super(context);
		}
	}

	public float getTextSize() {
		return getObject().textSize;
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
	}
}
