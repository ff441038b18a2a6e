// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** An options menu item; a click raises <eventName>_click. */
public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public String eventName;
	public boolean addToBar;
}
