/*
 * Stand-in for the user-interface library's netscape.application.Application, which these
 * machines lack: it owns an EventLoop that run() processes until stopRunning(), and the
 * java.applet.Applet it runs in (its stub is set by the task owner).
 */
package netscape.application;

import java.applet.Applet;

public class Application {
    EventLoop eventLoop = new EventLoop();
    Applet applet = new Applet();
    AppletResources appletResources = new AppletResources();

    public EventLoop eventLoop() {
        return eventLoop;
    }

    public Applet applet() {
        return applet;
    }

    public AppletResources appletResources() {
        return appletResources;
    }

    public void run() {
        eventLoop.run();
    }

    public void stopRunning() {
        eventLoop.stopRunning();
    }
}
