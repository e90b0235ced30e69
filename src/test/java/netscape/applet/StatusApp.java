package netscape.applet;

import java.net.URL;

import netscape.application.Application;

/** A program for a tag: it sends its "status" and "next" params to the browser, then runs. */
public class StatusApp extends Application {
    public void run() {
        try {
            applet().showStatus(applet().getParameter("STATUS"));
            // A malformed "next" param ends run with a RuntimeException before super.run.
            applet().getAppletContext().showDocument(new URL(applet().getParameter("next")), "_blank");
        } catch (java.net.MalformedURLException e) {
            throw new RuntimeException(e);
        }
        super.run();
    }
}
