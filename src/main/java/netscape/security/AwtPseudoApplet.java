/*
 * Supplies applet-like services without a real applet: the code base is always null, images are
 * decoded from bytes read off the system class path, and text splitting uses IntlStringTokenizer.
 */
package netscape.security;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.StringTokenizer;

class AwtPseudoApplet extends PseudoApplet
{ public URL getCodeBase()
  { return null; }
  /**
   * Reads a system class path resource whole, and closes it. Returns null when the resource is
   * missing or reading fails.
   */
  byte[] getByteArrFromZipFile(String srcFile)
  { byte[] arr=null;
    InputStream istream=null;
    try{ istream=ClassLoader.getSystemResourceAsStream(srcFile); }
    catch(Exception e){ return( null ); }
    // A missing resource gives a null stream, so the method returns null rather than throwing.
    if( istream==null ) return null;
    try{ arr=istream.readAllBytes();
    }catch(IOException ie){ return( null ); }
    finally{ try{ istream.close(); }catch(IOException ce){} }
    return arr;
  }
  public Image getImage(String imgFile)
  { byte[] arr=getByteArrFromZipFile(imgFile);
    Image img=null;
    // An unreadable or missing file leaves img null, so callers must handle a null image.
    if(arr!=null)
    {
      img=Toolkit.getDefaultToolkit().createImage(arr);
    }
    return img;
  }

  public StringTokenizer getStringTokenizer(String srcStr)
  { return new IntlStringTokenizer(srcStr); }

}
