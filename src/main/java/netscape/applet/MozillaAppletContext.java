package netscape.applet;

import java.io.PrintStream;

/**
 * The killer is made, and its thread started, when this class is first used.
 */
class MozillaAppletContext {
    /** Ends the tasks that stop, one after another. */
    static AppletThreadKiller killer = new AppletThreadKiller();

    /** Prints n spaces, the indentation of a dump. */
    static void indent(PrintStream out, int n) {
        for (int i = 0; i < n; i++)
            out.print(' ');
    }
}
