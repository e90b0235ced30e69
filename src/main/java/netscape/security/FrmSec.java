/*
 * Builds the security prompt inside one root ImgPanel: a heading, a risk label, a scrolling
 * description, a remember checkbox and a bottom row of View Certificate, Grant, Deny and Help
 * buttons. The overridden setLayout installs an XYLayout, and hints on that layout later govern
 * each child as the frame resizes. Each event reaches the optional DialogInterface first. If it
 * declines, Grant hides the frame and Help opens the applet's code base in a new window. View and
 * Details create their secondary frames on first use and show the same frames again on later
 * clicks.
 */
package netscape.security;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Scrollbar;
import java.net.MalformedURLException;
import java.net.URL;

class FrmSec extends Frame {

  Applet applet = GlobalCtxt.getApplet();

  /**
   * Created on first use and then kept, so later clicks show the same frame with whatever state it
   * holds.
   */
  FrmDetail frmDetail;
  FrmCert frmCert;

  void btnDetail_Clicked(Event event) {
    if (frmDetail == null) {
      // Built with a null delegate, so the detail frame handles its own Close and Help buttons.
      frmDetail = new FrmDetail(null);
    }
    frmDetail.show();
  }


  void btnView_Clicked(Event event) {
    if (frmCert == null) {
      frmCert = new FrmCert(null);
    }
    frmCert.show();
  }


  void btnHelp_Clicked(Event event) {
    String sStr = "";
    try{
      // The URL is the code base itself, and any MalformedURLException ends the click without
      // action.
      if (applet.getCodeBase() != null) {
	sStr = applet.getCodeBase().toString();
      }
      URL url = new URL(sStr);   
      applet.getAppletContext().showDocument(url, new String("_blank"));
    }
    catch (MalformedURLException e) {
      return;
    }
  }


  void btnOK_Clicked(Event event) {
    hide();
  }


  // Always installs a fresh XYLayout, ignoring the requested manager.
  public void setLayout(LayoutManager mgr) {
    // Every call, including setLayout(null) in the constructor, replaces hXYL with a new XYLayout
    // that has no initial bounds.
    hXYL = new XYLayout(null);
    super.setLayout(hXYL);
  }


  FrmSec(DialogInterface dlgi_g) {
    this.dlgi_g = dlgi_g; 
    // Must run first, because the override sets hXYL, which the root panel hint below depends on;
    // without it that call would hit a null field.
    setLayout(null);
    // The peer must exist before insets() can supply the border sizes used by resize and the root
    // panel offset.
    addNotify();
    hide();
    resize(insets().left + insets().right + 470, insets().top + insets().bottom + 311);
    setBackground(new Color(12632256));
    imagePanelRoot = new ImgPanel();
    imagePanelRoot.setLayout(null);
    imagePanelRoot.reshape(insets().left + 1, insets().top + 2, 467, 307);
    imagePanelRoot.setBackground(new Color(12632256));
    add(imagePanelRoot);
    lbSecHeading = new Label("A  java  applet  from <b>  XYZ, Inc. is requesting unusual access  to your computer or  </b> network. You should not grant this access unless you trust this vendor or distributor.");
    lbSecHeading.hide();
    lbSecHeading.reshape(75, 11, 381, 79);
    lbSecHeading.setFont(new Font("TimesRoman", Font.PLAIN, 16));
    imagePanelRoot.add(lbSecHeading);
    lbSecWarn = new Label("<img> warn.gif"); 
    lbSecWarn.hide();
    lbSecWarn.reshape(10, 13, 52, 37);
    imagePanelRoot.add(lbSecWarn);
    lbSecRem = new Label("Remember this decision");
    lbSecRem.hide();
    lbSecRem.reshape(28, 231, 428, 29);
    lbSecRem.setFont(new Font("TimesRoman", Font.PLAIN, 16));
    imagePanelRoot.add(lbSecRem);
    cbSecRem = new Checkbox(" abcd", false);
    cbSecRem.reshape(10, 229, 15, 15);
    imagePanelRoot.add(cbSecRem);
    btnSecHelp = new Button("Help Help Help");
    btnSecHelp.reshape(398, 279, 60, 23);
    btnSecHelp.setFont(new Font("TimesRoman", Font.PLAIN, 12));
    imagePanelRoot.add(btnSecHelp);
    btnSecDeny = new Button("Deny This applet");
    btnSecDeny.reshape(331, 279, 60, 23);
    btnSecDeny.setFont(new Font("TimesRoman", Font.PLAIN, 12));
    imagePanelRoot.add(btnSecDeny);
    btnSecDetail = new Button("Show Details");
    btnSecDetail.reshape(392, 203, 64, 23);
    btnSecDetail.setFont(new Font("TimesRoman", Font.PLAIN, 12));
    imagePanelRoot.add(btnSecDetail);
    lbSecRiskLabel = new Label("The Access requested is <b> Medium Risk </b>");
    lbSecRiskLabel.hide();
    lbSecRiskLabel.reshape(10, 93, 446, 28);
    lbSecRiskLabel.setFont(new Font("TimesRoman", Font.PLAIN, 14));
    imagePanelRoot.add(lbSecRiskLabel);
    btnSecView = new Button("View Certificate");
    btnSecView.reshape(10, 279, 70, 23);
    btnSecView.setFont(new Font("TimesRoman", Font.PLAIN, 12));
    imagePanelRoot.add(btnSecView);
    btnSecGrant = new Button("Grant");
    btnSecGrant.reshape(264, 279, 60, 23);
    btnSecGrant.setFont(new Font("TimesRoman", Font.PLAIN, 12));
    imagePanelRoot.add(btnSecGrant);
    lbIdentity = new Label(" <10> Identity verified by Verisign Inc..  </10>");
    lbIdentity.hide();
    lbIdentity.reshape(10, 259, 446, 18);
    lbIdentity.setFont(new Font("TimesRoman", Font.PLAIN, 12));
    imagePanelRoot.add(lbIdentity);
    imgPnlSecDesc = new ImgPanel();
    imgPnlSecDesc.setLayout(null);
    imgPnlSecDesc.reshape(10, 122, 446, 79);
    imagePanelRoot.add(imgPnlSecDesc);
    lbSecDesc = new Label("<BW> Security description");
    lbSecDesc.hide();
    lbSecDesc.reshape(3, 3, 424, 72);
    lbSecDesc.setFont(new Font("TimesRoman", Font.PLAIN, 14));
    imgPnlSecDesc.add(lbSecDesc);
    sbSecDesc = new Scrollbar(Scrollbar.VERTICAL);
    sbSecDesc.reshape(430, 3, 13, 72);
    sbSecDesc.setFont(new Font("TimesRoman", Font.BOLD, 12));
    imgPnlSecDesc.add(sbSecDesc);
    setTitle("Netscape - [Java Security]");
    // This is the only hint set on the frame's own layout, and it is used for the root panel.
    hXYL.setHints(imagePanelRoot, new RszHints(0, 0, 1.0D, 1D));
    // From here on hXYL refers to the root panel's layout, not the frame's. The cast requires
    // ImgPanel to report an XYLayout even after setLayout(null).
    hXYL = (XYLayout)imagePanelRoot.getLayout();
    // vertPos tracks the bands: heading 0, risk label 0.2, description 0.4 with height 0.4, then
    // 0.8 for detail, checkbox and reminder, and 1.0 for the bottom row. The warning icon stays
    // level with the heading.
    double vertPos = 0.0D;
    hXYL.setHints(lbSecHeading, new RszHints(0, vertPos, 1.0D, 0.2D));
    vertPos += 0.2D;
    hXYL.setHints(lbSecWarn, new RszHints(0, 0, 0, 0));
    hXYL.setHints(lbSecRiskLabel, new RszHints(0, vertPos, 1.0D, 0.2D));
    vertPos += 0.2D;
    hXYL.setHints(imgPnlSecDesc, new RszHints(0, vertPos, 1.0D, 0.4D));
    vertPos += 0.4D;
    XYLayout descXYL = (XYLayout)imgPnlSecDesc.getLayout();
    descXYL.setHints(lbSecDesc, new RszHints(0, 0, 1.0D, 1D));
    descXYL.setHints(sbSecDesc, new RszHints(1.0D, 0, 0, 1D));
    // The detail button sits at horizontal 1.0 on the 0.8 row, and the checkbox and reminder label
    // share that row at 0.
    hXYL.setHints(btnSecDetail, new RszHints(1.0D, vertPos, 0, 0, 1, 0, 0, 0, null, null, null, null));
    hXYL.setHints(cbSecRem, new RszHints(0, vertPos, 0, 0));
    hXYL.setHints(lbSecRem, new RszHints(0, vertPos, 1.0D, 0.2D));
    vertPos += 0.2D;
    hXYL.setHints(lbIdentity, new RszHints(0, vertPos, 0.5D, 0));
    hXYL.setHints(btnSecView, new RszHints(0, vertPos, 0, 0, 0, 0, 1, 0, null, null, null, null));
    hXYL.setHints(btnSecGrant, new RszHints(1.0D, vertPos, 0, 0, 1, 0, 0, 0, null, null, null, null));
    // Grant, Deny and Help all sit at horizontal 1.0 on the bottom row; Deny passes btnSecGrant
    // and Help passes btnSecDeny as the ninth argument, each naming the button hinted just before
    // it.
    hXYL.setHints(btnSecDeny, new RszHints(1.0D, vertPos, 0, 0, 1, 0, 0, 0, btnSecGrant, null, null, null));
    hXYL.setHints(btnSecHelp, new RszHints(1.0D, vertPos, 0, 0, 1, 0, 0, 0, btnSecDeny, null, null, null));
    // Resizable only if the static flag was true when this frame was built.
    if (GlobalCtxt.rszFnSz_g) {
       setResizable(true);
    }
    else {
      setResizable(false);   
    }
    validate();
  }


  public synchronized void show() {
    // Each show() resets the position to (50, 50).
    move(50, 50);
    super.show();
  }

  /**
   * A true result from dlgi_g ends all further handling. Grant shares btnOK_Clicked and only hides
   * the frame. Deny has no branch here, so its action goes to Frame's default handling unless the
   * delegate consumed it.
   */
  public boolean handleEvent(Event event) {
    if (event.id == Event.WINDOW_DESTROY)
      hide();
    if (dlgi_g != null && dlgi_g.handleEvent(this, event)) return true;
    if (event.target == btnSecGrant && event.id == Event.ACTION_EVENT) {
      btnOK_Clicked(event);
      return true;
    }

    if (event.target == btnSecHelp && event.id == Event.ACTION_EVENT) {
      btnHelp_Clicked(event);
      return true;
    }
    
    if (event.target == btnSecView && event.id == Event.ACTION_EVENT) {
      btnView_Clicked(event);
      return true;
    }
    
    if (event.target == btnSecDetail && event.id == Event.ACTION_EVENT) {
      btnDetail_Clicked(event);
      return true;
    } else {
      return super.handleEvent(event);
    }
  }

  DialogInterface dlgi_g;
  /**
   * Set to the frame's layout by setLayout, then switched in the constructor to the root panel's
   * layout.
   */
  XYLayout hXYL;
  ImgPanel imagePanelRoot;
  Label lbSecHeading;
  Label lbSecWarn;
  Label lbSecRem;
  Checkbox cbSecRem;
  Button btnSecHelp;
  Button btnSecDeny;
  Button btnSecDetail;
  Label lbSecRiskLabel;
  Button btnSecView;
  Button btnSecGrant;
  Label lbIdentity;
  ImgPanel imgPnlSecDesc;
  Label lbSecDesc;
  Scrollbar sbSecDesc;
}
