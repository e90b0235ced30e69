package netscape.applet;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads a task's classes from its archive, when one is given, and its
 * codebase, after the system's own classes.
 */
class AppletClassLoader extends URLClassLoader {
    AppletClassLoader(MozillaAppletContext context, URL codebaseURL, URL archiveURL) {
        // The archive, when given, is searched before the codebase; the context is not kept.
        super(archiveURL == null ? new URL[] { codebaseURL }
                                 : new URL[] { archiveURL, codebaseURL });
    }
}
