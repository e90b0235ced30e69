package netscape.security;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Leaves each component where it was put, and moves and grows those with
 * RszHints as the container grows beyond its start: the Rectangle given,
 * or its size at the first layout when that is null.
 */
class XYLayout implements LayoutManager {

  Rectangle start;
  Hashtable hints = new Hashtable();

  XYLayout(Rectangle start) {
    this.start = start;
  }

  /**
   * The component's bounds at this moment are where the hints start from.
   */
  void setHints(Component comp, RszHints rszHints) {
    // Call this once the component has its bounds; moving it by hand later is undone at the next
    // layout.
    rszHints.start = comp.getBounds();
    hints.put(comp, rszHints);
  }

  /**
   * Components without hints are never moved by this layout.
   */
  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    hints.remove(comp);
  }

  public Dimension preferredLayoutSize(Container parent) {
    // The container's current size is both its preferred and minimum size, so packing never
    // changes it.
    return parent.getSize();
  }

  public Dimension minimumLayoutSize(Container parent) {
    return parent.getSize();
  }

  public void layoutContainer(Container parent) {
    Dimension size = parent.getSize();
    if (start == null) {
      // The first layout fixes start, so that layout moves nothing.
      start = new Rectangle(size);
    }
    // Negative when the container shrinks, which moves components back and shrinks them.
    int dw = size.width - start.width;
    int dh = size.height - start.height;
    Enumeration comps = hints.keys();
    while (comps.hasMoreElements()) {
      Component comp = (Component) comps.nextElement();
      RszHints h = (RszHints) hints.get(comp);
      // Worked out from start each time, so rounding never adds up: wd of 0.5 with dw of 41 grows
      // the component by 21, from Math.round(20.5).
      comp.setBounds(h.start.x + (int) Math.round(h.x * dw),
                     h.start.y + (int) Math.round(h.y * dh),
                     h.start.width + (int) Math.round(h.wd * dw),
                     h.start.height + (int) Math.round(h.ht * dh));
    }
  }
}
