/*
 * Hook tied to one monitored object, with empty callbacks for locking, unlocking, waiting and
 * reentry, each given the thread state and monitor.
 */
package netscape.debug;

public class MonitorHook extends Hook {

    public MonitorHook(Object monitoredObject) {
        this.monitoredObject = monitoredObject;
    }

    public Object getMonitoredObject() {
        return monitoredObject;
    }

    void justLocked(ThreadState ts, Object monitor) {
    }

    void aboutToUnlock(ThreadState ts, Object monitor) {
    }

    void aboutToWait(ThreadState ts, Object monitor) {
    }

    void justReentered(ThreadState ts, Object monitor) {
    }


    private Object monitoredObject;

}
