// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.RadioButton;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
	}

	public static class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
	}
}
