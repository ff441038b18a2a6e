// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public void setSelectionStart(int start) {
		getObject().setSelection(start);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}
}
