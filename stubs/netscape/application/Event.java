/*
 * Stand-in for the user-interface library's netscape.application.Event, which these machines
 * lack: what an EventLoop processes.
 */
package netscape.application;

public class Event {
    /** Done by the EventLoop that takes this event; a plain event does nothing. */
    void process() {
    }
}
