/*
 * Abstract frame type whose only constructor is private, so no outside class can extend it.
 */
package netscape.debug;

public abstract class JSStackFrameInfo extends StackFrameInfo  {

    private JSStackFrameInfo(ThreadState ts) {
        super(ts);
    }

}
