package netscape.security;

import java.awt.Event;
import java.awt.Frame;

/**
 * Example: opens the access-request window, FrmSec. Its buttons open the
 * certificate, details and help windows; closing it ends the example.
 */
public class SecurityDialogExample {

  public static void main(String args[]) {
    new FrmSec(new DialogInterface() {
      public boolean handleEvent(Frame frm, Event ev) {
        // Only closing the window ends the VM; returning false leaves every event to its usual
        // handling.
        if (ev.id == Event.WINDOW_DESTROY) {
          System.exit(0);
        }
        return false;
      }
    }).show();
  }
}
