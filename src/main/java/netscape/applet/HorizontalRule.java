/*
 * Draws a two-pixel horizontal divider as an AWT canvas: a dark line on the top row and a light
 * line on the row below, each spanning the component's full width.
 */
package netscape.applet;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

class HorizontalRule extends Canvas
    {
    Color dark = new Color(0x666666), light = new Color(0xeeeeee);
    
    /**
     * The width is taken from the parent's current size, so the rule stretches across its
     * container, while the height is fixed at the two rows that paint draws.
     */
    public Dimension preferredSize()
        {
        Dimension d = getParent().size();
        d.height = 2;
        return d;
        }
    
    public void paint(Graphics g)
        {
        Dimension size = size();
        
        g.setColor(dark);
        g.drawLine(0, 0, size.width - 1, 0);
        g.setColor(light);
        g.drawLine(0, 1, size.width - 1, 1);
        }
    }
