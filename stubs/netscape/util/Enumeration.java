/*
 * Stand-in for the user-interface library's netscape.util.Enumeration, which these machines lack:
 * java.util's enumeration under the library's name.
 */
package netscape.util;

public interface Enumeration extends java.util.Enumeration {
}
