// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	/** The device density: 1 at 160 dpi. */
	public float Scale;
}
