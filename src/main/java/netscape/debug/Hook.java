/*
 * Empty abstract base type for the hook classes in this package.
 */
package netscape.debug;

abstract public class Hook {
};
