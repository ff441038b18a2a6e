// Part of the stand-in replacement of the B4A Reflection library, written from this project's callers.
package anywheresoftware.b4a.agraham.reflection;

/** Calls public methods of Target by name; "java.lang.int" names the primitive int. */
public class Reflection {
	public Object Target;

	private static Class<?> type(String name) throws ClassNotFoundException {
		return name.equals("java.lang.int") ? int.class : Class.forName(name);
	}

	/** Calls method with one argument given as a string and converted to its type. */
	public Object RunMethod2(String method, String argument, String type) throws Exception {
		Class<?> c = type(type);
		return Target.getClass().getMethod(method, c).invoke(Target, c == int.class ? Integer.valueOf(argument) : argument);
	}

	public Object RunMethod4(String method, Object[] arguments, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			classes[i] = type(types[i]);
		return Target.getClass().getMethod(method, classes).invoke(Target, arguments);
	}
}
