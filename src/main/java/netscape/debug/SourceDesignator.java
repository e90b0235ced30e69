/*
 * Abstract base that requires subclasses to supply a printable toString.
 */
package netscape.debug;

abstract public class SourceDesignator {

    /**
     * printable form
     */
    abstract public String toString();

};
