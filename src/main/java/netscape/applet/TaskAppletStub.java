/*
 * Supplies an application's applet with the codebase, document base and parameters of the owner's
 * current program, read fresh on every call, along with the TaskAppletContext the stub was built
 * with.
 */
package netscape.applet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

class TaskAppletStub implements AppletStub {
	TaskAppletContext context;
	EmbeddedProgramTaskOwner taskOwner;

	TaskAppletStub(TaskAppletContext context) {
		this.context = context;
		this.taskOwner = context.taskOwner;
	}

	public void appletResize(int width, int height) {
		/* do nothing */
	}

	public AppletContext getAppletContext() {
		return context;
	}

	public URL getCodeBase() {
		return taskOwner.codebaseURL();
	}

	public URL getDocumentBase() {
		return taskOwner.documentURL();
	}

	/**
	 * The name is lowercased before lookup, so parameter names match regardless of case.
	 */
	public String getParameter(String name) {
		return (String)taskOwner.parameters().get(name.toLowerCase());
	}

	/**
	 * Reports active unconditionally.
	 */
	public boolean isActive() {
		return true;
	}
}
