/*
 * Hook bound to one PC, with an empty aboutToExecute callback.
 */
package netscape.debug;

public class InstructionHook extends Hook {

    public InstructionHook(PC pc) {
        this.pc = pc;
    }

    public PC getPC() {
        return pc;
    }

    void aboutToExecute(ThreadState ts) {
    }

    private PC pc;

}
