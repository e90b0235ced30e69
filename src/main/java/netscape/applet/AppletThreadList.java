package netscape.applet;

/** A task and the thread group of its threads, handed to the AppletThreadKiller. */
class AppletThreadList {
    TaskThreadGroup group;
    Task task;

    /**
     * Neither value is checked; kill reads both.
     */
    AppletThreadList(TaskThreadGroup group, Task task) {
        this.group = group;
        this.task = task;
    }
}
