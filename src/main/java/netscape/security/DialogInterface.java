/*
 * Callback that gets a frame's events first; returning true consumes them.
 */
package netscape.security;

import java.awt.Event;
import java.awt.Frame;

interface DialogInterface 
{
    public boolean handleEvent( Frame frm, Event ev );
}
