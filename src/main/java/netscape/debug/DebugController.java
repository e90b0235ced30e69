/*
 * Keeps one shared controller that records debugger hooks: a VM-wide hook in a field, instruction
 * hooks in a table keyed by PC, and thread hooks handled in native code. Each setter returns the
 * hook it replaces, so a caller can put the previous one back. Field hooks are never stored.
 */
package netscape.debug;

import java.lang.reflect.Field;
import java.util.Hashtable;

public class DebugController {

    /**
     * Creates the single instance on first use. Synchronizing on the class makes concurrent first
     * callers receive the same object.
     */
    public static synchronized DebugController getDebugController() {
        if (controller == null) {
            controller = new DebugController();
        }
        return controller;
    }

    public native void sendInterrupt(Thread thread);

    public synchronized VMHook setVMHook(VMHook hook) {
        VMHook oldHook = vmHook;
        vmHook = hook;
        return oldHook;
    }

    public VMHook getVMHook() {
        return vmHook;
    }

    public synchronized InstructionHook setInstructionHook(PC pc, 
							   InstructionHook hook) {
        if (instructionHookTable == null) {
            instructionHookTable = new Hashtable();
        }
        InstructionHook oldHook = (InstructionHook)instructionHookTable.get(pc);
        // The hook is stored before setInstructionHook0 is called with the same PC. A null hook
        // makes Hashtable.put throw NullPointerException before the native call.
        instructionHookTable.put(pc, hook);
        setInstructionHook0(pc);
	return oldHook;
    }

    private native void setInstructionHook0(PC pc);

   public InstructionHook getInstructionHook(PC pc) {
        // The table is created only by the first set call, so until then this returns null for
        // every PC.
        if (instructionHookTable == null) return null;
        return (InstructionHook)instructionHookTable.get(pc);
    }

    public synchronized native ThreadHook setThreadHook(Thread thread, 
							ThreadHook hook);

    public native ThreadHook getThreadHook(Thread thread);

    // Field hooks are not supported; no hook is ever installed.
    public synchronized FieldHook setFieldHook(Field field,
					       FieldHook hook) {
	return null;
    }

    public FieldHook getFieldHook(Field field) {
	return null;
    }


    static private DebugController controller = null;

    private VMHook vmHook;
    private Hashtable instructionHookTable;

}
