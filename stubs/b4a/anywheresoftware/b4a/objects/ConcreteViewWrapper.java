// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
