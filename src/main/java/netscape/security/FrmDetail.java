/*
 * Builds a detail window with a header, a scrolling description panel, a list and Close and Help
 * buttons. The children are first placed by absolute coordinates, and then XYLayout hints take
 * over when the frame is resized. Each event goes first to the optional DialogInterface, and the
 * frame handles its own buttons only when that delegate declines. Close hides the frame, and Help
 * opens a page relative to the code base of the applet held by GlobalCtxt.
 */
package netscape.security;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Scrollbar;
import java.net.MalformedURLException;
import java.net.URL;

class FrmDetail extends Frame {

  /**
   * Runs before the constructor body; getApplet creates a PseudoApplet on first use and returns
   * the stored one after that.
   */
  Applet applet = GlobalCtxt.getApplet();

  void btnHelp_Clicked(Event event) {
    try {
      String to_evaluate = lbHelpUrl.getText();
      if (applet.getCodeBase() != null) {
        to_evaluate = applet.getCodeBase().toString() + lbHelpUrl.getText();
      }
      URL url = new URL(to_evaluate);
      applet.getAppletContext().showDocument(url, new String("_blank"));
    }
    catch (MalformedURLException e ) {
      // An unparsable URL, such as the bare name with no protocol, makes the click do nothing.
      return;
    }
  }

  void btnClose_Clicked(Event event) {
    hide();
  }

  FrmDetail(DialogInterface dlgi_g) {
    // May be null, as when FrmSec builds this frame, and handleEvent then skips delegation.
    this.dlgi_g = dlgi_g;

    setLayout(null);
    // addNotify creates the native peer so insets() reports the real border sizes used to size the
    // frame and offset the root panel.
    addNotify();
    resize(insets().left + insets().right + 434, insets().top + insets().bottom + 348);
    setBackground(new Color(12632256));
    lbHelpUrl = new Label("help.html");
    // Kept hidden so AWT never paints it; it only stores the file name read by btnHelp_Clicked.
    lbHelpUrl.hide();
    lbHelpUrl.reshape(insets().left + 276, insets().top + 240, 62, 20);
    add(lbHelpUrl);
    imgPanelRoot = new ImgPanel();
    imgPanelRoot.setLayout(null);
    imgPanelRoot.reshape(insets().left + 11, insets().top + 9, 412, 326);
    add(imgPanelRoot);
    lbDetHead = new Label("<i> Limited network access </i> is a <b> medium risk access </b>");
    lbDetHead.hide();
    lbDetHead.reshape(12, 7, 386, 40);
    lbDetHead.setFont(new Font("Helvetica", Font.PLAIN, 12));
    imgPanelRoot.add(lbDetHead);
    btnDetClose = new Button("Close this dialog");
    btnDetClose.reshape(119, 296, 72, 23);
    btnDetClose.setFont(new Font("Dialog", Font.PLAIN, 12));
    imgPanelRoot.add(btnDetClose);
    btnDetHelp = new Button("Help");
    btnDetHelp.reshape(204, 295, 72, 23);
    btnDetHelp.setFont(new Font("Dialog", Font.PLAIN, 12));
    imgPanelRoot.add(btnDetHelp);
    lstDetTarg = new List(10, false);
    imgPanelRoot.add(lstDetTarg);
    lstDetTarg.reshape(32, 207, 330, 84);
    lbDetConsist = new Label("It consists of");
    lbDetConsist.hide();
    lbDetConsist.reshape(32, 184, 120, 22);
    lbDetConsist.setFont(new Font("Helvetica", Font.PLAIN, 12));
    imgPanelRoot.add(lbDetConsist);
    lbDetDesc = new Label("Description");
    lbDetDesc.hide();
    lbDetDesc.reshape(32, 43, 88, 22);
    lbDetDesc.setFont(new Font("Helvetica", Font.PLAIN, 12));
    imgPanelRoot.add(lbDetDesc);
    imgPnlDetDescCon = new ImgPanel();
    imgPnlDetDescCon.setLayout(null);
    imgPnlDetDescCon.reshape(32, 64, 330, 112);
    imgPnlDetDescCon.setBackground(new Color(12632256));
    imgPanelRoot.add(imgPnlDetDescCon);
    sbDetDescCon = new Scrollbar(Scrollbar.VERTICAL);
    sbDetDescCon.reshape(314, 3, 14, 105);
    sbDetDescCon.setBackground(new Color(12632256));
    imgPnlDetDescCon.add(sbDetDescCon);
    lbDetDescCon = new Label("<BW> This is the detailed description of what the resource permissions mean. This also tests whetther we wrap and scroll at the same time. This is the detailed description of what the resource permissions mean. This also tests whetther we wrap and scroll at the same time. This is the detailed description of what the resource permissions mean. This also tests whetther we wrap and scroll at the same time.");
    lbDetDescCon.hide();
    lbDetDescCon.reshape(3, 3, 310, 105);
    lbDetDescCon.setFont(new Font("TimesRoman", Font.PLAIN, 16));
    imgPnlDetDescCon.add(lbDetDescCon);
    setTitle("Untitled");

    // Hints start from the current bounds(). vertPos moves in steps of 0.2, so the header is at 0,
    // the description label and panel at 0.2, the list and its label at 0.4 and both buttons at
    // 0.6.
    double horizPos = 0.0D;
    double vertPos = 0.0D;
    XYLayout frameXYL = new XYLayout(bounds());
    setLayout(frameXYL);
    frameXYL.setHints(imgPanelRoot, new RszHints(0, 0, 1.0D, 1D));
    // The cast requires ImgPanel to report an XYLayout even after setLayout(null); anything else
    // throws ClassCastException and aborts construction.
    XYLayout rootXYL = (XYLayout)imgPanelRoot.getLayout();
    rootXYL.setHints(lbDetHead, new RszHints(0, 0, 1.0D, 0.2D));
    vertPos += 0.2D;
    rootXYL.setHints(lbDetDesc, new RszHints(horizPos, vertPos, 0, 0));
    rootXYL.setHints(imgPnlDetDescCon, new RszHints(horizPos, vertPos, 1.0D, 0.2D));
    vertPos += 0.2D;
    XYLayout descXYL = (XYLayout)imgPnlDetDescCon.getLayout();
    descXYL.setHints(lbDetDescCon, new RszHints(0, 0, 1.0D, 1D));
    descXYL.setHints(sbDetDescCon, new RszHints(1.0D, 0, 0, 1D));
    rootXYL.setHints(lbDetConsist, new RszHints(horizPos, vertPos, 0, 0));
    rootXYL.setHints(lstDetTarg, new RszHints(horizPos, vertPos, 1.0D, 0.2D));
    vertPos += 0.2D;
    rootXYL.setHints(btnDetClose, new RszHints(0.5D, vertPos, 0, 0, 1, 0, 0, 0, null, null, null, null));
    rootXYL.setHints(btnDetHelp, new RszHints(0.5D, vertPos, 0, 0, 0, 0, 1, 0, null, null, null, null));
    // The static flag is read only here, so a later change does not affect frames already built.
    // Its default is false, which gives a fixed-size frame.
    if (GlobalCtxt.rszFnSz_g) {
       setResizable(true);
    }
    else {
      setResizable(false);   
    }
    validate();
    lstDetTarg.addItem("This is a long string to test the hscrollbar This is a long string to test the hscrollbar This is a long string to test the hscrollbar ");   
    lstDetTarg.addItem("This is a long string to test the hscrollbar");   
  }


  public synchronized void show() {
    // Every show() moves the frame back to (50, 50), which discards any position the user chose.
    move(50, 50);
    super.show();
  }

  /**
   * Closing hides the window, yet the event still goes on to dlgi_g, which consumes it by
   * returning true.
   */
  public boolean handleEvent(Event event) {
    if (event.id == Event.WINDOW_DESTROY)
      hide();
    if (dlgi_g != null && dlgi_g.handleEvent(this, event)) return true;
    // The buttons are reached only when there is no delegate or the delegate returned false; other
    // events fall through to Frame's default handling.
    if (event.target == btnDetClose && event.id == Event.ACTION_EVENT) {
      btnClose_Clicked(event);
      return true;
    }

    if (event.target == btnDetHelp && event.id == Event.ACTION_EVENT) {
      btnHelp_Clicked(event);
      return true;
    } else {
      return super.handleEvent(event);
    }
  }


  DialogInterface dlgi_g;
  Label lbHelpUrl;
  ImgPanel imgPanelRoot;
  Label lbDetHead;
  Button btnDetClose;
  Button btnDetHelp;
  List lstDetTarg;
  Label lbDetConsist;
  Label lbDetDesc;
  ImgPanel imgPnlDetDescCon;
  Scrollbar sbDetDescCon;
  Label lbDetDescCon;
}
