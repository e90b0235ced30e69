package netscape.debug;

import java.io.IOException;

/**
 * The debugger controller.
 * <br>
 */

public class Debugger {

    /**
     * Does nothing if no manager is set and no debugger command could be started.
     */
    public static void debugBreak() {
	if (!launchDebugger()) {
	    return;
	}
	if (debugMgr != null) {
	    debugMgr.debugBreak();
	}
    }

    /**
     * Returns true only when a manager received the exception; false means the caller must handle
     * it.
     */
    public static boolean uncaughtException(Thread thr, Throwable e) {
	if (!launchDebugger()) {
	    return false;
	}
	if (debugMgr != null) {
	    debugMgr.uncaughtException(thr, e);
            return true;
	}
        return false;
    }

    public static void setDebugManager(DebugManager mgr) {
        // With a security manager installed, replacing the manager needs the same permission as
        // setting a factory.
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkSetFactory();
        }
        debugMgr = mgr;
    }

    public static DebugManager getDebugManager() {
	return debugMgr;
    }

    /**
     * Returns true once a manager exists or the java.debugger command started; the command is not
     * started again while its process runs. It does not wait for that process to register a manager.
     */
    static synchronized boolean launchDebugger() {
        if (debugMgr == null) {
            // temporarily lower the security level, so I'm "trusted"
            netscape.security.SecurityManager.enablePrivilege("Debugger");
            String cmd = System.getProperty("java.debugger");
            if (cmd == null) {
                return false;
            }
            if (debuggerProcess != null && debuggerProcess.isAlive()) {
                return true;
            }
            try {
                Runtime r = Runtime.getRuntime();
                debuggerProcess = r.exec(cmd);
                //
                // allow the debugger to fire up before returning... 
                //
                synchronized (r) {
                    try {
                        // Waits at most 10 seconds, or less if something notifies the Runtime
                        // object.
                        r.wait(10000);
                        } catch (InterruptedException e) {
                            System.out.println(e.toString());
                        }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    public static void debuggerStartHook() {
	//
	// Do nothing. 
	//
    }

    static DebugManager debugMgr;

    static Process debuggerProcess;
}
