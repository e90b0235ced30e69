/*
 * Stand-in for what the user-interface library's Application.appletResources() returns, which
 * these machines lack: it keeps the base URL of the application's resources.
 */
package netscape.application;

import java.net.URL;

public class AppletResources {
    URL baseURL;

    public void setBaseURL(URL baseURL) {
        this.baseURL = baseURL;
    }
}
