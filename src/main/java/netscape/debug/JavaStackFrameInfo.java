/*
 * Java stack frame identified by an integer frame pointer, whose caller and PC are supplied by
 * native methods.
 */
package netscape.debug;

/**
 * Java-specific implementation goes here.
 * <br>
 */

public class JavaStackFrameInfo extends StackFrameInfo {

    JavaStackFrameInfo(ThreadState ts, int framePtr) {
        super(ts);
        this.framePtr = framePtr;
    }

    protected native StackFrameInfo getCaller0() throws InvalidInfoException;

    public native PC getPC() throws InvalidInfoException;

    private int framePtr;
}
