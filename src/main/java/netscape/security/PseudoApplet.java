package netscape.security;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * The applet the security dialogs run in. Its images come from the class
 * path, its code base is this package's folder there, and its context
 * stands in for the browser's: showDocument opens the help window.
 */
class PseudoApplet extends Applet {

  /**
   * Made at the first showDocument and shown again after that.
   */
  FrmHelp frmHelp;

  AppletContext context = new AppletContext() {
    public AudioClip getAudioClip(URL url) {
      return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
      return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
      // No applet is found by name; getApplets lists only this one.
      return null;
    }

    public Enumeration getApplets() {
      return Collections.enumeration(Collections.singleton(PseudoApplet.this));
    }

    public void showDocument(URL url) {
      showDocument(url, "_top");
    }

    public void showDocument(URL url, String target) {
      // The URL and target are not read: every call shows the same help window.
      if (frmHelp == null) {
        frmHelp = new FrmHelp(null);
      }
      frmHelp.show();
    }

    public void showStatus(String status) {
    }

    public void setStream(String key, InputStream stream) throws IOException {
      // Always refused, so getStream always returns null and the keys are always empty.
      throw new IOException("the security dialogs keep no streams");
    }

    public InputStream getStream(String key) {
      return null;
    }

    public Iterator getStreamKeys() {
      return Collections.emptyIterator();
    }
  };

  /**
   * Null when the class path has no image of that name.
   */
  public Image getImage(String imgName) {
    // The leading slash looks the name up from the root of the class path, not from this package.
    URL url = PseudoApplet.class.getResource("/" + imgName);
    if (url == null) {
      return null;
    }
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public StringTokenizer getStringTokenizer(String srcStr) {
    return new IntlStringTokenizer(srcStr);
  }

  public URL getCodeBase() {
    return PseudoApplet.class.getResource("");
  }

  public AppletContext getAppletContext() {
    // The same context object on every call.
    return context;
  }
}
