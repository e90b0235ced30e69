package netscape.debug;

/**
 * Package-private constructor; the owner, entry count and waiters are read through native calls
 * each time.
 */
public class MonitorInfo {

    MonitorInfo(Object monitoredObject) {
        this.monitoredObject = monitoredObject;
    }

    public Object getMonitoredObject() {
        return monitoredObject;
    }

    public native Thread getOwner();

    public native int getEntryCount();

    /**
     * return threads waiting on this monitor.
     */
    public native Thread[] getMonitorWaiters();

    /**
     * return threads waiting on this monitor's condition variable.
     */
    public native Thread[] getConditionWaiters();

    /**
     * The monitored object.
     */
    private Object monitoredObject;

}
