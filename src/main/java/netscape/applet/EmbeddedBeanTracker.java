package netscape.applet;

import java.awt.Frame;
import java.net.URL;

import netscape.application.Application;
import netscape.application.Color;
import netscape.application.FoundationPanel;
import netscape.application.Rect;
import netscape.application.RootView;
import netscape.util.Enumeration;

/**
 * Instances of this class are passed out to
 * objects that implement EmbeddedBeanOwner and EmbeddedProgramOwner.
 * <br><br>
 * EmbeddedBeanTracker provides a number of useful methods for those
 * defining their own owners. Currently we have:
 * <br><br>
 * 1. codebaseURL()		         - returns the program's code base.
 * <br>2. documentURL()	                 - returns the document's base.
 * <br>3. attribute(String name)	         - returns the value of an HTML attribute for this OBJECT.
 * <br>4. parameter(String name)	         - returns the value of an HTML parameter for this OBJECT.
 * <br>5. parameterKeys()	                 - returns the set of parameter names for this OBJECT.
 * <br>6. parameterValues()	         - returns the set of parameter values for this OBJECT.
 * <br>7. application()	                 - returns the global Application object for this TASK.
 * <br> 8. bounds()	                 - returns the bounds of the embedded object.
 * <br> 9. Frame		                 - returns the Frame that contains the embedded object.
 * <br> 10. RootView	                 - a rootView for AWT components implements Foundation components.
 * <br>11. className()                    - returns the name of the core class, specified in CLASSID.
 * <br>12.  systemDefaultBeanOwner()      - returns the system default EmbeddedBeanOwner.
 * <br>13. programDefaultBeanOwner()      - returns the default EmbeddedBeanOwner for this program.
 * <br>14. setActualObject               - sets the actual object this EmbeddedBeanTracker represents.
 * <br>15. getActualObject               - returns the actual object this EmbeddedBeanTracker represents.
 * <br><br>
 */
public class EmbeddedBeanTracker {
    /**
     * Every accessor below reads or writes through this object, so the tracker reflects later
     * changes to it.
     */
    EmbeddedObject eop;

    EmbeddedBeanTracker(EmbeddedObject eop) {
        this.eop = eop;
    }

    /** The class on which this embedded program is based.
     * <br>For applets this is the name of the subclass of java.applet.Applet.
     * <br>For Beans this is the name of the CLASSID.
     */
    public String className() {
        return eop.className;
    }

    /** A URL for the document in which the embedded object appears. This
     * is usually the browser's current URL. */
    public URL documentURL() {
        return eop.documentURL();
    }

    /** A URL for the location of the embedded program. */
    public URL codebaseURL() {
        return eop.codebaseURL();
    }

    /** Return the string value of a named HTML attribute for this OBJECT/EMBED */
    public String attribute(String name)  {
        // initObject stores attribute names in lowercase, so the name is lowercased before lookup:
        // "WIDTH" and "width" find the same value. An attribute that was not given yields null.
        return (String) eop.attributes().get(name.toLowerCase());
    }

    /** Return the string value of a param for this OBJECT/EMBED */
    public String parameter(String name)  {
        // Parameter names are matched case-insensitively, as in attribute(). A missing parameter
        // yields null.
        return (String) eop.parameters().get(name.toLowerCase());
    }

    /** Return an enumeration of the names of the parameters for this OBJECT/EMBED */
    public Enumeration parameterKeys() {
        // The names come back in their stored lowercase form, not as written in the tag.
        return eop.parameters().keys();
    }

    /** Return an enumeration of the values of the parameters for this OBJECT/EMBED */
    public Enumeration parameterValues() {
        return eop.parameters().elements();
    }

    /** The global Application object for this EMBEDDED PROGRAM.
        This is shared by all embedded trackers
        associated with this program.
    */
    public Application application() {
        return eop.task.application();
    }

    /** A rectangle that defines the embedded object's bounding box.
        The upper left corner is always at (0, 0).
    */
    public Rect bounds() {
        // For a bean made from a tag, width and height are the parsed WIDTH and HEIGHT. Each
        // defaults to 50 when missing or not numeric, so such a bean reports (0, 0, 50, 50).
        return new Rect(0, 0, eop.width, eop.height);
    }

    /**
     * For a bean, this is the object that reflectObject hands back to JavaScript.
     */
    public void setActualObject(Object actualObject) {
        eop.actualObject = actualObject;
    }

    public Object getActualObject() {
        return eop.actualObject;
    }

    /** The Frame in which this object appears. */
    public Frame frame() {
        return eop.frame;
    }

    /** For the embeddable AWT components, lazily creates a
     * FoundationPanel inside the object's frame and returns
     * its RootView. Returns null if there is no frame.
     */
    synchronized public RootView rootView() {
	// Synchronized so two callers cannot each build a panel and add it to the frame. The first
	// call creates the panel and later calls reuse eop.panel.
	if (eop.frame == null) 
	    return null;
	if(eop.panel != null) 
	  return eop.panel.rootView();

	// The panel is sized to the object's bounds before it is added. The frame is then validated so
	// it lays out the new child.
	eop.panel = new FoundationPanel();
        eop.panel.rootView().setColor(Color.lightGray);
	eop.panel.resize(eop.width, eop.height);
	eop.frame.add(eop.panel);
	eop.frame.validate();
	return eop.panel.rootView();
    }
    
    /** The system default EmbeddedBeanOwner for embedded programs.
    */
    public EmbeddedBeanOwner systemDefaultBeanOwner() {
	return EmbeddedObject.defaultBeanOwner;
    }
    
    /** 
     * The default EmbeddedBeanOwner for this program.
     * <br>If one has specified an explicit EmbeddedBeanOwner
     * for this program, that will be returned. 
     * If not, this returns a reference to the system default 
     * owner.
     */
    public EmbeddedBeanOwner programDefaultBeanOwner() {
	// init() fills this in. It is defaultBeanOwner unless the "embedded owner" parameter named a
	// class implementing EmbeddedBeanOwner.
	return eop.taskOwner.beanOwner;
    }

}
