// Part of the stand-in replacement of the GestureDetector library for B4A, written from this project's callers.
package flm.b4a.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

/** Takes over a view's touches and raises <prefix>_on... events through a BA, with the view as sender. */
public class GestureDetectorForB4A {
	public void SetOnGestureListener(BA ba, View view, String prefix) {
		String p = prefix.toLowerCase(BA.cul) + "_";
		GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				ba.raiseEvent(view, p + "onsingletapconfirmed", e.getX(), e.getY(), e);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				ba.raiseEvent(view, p + "ondoubletap", e.getX(), e.getY(), e);
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				ba.raiseEvent(view, p + "onlongpress", e.getX(), e.getY(), e);
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				ba.raiseEvent(view, p + "onscroll", distanceX, distanceY, e1, e2);
				return true;
			}
		});
		view.setOnTouchListener((v, e) -> {
			int action = e.getActionMasked();
			ba.raiseEvent(view, p + "ontouch", action, e.getX(), e.getY(), e);
			if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)
				ba.raiseEvent(view, p + (action == MotionEvent.ACTION_POINTER_DOWN ? "onpointerdown" : "onpointerup"),
						e.getActionIndex(), e.getPointerId(e.getActionIndex()), e);
			detector.onTouchEvent(e);
			return true;
		});
	}

	public float getX(MotionEvent event, int pointerIndex) {
		return event.getX(pointerIndex);
	}

	public float getY(MotionEvent event, int pointerIndex) {
		return event.getY(pointerIndex);
	}
}
