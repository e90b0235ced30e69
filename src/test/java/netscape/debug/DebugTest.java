/*
 * Exercises the debugger entry points and their hook bookkeeping: with no debug manager, breaks
 * and uncaught exceptions reach nothing, while a registered manager receives both in call order.
 * The controller is one shared instance, and each of its set methods returns the hook it replaces,
 * keyed by equal program counters or by thread. Also covered are program-counter equality, source
 * path joining, the thread hook's event-kind bit mask, and a stack frame that turns invalid once
 * its thread ends. The native library is loaded once before any test.
 */
package netscape.debug;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class DebugTest {
    @BeforeClass
    public static void vm() {
        System.loadLibrary("browser");
    }

    @Test
    public void withoutAManagerOrDebuggerNothingIsReached() {
        // With both the manager and the java.debugger property cleared there is nowhere to send
        // events, so uncaughtException reports false and debugBreak just returns.
        Debugger.setDebugManager(null);
        System.clearProperty("java.debugger");
        assertFalse(Debugger.uncaughtException(Thread.currentThread(), new Error("lost")));
        Debugger.debugBreak();
    }

    @Test
    public void registeredManagerReceivesBreaksAndUncaughtExceptions() {
        final List<String> received = new ArrayList<>();
        Debugger.setDebugManager(new DebugManager() {
            public void debugBreak() {
                received.add("break");
            }

            public void uncaughtException(Thread thread, Throwable exception) {
                received.add(thread.getName() + " " + exception.getMessage());
            }
        });
        try {
            Debugger.debugBreak();
            assertTrue(Debugger.uncaughtException(new Thread("t1"), new Error("boom")));
            assertEquals(List.of("break", "t1 boom"), received);
        } finally {
            // The manager is static state shared by every test, so it is cleared even when an
            // assertion fails.
            Debugger.setDebugManager(null);
        }
    }

    @Test
    public void controllerReturnsTheHookItReplaces() throws Exception {
        DebugController controller = DebugController.getDebugController();
        assertSame(controller, DebugController.getDebugController());

        VMHook vm1 = new VMHook(), vm2 = new VMHook();
        controller.setVMHook(vm1);
        assertSame(vm1, controller.setVMHook(vm2));
        assertSame(vm2, controller.getVMHook());

        Method method = DebugTest.class.getMethod("controllerReturnsTheHookItReplaces");
        JavaPC pc = new JavaPC(method, 7);
        InstructionHook in1 = new InstructionHook(pc), in2 = new InstructionHook(pc);
        assertNull(controller.setInstructionHook(pc, in1));
        // A fresh JavaPC with the same method and offset 7 finds the hook stored under pc, so the
        // keys compare by value, not by identity.
        assertSame(in1, controller.setInstructionHook(new JavaPC(method, 7), in2));
        assertSame(in2, controller.getInstructionHook(pc));
        assertNull(controller.getInstructionHook(new JavaPC(method, 8)));

        Thread thread = new Thread();
        ThreadHook th1 = new ThreadHook(thread), th2 = new ThreadHook(thread);
        assertNull(controller.setThreadHook(thread, th1));
        assertSame(th1, controller.setThreadHook(thread, th2));
        assertSame(th2, controller.getThreadHook(thread));
        assertNull(controller.getThreadHook(new Thread()));
        // Setting a field hook for a null field where none was set before returns null.
        assertNull(controller.setFieldHook(null, new FieldHook(null)));
    }

    @Test
    public void javaPCsAreEqualForTheSameMethodObjectAndOffset() throws Exception {
        Method m1 = Object.class.getMethod("toString");
        Method m2 = Object.class.getMethod("toString");
        JavaPC pc = new JavaPC(m1, 5);

        assertEquals(pc, new JavaPC(m1, 5));
        assertEquals(pc.hashCode(), new JavaPC(m1, 5).hashCode());
        assertNotEquals(pc, new JavaPC(m1, 6));
        // m2 is a separate Method object for the same toString, and the counters must still
        // differ, so the method part is compared by object, not by equals.
        assertNotEquals(pc, new JavaPC(m2, 5));
        // The text is "<PC ", the method's toString, "+", the offset, then ">".
        assertEquals("<PC public java.lang.String java.lang.Object.toString()+5>", pc.toString());
    }

    @Test
    public void sourceLocationKeepsTheFoldersOfItsPath() {
        // The folders of the class path, a/b, are kept and joined to the source file name; with no
        // folders the file name comes back alone.
        assertEquals("a/b/X.java", new JavaSourceLocation("a/b/X.class", "X.java", 3, null).getFile());
        assertEquals("X.java", new JavaSourceLocation("X.class", "X.java", 3, null).getFile());
    }

    @Test
    public void threadHookObservesChosenEventKinds() {
        ThreadHook hook = new ThreadHook(Thread.currentThread());
        // A new hook observes exceptions but not steps; asking about several bits is true as soon
        // as one of them is observed, which here must be the interrupts bit.
        assertTrue(hook.isObserving(ThreadHook.THR_OBSERVE_EXCEPTIONS));
        assertFalse(hook.isObserving(ThreadHook.THR_OBSERVE_STEPS));
        assertTrue(hook.isObserving(ThreadHook.THR_OBSERVE_STEPS | ThreadHook.THR_OBSERVE_INTERRUPTS));

        // setObserving returns whether the given kinds were observed before the change: false for
        // calls before they are turned on, then true when calls (now on) and steps are turned off
        // together.
        assertFalse(hook.setObserving(ThreadHook.THR_OBSERVE_CALLS, true));
        assertTrue(hook.isObserving(ThreadHook.THR_OBSERVE_CALLS));
        assertTrue(hook.setObserving(ThreadHook.THR_OBSERVE_CALLS | ThreadHook.THR_OBSERVE_STEPS, false));
        assertFalse(hook.isObserving(ThreadHook.THR_OBSERVE_CALLS));
    }

    @Test
    public void stackFrameOfAnEndedThreadIsInvalid() throws Exception {
        Thread thread = new Thread();
        StackFrameInfo frame = new StackFrameInfo(new ThreadState(thread)) {
            // The anonymous frame is its own caller, so getCaller can be checked without a real
            // stack.
            protected StackFrameInfo getCaller0() {
                return this;
            }

            public PC getPC() {
                return null;
            }
        };
        assertTrue(frame.isValid());
        assertSame(frame, frame.getCaller());
        thread.start();
        thread.join();

        // Once the thread has been started and joined it has ended, so the frame reports invalid
        // and getCaller throws, while getThread still answers.
        assertFalse(frame.isValid());
        assertSame(thread, frame.getThread());
        assertThrows(InvalidInfoException.class, frame::getCaller);
    }
}
