/*
 * Hook tied to one ThreadGroup, with empty callbacks for a new thread, a new subgroup and a group
 * about to be destroyed.
 */
package netscape.debug;

public class ThreadGroupHook extends Hook {

    public ThreadGroupHook(ThreadGroup tg) {
        this.tg = tg;
    }

    public ThreadGroup getThreadGroup() {
        return tg;
    }

    void justCreatedThread(ThreadState ts, Thread new_t) {
    }

    void justCreatedThreadGroup(ThreadState ts, ThreadGroup new_tg) {
    }

    void aboutToDestroy(ThreadState ts, ThreadGroup dying_tg) {
    }

    private ThreadGroup tg;

}
