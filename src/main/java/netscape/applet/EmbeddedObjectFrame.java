package netscape.applet;

import java.awt.Dimension;

/** The frame in which an embedded bean is shown, sized to the object's bounds. */
class EmbeddedObjectFrame extends EmbeddedAppletFrame {
    EmbeddedObject eo;    

    EmbeddedObjectFrame(EmbeddedObject eo) {
        this.eo = eo;
        pData = eo.objectID;
    }
    
    public Dimension minimumSize() {
        // Minimum and preferred size both equal the tag size, so pack() sizes the frame to the
        // object's bounds.
        return new Dimension(eo.width(), eo.height());
    }

    public Dimension preferredSize() {
        return minimumSize();
    }

    public void destroy() {
        // Clears the back-reference so the disposed frame no longer holds the object.
        eo = null;
    }
    
}
