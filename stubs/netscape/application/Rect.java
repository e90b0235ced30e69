/*
 * Stand-in for the user-interface library's netscape.application.Rect, which these machines lack:
 * a rectangle's four numbers.
 */
package netscape.application;

public class Rect {
    public int x, y, width, height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
