/*
 * Stand-in for the user-interface library's netscape.application.EventLoop, which these machines
 * lack: run() processes the events given to addEvent, in order, on the calling thread, until
 * stopRunning(). An event that throws is printed and the loop goes on.
 */
package netscape.application;

import java.util.Vector;

public class EventLoop {
    Vector events = new Vector();
    boolean stopped;

    public synchronized void addEvent(Event event) {
        events.addElement(event);
        notifyAll();
    }

    public synchronized void stopRunning() {
        stopped = true;
        notifyAll();
    }

    public void run() {
        while (true) {
            Event event;
            synchronized (this) {
                while (!stopped && events.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
                if (stopped)
                    return;
                event = (Event) events.remove(0);
            }
            try {
                event.process();
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }
    }
}
