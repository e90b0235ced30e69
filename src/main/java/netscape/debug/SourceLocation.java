/*
 * Abstract source position that exposes a line number and the PC there.
 */
package netscape.debug;

abstract public class SourceLocation {

    abstract public int getLine();

    abstract public PC getPC();
};
