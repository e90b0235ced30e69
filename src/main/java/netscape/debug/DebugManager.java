package netscape.debug;

/**
 * Debugger calls these only after launchDebugger returns true and a manager is set.
 */
public interface DebugManager {
    /**
     * Method called to handle a debug breakpoint.
     */
    void debugBreak();

    /**
     * Method called when a thread is about to die because of an uncaught
     * exception.
     */
    void uncaughtException(Thread thread, Throwable exception);
}
