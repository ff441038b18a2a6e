// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
