package netscape.applet;

import java.util.Vector;

/**
 * A daemon thread that ends tasks. For each AppletThreadList handed to it,
 * it asks the task to shut down, gives the task's own thread a few seconds to
 * end by itself, stops the threads of its group, waits for them to end, and
 * destroys the group.
 */
class AppletThreadKiller extends Thread {
    /** The thread group under which every task's group is made. */
    static ThreadGroup clientThreadGroup = new ThreadGroup("clientThreadGroup");

    Vector lists = new Vector();

    AppletThreadKiller() {
        // Made in the parent of clientThreadGroup, so stopping a task's group never reaches this
        // thread.
        super(clientThreadGroup.getParent(), "AppletThreadKiller");
        // A daemon, so a killer waiting for work never keeps the VM running.
        setDaemon(true);
        start();
    }

    synchronized void addAppletThread(AppletThreadList list) {
        lists.addElement(list);
        notifyAll();
    }

    public void run() {
        while (true) {
            AppletThreadList list;
            synchronized (this) {
                // Waits in a loop, so a wake-up with nothing queued waits again; interrupts are
                // ignored.
                while (lists.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
                // Taken under the lock but killed outside it, so tasks can be queued while one is
                // being ended.
                list = (AppletThreadList) lists.remove(0);
            }
            try {
                kill(list);
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }
    }

    void kill(AppletThreadList list) throws InterruptedException {
        // A task that ends by itself while it is being killed is handed in twice.
        if (list.group.isDestroyed())
            return;
        try {
            list.task.requestShutdown();
            // The events queued by the owner run on the task's thread, which ends once its program
            // is let go; a program that its owner keeps never ends by itself.
            list.task.thread.join(3000);
        } finally {
            // In finally, so the group is stopped even when the shutdown request throws or the
            // join is interrupted.
            list.group.stop();
            // One spare slot; enumerate returns how many it filled, which may be fewer.
            Thread threads[] = new Thread[list.group.activeCount() + 1];
            int n = list.group.enumerate(threads);
            for (int i = 0; i < n; i++)
                threads[i].join();
            // Reached only after every thread found in the group has ended.
            list.group.destroyItDamnIt();
        }
    }
}
