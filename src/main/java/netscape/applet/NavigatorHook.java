/*
 * Subclasses the debug Hook with an aboutToInit callback that does nothing when an applet is about
 * to initialize.
 */
package netscape.applet;

import java.applet.Applet;

import netscape.debug.Hook;
import netscape.debug.ThreadState;

public class NavigatorHook extends Hook
	{
	public void aboutToInit(ThreadState ts, Applet app)
		{
		}
	}
