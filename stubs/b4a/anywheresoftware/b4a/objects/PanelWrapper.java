// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A panel; iterating it gives its child views. */
public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
	/** Makes a new empty panel; this app's callers pass no event name. */
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.context));
		getObject().setId(++lastId);
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper view = new ConcreteViewWrapper();
		view.setObject(getObject().getChildAt(index));
		return view;
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public int getSize() {
		return getNumberOfViews();
	}

	public Object Get(int index) {
		return getObject().getChildAt(index);
	}
}
