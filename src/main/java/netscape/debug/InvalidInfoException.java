package netscape.debug;

/**
 * A debugger exception class, the info is stale.
 * <br>
 */

public class InvalidInfoException extends Exception {

    public InvalidInfoException() {}

    public InvalidInfoException(String s) {
        super(s);
    }

}
