/*
 * Stand-in for the user-interface library's netscape.util.Hashtable, which these machines lack:
 * java.util's Hashtable, whose keys and elements come back as the library's Enumeration.
 */
package netscape.util;

public class Hashtable extends java.util.Hashtable {
    public Enumeration keys() {
        return enumeration(super.keys());
    }

    public Enumeration elements() {
        return enumeration(super.elements());
    }

    static Enumeration enumeration(final java.util.Enumeration e) {
        return new Enumeration() {
            public boolean hasMoreElements() {
                return e.hasMoreElements();
            }

            public Object nextElement() {
                return e.nextElement();
            }
        };
    }
}
