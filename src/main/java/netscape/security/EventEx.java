/*
 * AWT Event with a package constructor forwarding target, id and argument.
 */
package netscape.security;

import java.awt.Event;

class EventEx extends Event
{  static final int CNTR_PANEL_RESIZED=-1;
   EventEx(Object tgt,int id,Object arg)
   { super(tgt,id,arg); }
}
