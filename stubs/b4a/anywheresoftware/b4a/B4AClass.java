// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a;

/** A class module; its subs are raised through its own BA. */
public interface B4AClass {
	BA getActivityBA();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		/** The BA of the activity now created, or null. */
		public BA getActivityBA() {
			return ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		}
	}
}
