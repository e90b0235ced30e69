/*
 * Stand-in for the user-interface library's netscape.util.InconsistencyException, which these
 * machines lack: an unchecked exception for a state that should not happen.
 */
package netscape.util;

public class InconsistencyException extends RuntimeException {
    public InconsistencyException(String message) {
        super(message);
    }
}
