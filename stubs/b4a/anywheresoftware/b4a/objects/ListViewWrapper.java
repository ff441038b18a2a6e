// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListViewWrapper.SimpleListView> {
	public static class SimpleListView extends ListView {
		public SimpleListView(Context context) {
			super(context);
		}
	}
}
