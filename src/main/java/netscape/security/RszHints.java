package netscape.security;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * How a component follows its container when it is resized: of the
 * container's growth dw and dh, x moves it by x·dw, y by y·dh, and it grows
 * by wd·dw in width and ht·dh in height. XYLayout keeps in start the
 * component's bounds that these apply to.
 */
class RszHints {

  double x;
  double y;
  double wd;
  double ht;

  /** The longer form's other values, kept as they are given. */
  double anchors[];
  Component neighbours[];

  /**
   * Set by XYLayout.setHints, which must come before the first layout that reads it.
   */
  Rectangle start;

  RszHints(double x, double y, double wd, double ht) {
    // The short form: the anchors are all 0 and the neighbours all null.
    this(x, y, wd, ht, 0, 0, 0, 0, null, null, null, null);
  }

  RszHints(double x, double y, double wd, double ht,
           double a1, double a2, double a3, double a4,
           Component n1, Component n2, Component n3, Component n4) {
    // For example, x of 0.5 with a container 40 pixels wider moves the component 20 to the right.
    this.x = x;
    this.y = y;
    this.wd = wd;
    this.ht = ht;
    // Kept as given; XYLayout reads only x, y, wd, ht and start.
    anchors = new double[] { a1, a2, a3, a4 };
    neighbours = new Component[] { n1, n2, n3, n4 };
  }
}
