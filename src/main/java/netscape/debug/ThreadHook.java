/*
 * Hook tied to one thread. It carries a bit mask of event kinds to observe and an empty callback
 * for each kind, covering interrupts, exceptions, steps, branches, calls and monitor activity.
 */
package netscape.debug;

import java.lang.reflect.Method;

public class ThreadHook extends Hook {

    /**
     * Creates a hook to monitor the indicated thread.
     */
    public ThreadHook(Thread thread) {
        this.thread = thread;
        // Interrupts, synchronization and exceptions are observed by default.
        observations = 
            THR_OBSERVE_INTERRUPTS |
            THR_OBSERVE_SYNCHRONIZATION |
            THR_OBSERVE_EXCEPTIONS;
    }

    /**
     * Returns true if any bit of what is set, not all of them. With the default mask 7,
     * isObserving(8|1) is true.
     */
    public boolean isObserving(int what) {
        if ((observations & what) == 0) {
            return false;
        }
        return true;
    }

    /**
     * Reports the previous state by the same any-bit rule, then sets or clears every bit in what.
     * setObserving(4, false) on mask 7 returns true and leaves 3.
     */
    public boolean setObserving(int what, boolean on) {
        boolean oldState = 
            ((observations & what) != 0);
        if (on) {
            observations |= what;
        } else {
            observations &= ~what;
        }
        return oldState;
    }

    public Thread getThread() {
        return thread;
    }

    void justInterrupted(ThreadState ts) {
    }

    void justThrew(ThreadState ts, Throwable except) {
    }

    void justCaught(ThreadState ts, Throwable except) {
    }

    void aboutToExecute(ThreadState ts) {
    }

    void justBranched(ThreadState ts) {
    }

    void justEntered(ThreadState ts, Method method) {
    }

    void aboutToExit(ThreadState ts, Method method) {
    }

    void justLocked(ThreadState ts, Object monitor) {
    }

    void aboutToUnlock(ThreadState ts, Object monitor) {
    }

    void aboutToWait(ThreadState ts, Object monitor) {
    }

    void justReentered(ThreadState ts, Object monitor) {
    }

    private Thread thread;

    /**
     * Package-private, so code in this package can read or change the mask directly without going
     * through these methods.
     */
    int observations;

    /**
     * Each flag is a distinct power of two, so flags can be OR-ed together into observations.
     */
    public static final int THR_OBSERVE_INTERRUPTS = 1;

    public static final int THR_OBSERVE_SYNCHRONIZATION = 2;

    public static final int THR_OBSERVE_EXCEPTIONS = 4;

    public static final int THR_OBSERVE_STEPS = 8;

    public static final int THR_OBSERVE_BRANCHES = 16;

    public static final int THR_OBSERVE_CALLS = 32;
}
