/*
 * Stand-in for the user-interface library's netscape.util.Vector, which these machines lack:
 * java.util's Vector, with the library's count().
 */
package netscape.util;

public class Vector extends java.util.Vector {
    public int count() {
        return size();
    }
}
