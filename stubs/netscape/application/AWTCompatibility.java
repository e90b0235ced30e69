/*
 * Stand-in for the user-interface library's netscape.application.AWTCompatibility, which these
 * machines lack: the AWT toolkit the library draws with.
 */
package netscape.application;

import java.awt.Toolkit;

public class AWTCompatibility {
    public static Toolkit awtToolkit() {
        return Toolkit.getDefaultToolkit();
    }
}
