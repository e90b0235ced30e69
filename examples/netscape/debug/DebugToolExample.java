/*
 * Runs a debugger tool's side of netscape.debug. A DebugManager that prints what reaches it is
 * registered, then sent a break and an uncaught exception. VM, instruction and thread hooks are
 * set on the DebugController and read back, and a sleeping thread is interrupted through the
 * controller. The native library is loaded first, since the VM natives behind these calls come
 * from it.
 */
package netscape.debug;

import java.lang.reflect.Method;

/**
 * Example: the part a debugger tool plays. It registers a DebugManager that
 * prints what it receives, sets and reads back the VM, instruction and
 * thread hooks, and interrupts a sleeping thread. The VM's natives come
 * from the browser stand-in's library (stubs/browser.c).
 */
public class DebugToolExample {

    public static void main(String args[]) throws Exception {
        // Throws UnsatisfiedLinkError when no browser library is on java.library.path.
        System.loadLibrary("browser");
        Debugger.setDebugManager(new DebugManager() {
            public void debugBreak() {
                System.out.println("manager received debugBreak");
            }

            public void uncaughtException(Thread thread, Throwable exception) {
                System.out.println("manager received uncaughtException in "
                                   + thread.getName() + ": " + exception);
            }
        });
        Debugger.debugBreak();
        Debugger.uncaughtException(Thread.currentThread(), new IllegalStateException("example"));

        DebugController controller = DebugController.getDebugController();
        VMHook vmHook = new VMHook();
        controller.setVMHook(vmHook);
        System.out.println("VM hook read back: " + (controller.getVMHook() == vmHook));

        Method main = DebugToolExample.class.getMethod("main", String[].class);
        JavaPC pc = new JavaPC(main, 4);
        controller.setInstructionHook(pc, new InstructionHook(pc));
        // The lookup uses a fresh JavaPC equal to pc, not pc itself, so it shows that hooks are
        // found by PC equality.
        System.out.println("instruction hook read back at "
                           + controller.getInstructionHook(new JavaPC(main, 4)).getPC());

        Thread sleeper = new Thread("sleeper") {
            public void run() {
                try {
                    // A minute's sleep leaves the interrupt plenty of time to land; "slept on"
                    // printed after it means the interrupt never reached this thread.
                    Thread.sleep(60000);
                    System.out.println("sleeper slept on");
                } catch (InterruptedException e) {
                    System.out.println("sleeper interrupted");
                }
            }
        };
        ThreadHook threadHook = new ThreadHook(sleeper);
        controller.setThreadHook(sleeper, threadHook);
        System.out.println("thread hook read back for "
                           + controller.getThreadHook(sleeper).getThread().getName());
        sleeper.start();
        controller.sendInterrupt(sleeper);
        // join keeps main alive until the sleeper has printed one of its two messages.
        sleeper.join();
    }
}
