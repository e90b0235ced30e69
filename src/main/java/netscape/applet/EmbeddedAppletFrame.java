package netscape.applet;

import java.awt.Frame;

/** The frame in which the browser shows an embedded object. */
class EmbeddedAppletFrame extends Frame {
    /** The browser's data for this frame: the id of the object it shows. */
    int pData;
}
