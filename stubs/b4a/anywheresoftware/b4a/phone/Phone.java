// Part of the stand-in replacement of the B4A Phone library, written from this project's callers.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	public void HideKeyboard(ActivityWrapper activity) {
		((InputMethodManager) activity.getObject().getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
	}
}
