/*
 * Base stack frame tied to a ThreadState, whose validity follows that thread state. The caller
 * frame is fetched once through the subclass's getCaller0 and then cached.
 */
package netscape.debug;

/**
 * A debugger class, the stack frame.
 * <br>
 */

abstract public class StackFrameInfo {

    protected StackFrameInfo(ThreadState ts) {
        threadState = ts;
    }

    public boolean isValid() {
        return threadState.isValid();
    }

    public synchronized StackFrameInfo getCaller()
        throws InvalidInfoException {
        // The cache is filled before the validity check. An invalid frame therefore still stores
        // its caller, but throws InvalidInfoException instead of returning it.
        if (caller == null) {
            caller = getCaller0();
        }
        if (!isValid()) {
            throw new InvalidInfoException("invalid StackFrameInfo");
        }
        return caller;
    }

    protected abstract StackFrameInfo getCaller0()
        throws InvalidInfoException;

    public Thread getThread() {
        return threadState.getThread();
    }

    abstract public PC getPC() throws InvalidInfoException;

    ThreadState threadState;

    StackFrameInfo caller;

}
