/*
 * Shows a help window with one hidden pseudo-markup label and an OK button inside an ImgPanel.
 * Pressing OK or closing the window hides it, after an optional DialogInterface has first had the
 * chance to consume each event.
 */
package netscape.security;

import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;

class FrmHelp extends Frame {

  void btnOK_Clicked(Event event) {
    hide ();
  }

  FrmHelp(DialogInterface dlgi_g) {
    this.dlgi_g = dlgi_g;
    setLayout(null);
    // Creates the peer so insets() gives real border sizes for the resize below.
    addNotify();
    resize(insets().left + insets().right + 506, insets().top + insets().bottom + 542);
    imgPanelRoot = new ImgPanel();
    imgPanelRoot.setLayout(null);
    imgPanelRoot.reshape(insets().left + 12, insets().top + 12, 480, 516);
    add(imgPanelRoot);
    btnHelpOK = new Button("OK");
    btnHelpOK.reshape(204, 480, 70, 20);
    btnHelpOK.setFont(new Font("TimesRoman", Font.PLAIN, 12));
    imgPanelRoot.add(btnHelpOK);
    lbHelpHelp = new Label("This is sample help file written in pseudo html with <b> bold </b> <33> size </33> <12> plain <i> italic </i> support. </12>  This is the first step until we decide whether to use IFC or use navigator.");
    // Hidden so AWT does not paint its raw text.
    lbHelpHelp.hide();
    lbHelpHelp.reshape(12, 12, 459, 456);
    lbHelpHelp.setFont(new Font("TimesRoman", Font.PLAIN, 16));
    imgPanelRoot.add(lbHelpHelp);
    setTitle("Untitled");
    // Resizable only if GlobalCtxt.rszFnSz_g was true when this frame was built.
    if (GlobalCtxt.rszFnSz_g) {
       setResizable(true);
    }
    else {
      setResizable(false);   
    }
    validate();
  }

  public synchronized void show() {
   // Each show() puts the window back at (50, 50).
   move(50, 50);
      super.show();
  }

  /**
   * A null dlgi_g skips delegation, and a true result from it consumes the event before the
   * button check.
   */
  public boolean handleEvent(Event event) {
    if (event.id == Event.WINDOW_DESTROY)
      hide();
    if (dlgi_g != null && dlgi_g.handleEvent(this, event)) return true;
    if (event.target == btnHelpOK && event.id == Event.ACTION_EVENT) {
      btnOK_Clicked(event);
      return true;
    } else {
      return super.handleEvent(event);
    }
  }

  DialogInterface dlgi_g;
  ImgPanel imgPanelRoot;
  Button btnHelpOK;
  Label lbHelpHelp;
}
