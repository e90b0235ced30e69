/*
 * Stand-in for the user-interface library's netscape.application.FoundationPanel, which these
 * machines lack: an AWT panel showing its RootView, painted in the view's colour.
 */
package netscape.application;

import java.awt.Graphics;
import java.awt.Panel;

public class FoundationPanel extends Panel {
    RootView rootView = new RootView();

    public RootView rootView() {
        return rootView;
    }

    public void paint(Graphics g) {
        g.setColor(rootView.color.awtColor);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
