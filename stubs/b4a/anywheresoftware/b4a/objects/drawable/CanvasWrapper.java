// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

/** Draws on a view; here only text measuring is needed. */
public class CanvasWrapper {
	private View view;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void Initialize(View view) {
		this.view = view;
	}

	/** The width in pixels of text at size, in the units of TextView.setTextSize(float). */
	public float MeasureStringWidth(String text, Typeface typeface, float size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size * view.getResources().getDisplayMetrics().scaledDensity);
		return paint.measureText(text);
	}
}
