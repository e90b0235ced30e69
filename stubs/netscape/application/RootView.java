/*
 * Stand-in for the user-interface library's netscape.application.RootView, which these machines
 * lack: the view a FoundationPanel shows, in its colour.
 */
package netscape.application;

public class RootView {
    Color color = Color.lightGray;

    public void setColor(Color color) {
        this.color = color;
    }
}
