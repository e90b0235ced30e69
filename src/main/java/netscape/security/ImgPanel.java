package netscape.security;

import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A panel that draws its hidden Labels in their bounds: their text carries
 * the windows' words and images in markup.
 * <br>Text: words wrapped to the label's width, in its font and colours;
 * &lt;b&gt;..&lt;/b&gt; bold, &lt;i&gt;..&lt;/i&gt; italic, &lt;N&gt;..&lt;/N&gt; font size N, kept
 * within GlobalCtxt.minFnSz_g and maxFnSz_g, &lt;BR&gt; a new line, and &lt;BW&gt; a
 * bordered box that the panel's Scrollbar scrolls.
 * <br>Images: &lt;img&gt; [&lt;tile&gt;|&lt;trows=N&gt;|&lt;tcols=N&gt;] name draws
 * GlobalCtxt.getImage(name) once, tiled across, or tiled in N rows or N
 * columns.
 * <br>Its layout is always an XYLayout.
 */
class ImgPanel extends Panel {

  /** A word placed in a label's text, at its baseline. */
  static class Word {
    String text;
    Font font;
    int x;
    int y;
  }

  /** A label's text laid out for a width. */
  static class Txt {
    Vector words = new Vector();
    int width;
    int height;
    boolean boxed;
    boolean isDirty;
  }

  /** The space between a <BW> box's border and its text. */
  static final int BOX_MARGIN = 3;

  /** Label to Txt, for the text labels laid out so far. */
  Hashtable txts = new Hashtable();
  /** Label to ImgRes, for the image labels loaded so far. */
  Hashtable imgs = new Hashtable();

  // Always installs a fresh XYLayout, ignoring the requested manager.
  public void setLayout(LayoutManager mgr) {
    // Panel's constructor calls this too, so from construction on, the layout is an XYLayout
    // whatever is passed.
    super.setLayout(new XYLayout(null));
  }

  /**
   * A label not yet painted has no entry; it is still repainted, and it is laid out at its first
   * paint anyway.
   */
  void setTxtDirty(Label lb, boolean b) {
    Txt txt = (Txt) txts.get(lb);
    if (txt != null) {
      txt.isDirty = b;
    }
    repaint();
  }

  void setImgDirty(Label lb, boolean b) {
    ImgRes res = (ImgRes) imgs.get(lb);
    if (res != null) {
      res.isDirty = b;
    }
    repaint();
  }

  /**
   * Only labels painted so far have a Txt; later ones are laid out fresh at their first paint.
   */
  void setAllTxtsDirty(boolean b) {
    for (Enumeration e = txts.elements(); e.hasMoreElements();) {
      ((Txt) e.nextElement()).isDirty = b;
    }
    repaint();
  }

  void setAllImgsDirty(boolean b) {
    for (Enumeration e = imgs.elements(); e.hasMoreElements();) {
      ((ImgRes) e.nextElement()).isDirty = b;
    }
    repaint();
  }

  /** A scrollbar moved: the boxed text follows it. */
  public boolean handleEvent(Event ev) {
    // The scroll value is read again in paintTxt; the event still goes on to Panel.
    if (ev.target instanceof Scrollbar) {
      repaint();
    }
    return super.handleEvent(ev);
  }

  public void paint(Graphics g) {
    Component comps[] = getComponents();
    for (int i = 0; i < comps.length; i++) {
      // Only hidden Labels are drawn here: their text is markup, so the Label itself must not show
      // it.
      if (comps[i] instanceof Label && !comps[i].isVisible()) {
        Label lb = (Label) comps[i];
        Rectangle r = lb.getBounds();
        // A child Graphics translated to the label's corner and clipped to its bounds, so drawing
        // starts at 0,0.
        Graphics lg = g.create(r.x, r.y, r.width, r.height);
        // Trimmed, so white space before <img> still marks an image label.
        if (lb.getText().trim().startsWith("<img>")) {
          paintImg(lg, lb, r);
        } else {
          paintTxt(lg, lb, r);
        }
        lg.dispose();
      }
    }
  }

  void paintImg(Graphics g, Label lb, Rectangle r) {
    ImgRes res = (ImgRes) imgs.get(lb);
    // An image is loaded once per label, and again only after setImgDirty(true).
    if (res == null || res.isDirty) {
      res = loadImg(lb, r);
      res.isDirty = false;
      imgs.put(lb, res);
    }
    // The bounds are refreshed on every paint, so a label that moved still tiles its new area.
    res.x = r.x;
    res.y = r.y;
    res.wd = r.width;
    res.ht = r.height;
    Image img = res.imgWrap.img;
    // The size is -1 until the image has loaded; nothing is drawn then, and this panel, as the
    // observer, is repainted as loading goes on.
    int iw = img == null ? 0 : img.getWidth(this);
    int ih = img == null ? 0 : img.getHeight(this);
    if (iw <= 0 || ih <= 0) {
      return;
    }
    // 0 rows or columns tile as many as the bounds take
    int rows = res.tileRows > 0 ? res.tileRows : (res.ht + ih - 1) / ih;
    // For example, 100 wide with 30-pixel tiles gives (100 + 29) / 30 = 4 columns, the last one
    // cut by the clip.
    int cols = res.tileCols > 0 ? res.tileCols : (res.wd + iw - 1) / iw;
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        // A plain <img> has 1 row and 1 column, drawn once at the corner.
        g.drawImage(img, col * iw, row * ih, this);
      }
    }
  }

  ImgRes loadImg(Label lb, Rectangle r) {
    int tileRows = 1;
    int tileCols = 1;
    String name = null;
    StringTokenizer st = new StringTokenizer(lb.getText());
    // Skips the <img> token itself.
    st.nextToken();
    while (st.hasMoreTokens()) {
      String tok = st.nextToken();
      if (tok.equalsIgnoreCase("<tile>")) {
        // Both 0: the image is tiled across the whole bounds.
        tileRows = 0;
        tileCols = 0;
      } else if (tok.startsWith("<trows=")) {
        // <trows=3> gives 3, the text between = and the last character; the columns then fill the
        // width. A token that is not a number throws NumberFormatException out of paint.
        tileRows = Integer.parseInt(tok.substring(7, tok.length() - 1));
        tileCols = 0;
      } else if (tok.startsWith("<tcols=")) {
        tileCols = Integer.parseInt(tok.substring(7, tok.length() - 1));
        tileRows = 0;
      } else {
        // Any other token is the name; when there are several, the last one wins.
        name = tok;
      }
    }
    // Without a name the image is null, and paintImg draws nothing.
    ImgWrap imgWrap = new ImgWrap(name == null ? null : GlobalCtxt.getImage(name));
    return new ImgRes(imgWrap, r.x, r.y, r.width, r.height, tileRows, tileCols);
  }

  void paintTxt(Graphics g, Label lb, Rectangle r) {
    Txt txt = (Txt) txts.get(lb);
    // Laid out again when dirty or when the width changed; a change in height alone keeps the
    // layout.
    if (txt == null || txt.isDirty || txt.width != r.width) {
      txt = layOut(lb, r.width);
      txts.put(lb, txt);
    }
    // With no background colour, nothing is filled and the panel shows through.
    if (lb.getBackground() != null) {
      g.setColor(lb.getBackground());
      g.fillRect(0, 0, r.width, r.height);
    }
    g.setColor(lb.getForeground());
    int left = 0;
    int top = 0;
    if (txt.boxed) {
      // The width and height are minus 1 because drawRect covers one pixel more than it is given.
      g.drawRect(0, 0, r.width - 1, r.height - 1);
      left = BOX_MARGIN;
      top = BOX_MARGIN;
      Scrollbar sb = scrollbar();
      if (sb != null) {
        // The visible amount is the label's height. The maximum is the text height plus both
        // margins, never less than the label's height. For text 200 high in a label 100 high, the
        // maximum is 206 and the value runs from 0 to 106.
        sb.setValues(sb.getValue(), r.height, 0, Math.max(txt.height + 2 * BOX_MARGIN, r.height));
        // The text moves up by the scroll value.
        top -= sb.getValue();
      }
      // Clipped inside the border, so scrolled text never draws over it.
      g.clipRect(1, 1, r.width - 2, r.height - 2);
    }
    for (Enumeration e = txt.words.elements(); e.hasMoreElements();) {
      Word w = (Word) e.nextElement();
      g.setFont(w.font);
      // w.y is the baseline that endLine set.
      g.drawString(w.text, left + w.x, top + w.y);
    }
  }

  /**
   * The first Scrollbar child; every boxed label on the panel shares it.
   */
  Scrollbar scrollbar() {
    Component comps[] = getComponents();
    for (int i = 0; i < comps.length; i++) {
      if (comps[i] instanceof Scrollbar) {
        return (Scrollbar) comps[i];
      }
    }
    return null;
  }

  /**
   * Lays the label's words out in lines no wider than width, each tag
   * changing the font of the words after it.
   */
  Txt layOut(Label lb, int width) {
    Txt txt = new Txt();
    txt.width = width;
    // Used when the label has no font of its own.
    Font base = lb.getFont() != null ? lb.getFont() : GlobalCtxt.initFn_g;
    // Counters, not flags: nested <b> tags need as many </b>, and a stray closing tag stops at 0.
    int bold = base.isBold() ? 1 : 0;
    int italic = base.isItalic() ? 1 : 0;
    // A stack: </N> pops the latest size whatever N is, and an empty stack means the base font's
    // size.
    Vector sizes = new Vector();
    if (lb.getText().trim().startsWith("<BW>")) {
      txt.boxed = true;
      // The words wrap within the margins on both sides.
      width -= 2 * BOX_MARGIN;
    }
    Vector line = new Vector();
    int x = 0;
    int y = 0;
    // GlobalCtxt.getApplet() must be a PseudoApplet here, or this cast throws.
    StringTokenizer st = ((PseudoApplet) GlobalCtxt.getApplet()).getStringTokenizer(lb.getText());
    while (st.hasMoreTokens()) {
      String tok = st.nextToken();
      while (tok.length() > 0) {
        int end = tok.indexOf('>');
        // A '<' with no '>' after it is text. For example, "<b>Hello" gives the tag "b" and leaves
        // "Hello".
        if (tok.charAt(0) == '<' && end > 0) {
          // a tag, which may have a word right after it
          String tag = tok.substring(1, end).toLowerCase();
          tok = tok.substring(end + 1);
          if (tag.equals("br")) {
            y = endLine(txt, line, y);
            x = 0;
          } else if (tag.equals("b") || tag.equals("/b")) {
            bold = Math.max(0, bold + (tag.equals("b") ? 1 : -1));
          } else if (tag.equals("i") || tag.equals("/i")) {
            italic = Math.max(0, italic + (tag.equals("i") ? 1 : -1));
          } else if (tag.matches("\\d+")) {
            int size = Integer.parseInt(tag);
            // Clamped before it is pushed: <200> pushes maxFnSz_g when that is smaller.
            sizes.addElement(Integer.valueOf(Math.max(GlobalCtxt.minFnSz_g,
                                                  Math.min(GlobalCtxt.maxFnSz_g, size))));
          } else if (tag.matches("/\\d+") && !sizes.isEmpty()) {
            sizes.removeElementAt(sizes.size() - 1);
          }
          // Every tag, known or not, is dropped from the text; the rest of the token is read
          // again.
          continue;
        }
        // Searched from 1, so the text runs up to the next tag, as in "Hello<br>".
        int lt = tok.indexOf('<', 1);
        String text = lt > 0 ? tok.substring(0, lt) : tok;
        // Each piece is a word of its own, so text split by a tag is drawn with a space after its
        // first part.
        tok = lt > 0 ? tok.substring(lt) : "";
        Word w = new Word();
        w.text = text;
        w.font = new Font(base.getName(),
                          (bold > 0 ? Font.BOLD : 0) | (italic > 0 ? Font.ITALIC : 0),
                          sizes.isEmpty() ? base.getSize()
                                          : ((Integer) sizes.lastElement()).intValue());
        FontMetrics fm = getFontMetrics(w.font);
        int ww = fm.stringWidth(text);
        // Only when x > 0: a word wider than the line starts a line of its own instead of wrapping
        // forever.
        if (x > 0 && x + ww > width) {
          y = endLine(txt, line, y);
          x = 0;
        }
        w.x = x;
        line.addElement(w);
        // A space in the word's own font follows each word, the last on a line too.
        x += ww + fm.stringWidth(" ");
      }
    }
    // The last line is ended as well; for empty text the height is 0.
    txt.height = endLine(txt, line, y);
    return txt;
  }

  /**
   * Puts the words of a line on its baseline below y, and returns the
   * top of the next line.
   */
  int endLine(Txt txt, Vector line, int y) {
    // A line is as tall as its largest ascent plus its largest descent and leading, so mixed sizes
    // share one baseline. An empty line, as between <br><br>, adds no height.
    int ascent = 0;
    int descent = 0;
    for (Enumeration e = line.elements(); e.hasMoreElements();) {
      FontMetrics fm = getFontMetrics(((Word) e.nextElement()).font);
      ascent = Math.max(ascent, fm.getAscent());
      descent = Math.max(descent, fm.getDescent() + fm.getLeading());
    }
    for (Enumeration e = line.elements(); e.hasMoreElements();) {
      Word w = (Word) e.nextElement();
      w.y = y + ascent;
      txt.words.addElement(w);
    }
    // Emptied, so the caller can fill the same vector with the next line.
    line.removeAllElements();
    return y + ascent + descent;
  }
}
