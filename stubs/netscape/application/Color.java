/*
 * Stand-in for the user-interface library's netscape.application.Color, which these machines
 * lack: a colour, kept as its AWT colour.
 */
package netscape.application;

public class Color {
    public static final Color lightGray = new Color(java.awt.Color.lightGray);

    java.awt.Color awtColor;

    Color(java.awt.Color awtColor) {
        this.awtColor = awtColor;
    }
}
