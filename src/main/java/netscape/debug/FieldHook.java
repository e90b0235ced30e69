/*
 * Placeholder field hook: isSupported reports false, getField returns null and aboutToSet does
 * nothing.
 */
package netscape.debug;

import java.lang.reflect.Field;

public class FieldHook extends Hook {
    public FieldHook(Field field) {}
    public static boolean isSupported() {
	return false;
    }
    public Field getField() {
	return null;
    }

    void aboutToSet(ThreadState ts, 
			Object o, Field field, Object newValue) {
    }
}
