/*
 * Associates arbitrary keys with values through two parallel java.util.Vector lists, matching keys
 * by equals, with synchronized access to both lists. put removes any existing entry for the key
 * before appending, so each key is stored once and the most recently put key sits last.
 */
package netscape.applet;

import java.io.PrintStream;
import java.util.Vector;

class Mapping
	{
	Vector keys = new Vector();
	Vector values = new Vector();

	synchronized int size()
		{
		return keys.size();
		}

	synchronized Object keyAt(int i)
		{
		return keys.elementAt(i);
		}

	synchronized Object elementAt(int i)
		{
		return values.elementAt(i);
		}

	/**
	 * Prints this object's string form, then the key list and the value list, each indented two
	 * more columns through MozillaAppletContext.indent.
	 */
	void dump(PrintStream out, int indent)
		{
		MozillaAppletContext.indent(out, indent);
		out.println(this);
		MozillaAppletContext.indent(out, indent + 2);
		out.println("keys: " + keys);
		MozillaAppletContext.indent(out, indent + 2);
		out.println("vals: " + values);
		}

	// linear search over the keys
	synchronized Object get(Object key)
		{
		int n = keys.size();

		for (int i=0; i < n; i++) {
			Object k = keys.elementAt(i);
			if (k.equals(key))
				return values.elementAt(i);
		}
		return null;
		}

	synchronized Object put(Object key, Object value)
		{
		Object old = remove(key);
		keys.addElement(key);
		values.addElement(value);
		return old;
		}

	Object remove(Object key)
		{
		return remove(key, false);
		}

	synchronized Object remove(Object key, boolean removeFromAll)
		{
		int n = keys.size();
		for (int i=0; i < n; i++) {
			Object k = keys.elementAt(i);
			if (k.equals(key)) {
				// The value is read after its key is removed, at the same index, because the
				// entries of both vectors must stay aligned at matching positions.
				keys.removeElementAt(i);
				Object val = values.elementAt(i);
				values.removeElementAt(i);
				return val;
			}
		}
		return null;
		}
	
	synchronized boolean isEmpty()
		{
		return keys.isEmpty();
		}
	}
