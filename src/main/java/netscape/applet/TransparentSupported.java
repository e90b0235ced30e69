package netscape.applet;

import java.awt.Graphics;

/**
Defines an interface instructing a lightweight component to render
itself transparently.
<P>
Making the component transparent 
allows any areas not drawn by the component to show through 
to what is below and gives you more control over what is displayed. 
<P>
To make a component transparent, just
implement transparency in the component's paint method.
</P>
*/
public interface TransparentSupported
	{
/**
 * Returns a graphics context for drawing
 * transparent regions of the specified component. 
 */
	public Graphics getGraphicsForTransparent(int theComponent);
	}
