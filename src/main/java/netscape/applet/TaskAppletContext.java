/*
 * Acts as the AppletContext for an application run by a task. It forwards document and status
 * display to native calls tagged with the owner's current frame context, and keeps a per-context
 * table of named input streams. Applet lookups return null, and audio clips and images are created
 * directly from their URLs.
 */
package netscape.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import netscape.application.AWTCompatibility;

class TaskAppletContext implements AppletContext {
	EmbeddedProgramTaskOwner taskOwner;
	Hashtable streams = new Hashtable();

	TaskAppletContext(EmbeddedProgramTaskOwner taskOwner) {
		this.taskOwner = taskOwner;
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration getApplets() {
		// do we return just the objects associated with this
		// context?
		return null;
	}

	public AudioClip getAudioClip(URL url) {
		return new AppletAudioClip(url);
	}

	public Image getImage(URL url) {
		return AWTCompatibility.awtToolkit().getImage(url);
	}

	/**
	 * With no target given, the document is shown with the target "_top".
	 */
	public void showDocument(URL url) {
		showDocument(url, "_top");
	}

	/**
	 * The frame context comes from the owner's current program, which is the first started program
	 * if there is one and otherwise the first program.
	 */
	public void showDocument(URL url, String target) {
		EmbeddedObjectNatives.pShowDocument(taskOwner.frameContext(),
						    url.toExternalForm(),
						    null,
						    target);
	}

	public void showStatus(String status) {
		EmbeddedObjectNatives.pShowStatus(taskOwner.frameContext(), status);
	}

	public void setStream(String key, InputStream stream) {
		// A null stream removes the key, as AppletContext requires.
		if (stream == null)
			streams.remove(key);
		else
			streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return (InputStream)streams.get(key);
	}

	public Iterator getStreamKeys() {
		return streams.keySet().iterator();
	}
}
