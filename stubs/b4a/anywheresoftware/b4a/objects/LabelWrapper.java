// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
}
