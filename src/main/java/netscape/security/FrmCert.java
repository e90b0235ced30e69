/*
 * Builds a certificate window by absolute-positioning nested ImgPanels, mostly hidden labels
 * holding markup-style text, two scrollbars and two buttons. It then installs an XYLayout and
 * gives each child resize hints so rows and columns scale with the window. Events go first to the
 * optional DialogInterface, then to the Close and Help buttons, then to Frame. Help opens a
 * document whose address is the applet code base joined to a hidden label's text.
 */
package netscape.security;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Scrollbar;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

class FrmCert extends Frame {

    //
    // Locals to this Class
    //
    Applet applet = GlobalCtxt.getApplet();
    Vector lbVec_g;
    DialogInterface dlgi_g; 
    /**
     * Reused as a cursor to whichever container's layout is receiving hints.
     */
    XYLayout hXYL;

    public  synchronized void show()
    { move(50,50);
      super.show();
    }   

    
    //
    // Eventhandler for this Class
    //   
    public boolean handleEvent(Event ev) {
	// Closing only hides the window; the event still continues to the delegate and to Frame.
	if( ev.id==Event.WINDOW_DESTROY )
	{ hide();
	}

	// A true result from the delegate stops here, so the buttons' own handling is skipped.
	if( dlgi_g!=null )                      // if handler specified
	{ if(dlgi_g.handleEvent(this,ev))       // and events is handled
            return true;                    // return true
        }
	if (ev.target==btnCertClose&&ev.id==Event.ACTION_EVENT ) 
	{ btnClose_Clicked(ev);
	  return true;
	}
	else if (ev.target==btnCertHelp&&ev.id==Event.ACTION_EVENT )
	{ btnHelp_Clicked(ev);
	  return true;
	}
	return super.handleEvent(ev);
    }


    //
    // Methods that implement the Button Handlers
    //   
    void btnClose_Clicked(Event event)
    { hide(); }

    void btnHelp_Clicked(Event event)
    { try
      { // use the lbHelpUrl text to get Default HTML help
	// Defaults to the label text "help.html"; with code base C the address becomes C followed by
	// "help.html".
	String str=lbHelpUrl.getText(); 
	// With a null code base the bare "help.html" has no protocol, new URL throws
	// MalformedURLException, and nothing opens.
	if(applet.getCodeBase()!=null)
	{ str=applet.getCodeBase().toString()+lbHelpUrl.getText();
	}
	URL url=new URL(str);
	// "_blank" asks the browser for a new window.
	applet.getAppletContext().showDocument(url, new String("_blank"));
      }
      catch(MalformedURLException e){}   
    }

   
    //
    // Constructor for the Dialog implemented by this Class
    //   
    FrmCert(DialogInterface dlgi)
    {
	// May be null; handleEvent then skips delegation.
	dlgi_g=dlgi;
	// A null layout lets every reshape below place children at fixed pixel positions.
	setLayout(null);
	// addNotify creates the native peer so insets() reports real border sizes before they are used
	// in sizing.
	addNotify();
	// The client area is 570 by 417 pixels plus the frame borders.
	resize(insets().left + insets().right + 570,insets().top + insets().bottom + 417);
	setBackground(new Color(0xc0c0c0));
	lbHelpUrl=new Label("help.html");
	// Hidden; only its text is read, as the help page path.
	lbHelpUrl.hide();
	add(lbHelpUrl);
	lbHelpUrl.reshape(insets().left + 348,insets().top + 348,65,18);
	// Children of the root panel use its coordinates, so their positions omit the frame insets.
	imgPanelRoot=new ImgPanel();
	imgPanelRoot.setLayout(null);
	imgPanelRoot.reshape(insets().left + 3,insets().top + 2,564,411);
	add(imgPanelRoot);
	// The code for rest of the gui is in imgPanelRoot
	btnCertHelp=new Button("Help");
	btnCertHelp.reshape(296,382,70,24);
	btnCertHelp.setFont(new Font("TimesRoman", Font.PLAIN, 12));
	imgPanelRoot.add(btnCertHelp);
	btnCertClose=new Button("Close this dialog");
	btnCertClose.reshape(200,381,70,24);
	btnCertClose.setFont(new Font("TimesRoman", Font.PLAIN, 12));
	imgPanelRoot.add(btnCertClose);
	imgPnlTop=new ImgPanel();
	imgPnlTop.setLayout(null);
	imgPnlTop.reshape(12,5,535,60);
	imgPanelRoot.add(imgPnlTop);
	lbCertHead=new Label("<b> The java </b> <i> applet </i>  was <33> digitally </33>  <12> signed </12>with the following certificate. The certificate <i> proves </i> who the applet is  from. <b> (Testing  multi-font wrapped text) </b>");
	lbCertHead.hide();
	imgPnlTop.add(lbCertHead);
	lbCertHead.reshape(12,0,513,60);
	lbCertHead.setFont(new Font("TimesRoman", Font.PLAIN, 16));
	imgPnlCert=new ImgPanel();
	imgPnlCert.setLayout(null);
	imgPnlCert.reshape(12,70,535,306);
	imgPnlCert.setBackground(new Color(0xffffcc));
	imgPanelRoot.add(imgPnlCert);
	lbCertExpire=new Label("<b> This Certificate expires October 1998 </b>");
	lbCertExpire.hide();
	imgPnlCert.add(lbCertExpire);
	lbCertExpire.reshape(117,246,375,33);
	lbCertExpire.setFont(new Font("TimesRoman", Font.BOLD, 18));
	lbCertImgUrl=new Label("<img> <tile> cert.gif");
	lbCertImgUrl.hide();
	imgPnlCert.add(lbCertImgUrl);
	lbCertImgUrl.reshape(440,266,88,23);
	lbCertImgUrl.disable();
	lbCertSerNum=new Label("<b> Serial Number </b> :02:78:00:03:6B:00:01:02:03:04:05:06");
	lbCertSerNum.hide();
	imgPnlCert.add(lbCertSerNum);
	lbCertSerNum.reshape(33,186,467,34);
	lbCertSerNum.setFont(new Font("TimesRoman", Font.PLAIN, 16));
	lbCertImgBottom=new Label("<img> <trows=1> bottom.gif");
	lbCertImgBottom.hide();
	imgPnlCert.add(lbCertImgBottom);
	lbCertImgBottom.reshape(33,273,466,30);
	lbCertImgTop=new Label("<img> <trows=1> top.gif");
	lbCertImgTop.hide();
	imgPnlCert.add(lbCertImgTop);
	lbCertImgTop.reshape(33,3,466,30);
	lbCertImgLeft=new Label("<img> <tcols=1> left.gif");
	lbCertImgLeft.hide();
	imgPnlCert.add(lbCertImgLeft);
	lbCertImgLeft.reshape(3,31,30,242);
	lbCertImgRight=new Label("<img> <tcols=1> right.gif");
	lbCertImgRight.hide();
	imgPnlCert.add(lbCertImgRight);
	lbCertImgRight.reshape(499,31,30,242);
	lbCertImgBotLeft=new Label("<img> bottomleft.gif");
	lbCertImgBotLeft.hide();
	imgPnlCert.add(lbCertImgBotLeft);
	lbCertImgBotLeft.reshape(3,273,30,30);
	lbCertImgTopLeft=new Label("<img> topleft.gif");
	lbCertImgTopLeft.hide();
	imgPnlCert.add(lbCertImgTopLeft);
	lbCertImgTopLeft.reshape(3,3,30,30);
	lbCertImgBotRight=new Label("<img> bottomright.gif");
	lbCertImgBotRight.hide();
	imgPnlCert.add(lbCertImgBotRight);
	lbCertImgBotRight.reshape(499,273,30,30);
	lbCertImgTopRight=new Label("<img> topright.gif");
	lbCertImgTopRight.hide();
	imgPnlCert.add(lbCertImgTopRight);
	lbCertImgTopRight.reshape(499,3,30,30);
	lbCertNATitle=new Label("<b> This Certificate belongs to:  </b>");
	lbCertNATitle.hide();
	imgPnlCert.add(lbCertNATitle);
	lbCertNATitle.reshape(33,39,233,24);
	lbCertNATitle.setFont(new Font("TimesRoman", Font.PLAIN, 16));
	lbCertNATitle.setBackground(new Color(0xffffcc));
	lbCertIBTitle=new Label("<b> This Certificate was issued by: </b>");
	lbCertIBTitle.hide();
	imgPnlCert.add(lbCertIBTitle);
	lbCertIBTitle.reshape(266,38,233,24);
	lbCertIBTitle.setFont(new Font("TimesRoman", Font.PLAIN, 16));
	lbCertFPrint=new Label("<b> Certificate fingerprint: </b> 71:E380:12:F8::70:A8:30:24:2F:E6:DE-12:A9:0F");
	lbCertFPrint.hide();
	imgPnlCert.add(lbCertFPrint);
	lbCertFPrint.reshape(33,217,467,36);
	lbCertFPrint.setFont(new Font("TimesRoman", Font.PLAIN, 16));
	imgPnlNAddr=new ImgPanel();
	imgPnlNAddr.setLayout(null);
	imgPnlNAddr.reshape(33,68,232,112);
	imgPnlCert.add(imgPnlNAddr);
	sbCertNAddr=new Scrollbar(Scrollbar.VERTICAL);
	imgPnlNAddr.add(sbCertNAddr);
	sbCertNAddr.reshape(216,3,14,105);
	sbCertNAddr.setBackground(new Color(0xc0c0c0));
	lbCertNAddr=new Label("<BW> XYZ Inc, <BR> XYZ <BR> Software New York, <BR> New York, USA <BR> This is a very long <BR>  string to <BR> test how <BR> much the <BR>  box can take. If you see <BR>  ");
	lbCertNAddr.hide();
	imgPnlNAddr.add(lbCertNAddr);
	lbCertNAddr.reshape(3,3,212,105);
	lbCertNAddr.setFont(new Font("TimesRoman", Font.PLAIN, 16));
	lbCertNAddr.setForeground(new Color(0x000000));
	imgPnlCertIssuer=new ImgPanel();
	imgPnlCertIssuer.setLayout(null);
	imgPnlCertIssuer.reshape(266,68,232,112);
	imgPnlCert.add(imgPnlCertIssuer);
	sbCertIssuer=new Scrollbar(Scrollbar.VERTICAL);
	imgPnlCertIssuer.add(sbCertIssuer);
	sbCertIssuer.reshape(216,3,14,105);
	sbCertIssuer.setBackground(new Color(0xc0c0c0));
	lbCertIssuer=new Label("<BW> Secure Server Certification Authority RSA Data Security, Inc. US.");
	lbCertIssuer.hide();
	imgPnlCertIssuer.add(lbCertIssuer);
	lbCertIssuer.reshape(3,3,212,105);
	lbCertIssuer.setFont(new Font("TimesRoman", Font.PLAIN, 16));

	setTitle( "Netscape [Certificate for ]" );

	// Resize hints: fXStart/fYStart track the current position, fXMove/fYMove the step to the next row
	double fXStart=0.0, fXMove=0.0, fYStart=0.0, fYMove=0.2;
	// The frame leaves its null layout for an XYLayout built from its current bounds; later hints
	// use values between 0 and 1.
	hXYL=new XYLayout(bounds());
	setLayout(hXYL);
	hXYL.setHints(imgPanelRoot,new RszHints(fXStart, fYStart, 1.0, 1.0));
	hXYL=(XYLayout)imgPanelRoot.getLayout();
	hXYL.setHints(imgPnlTop,new RszHints(fXStart, fYStart, 1.0, 0.2));
	// fYStart becomes 0.0 + 0.2 = 0.2, so the certificate panel starts where the 0.2-tall top
	// panel ends and fills the remaining 0.8.
	fXStart+=fXMove; fYStart+=fYMove; fXMove=0.0; fYMove=0.8;
	hXYL.setHints(imgPnlCert,new RszHints(fXStart, fYStart, 1.0, 0.8));
	// fYStart becomes 0.2 + 0.8 = 1.0, so both buttons below are anchored at y 1.0.
	fXStart+=fXMove; fYStart+=fYMove; fXMove=0.0; fYMove=0.0;
	// The buttons share x 0.5 and differ only in which later hint field is 1.0.
	hXYL.setHints(btnCertClose,new RszHints(0.5, fYStart, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, null, null, null, null));
	hXYL.setHints(btnCertHelp,new RszHints(0.5, fYStart, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, null, null, null, null));
	hXYL=(XYLayout)imgPnlTop.getLayout();
	hXYL.setHints(lbCertHead,new RszHints(0.0, 0.0, 1.0, 0.30000000000000004));
	// Restarts the row tracking for the certificate panel's own layout.
	fXStart=0.0; fYStart=0.0; fXMove=0.0; fYMove=0.1; 
	hXYL=(XYLayout)imgPnlCert.getLayout();
	hXYL.setHints(lbCertNATitle,new RszHints(fXStart, fYStart, 0.5, 0.1));
	// The issuer title takes the right half: x 0.5, width 1.0 - 0.5.
	hXYL.setHints(lbCertIBTitle,new RszHints(0.5, fYStart, 1.0-0.5, 0.1));
	// fYStart becomes 0.1, so the address and issuer boxes sit under the 0.1-tall title row.
	fXStart+=fXMove; fYStart+=fYMove; fXMove=0.0; fYMove=0.6000000000000001; 
	hXYL.setHints(imgPnlNAddr,new RszHints(fXStart, fYStart, 0.5, 0.6000000000000001));
	hXYL=(XYLayout)imgPnlNAddr.getLayout(); 
	hXYL.setHints(lbCertNAddr,new RszHints(0.0, 0.0, 1.0,1.0));
	// The scrollbar is pinned at x 1.0 with zero width hint and full height, so it stays at the
	// right edge.
	hXYL.setHints(sbCertNAddr,new RszHints(1.0, 0.0,0.0, 1.0));
	hXYL=(XYLayout)imgPnlCert.getLayout();
	hXYL.setHints(imgPnlCertIssuer,new RszHints(0.5,fYStart ,1.0-0.5,0.6000000000000001));
	hXYL=(XYLayout)imgPnlCertIssuer.getLayout(); 
	hXYL.setHints(lbCertIssuer,new RszHints(0.0, 0.0,1.0,1.0));
	hXYL.setHints(sbCertIssuer,new RszHints(1.0, 0.0,0.0, 1.0));
	hXYL=(XYLayout)imgPnlCert.getLayout(); 
	// fYStart becomes 0.1 + 0.6000000000000001, about 0.7; the next two steps put the fingerprint
	// near 0.8 and the expiry near 0.9, each 0.1 tall.
	fXStart+=fXMove; fYStart+=fYMove; fXMove=0.0; fYMove=0.1; 
	hXYL.setHints(lbCertSerNum,new RszHints(fXStart, fYStart, 1.0, 0.1));
	fXStart+=fXMove; fYStart+=fYMove; fXMove=0.0; fYMove=0.1; 
	hXYL.setHints(lbCertFPrint,new RszHints(fXStart, fYStart, 1.0, 0.1));
	fXStart+=fXMove; fYStart+=fYMove; fXMove=0.0; fYMove=0.1; 
	hXYL.setHints(lbCertExpire,new RszHints(fXStart, fYStart, 1.0, 0.1));
	// The border image labels: top and bottom edges span the width, left and right edges span the
	// height, and the four corners get zero size at their corners.
	hXYL.setHints(lbCertImgTop,new RszHints(0.0, 0.0, 1.0, 0.0));
	hXYL.setHints(lbCertImgBottom,new RszHints(0.0, 1.0, 1.0, 0.0));
	hXYL.setHints(lbCertImgLeft,new RszHints(0.0, 0.0, 0.0, 1.0));
	hXYL.setHints(lbCertImgRight,new RszHints(1.0, 0.0, 0.0, 1.0));
	hXYL.setHints(lbCertImgTopLeft,new RszHints(0.0, 0.0, 0.0, 0.0));
	hXYL.setHints(lbCertImgTopRight,new RszHints(1.0, 0.0, 0.0, 0.0));
	hXYL.setHints(lbCertImgBotLeft,new RszHints(0.0, 1.0, 0.0, 0.0));
	hXYL.setHints(lbCertImgBotRight,new RszHints(1.0, 1.0, 0.0, 0.0));
	// Resizing is allowed only when GlobalCtxt.rszFnSz_g is true.
	if(GlobalCtxt.rszFnSz_g==true) setResizable(true); else setResizable(false);
	// Lays out the children with the newly installed hints.
	validate();
    }

    /**
     * These fields are assigned in the constructor and are null before it runs.
     */
    Label lbHelpUrl;
    ImgPanel imgPanelRoot;
    Button btnCertHelp;
    Button btnCertClose;
    ImgPanel imgPnlTop;
    Label lbCertHead;
    ImgPanel imgPnlCert;
    Label lbCertExpire;
    Label lbCertImgUrl;
    Label lbCertSerNum;
    Label lbCertImgBottom;
    Label lbCertImgTop;
    Label lbCertImgLeft;
    Label lbCertImgRight;
    Label lbCertImgBotLeft;
    Label lbCertImgTopLeft;
    Label lbCertImgBotRight;
    Label lbCertImgTopRight;
    Label lbCertNATitle;
    Label lbCertIBTitle;
    Label lbCertFPrint;
    ImgPanel imgPnlNAddr;
    Scrollbar sbCertNAddr;
    Label lbCertNAddr;
    ImgPanel imgPnlCertIssuer;
    Scrollbar sbCertIssuer;
    Label lbCertIssuer;

}
