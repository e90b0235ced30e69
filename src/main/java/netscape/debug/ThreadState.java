package netscape.debug;

/**
 * The state of the thread that a hook reports on. It stays valid while
 * that thread lives.
 */
public class ThreadState {

    ThreadState(Thread thread) {
        this.thread = thread;
    }

    public Thread getThread() {
        return thread;
    }

    /**
     * False once the thread has ended.
     */
    public boolean isValid() {
        // A thread not yet started counts as valid; only TERMINATED is invalid.
        return thread.getState() != Thread.State.TERMINATED;
    }

    private Thread thread;

}
