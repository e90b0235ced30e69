/*
 * VM-wide hook with empty callbacks for class loading and unloading.
 */
package netscape.debug;

public class VMHook extends Hook {

    void justLoadedClass(ThreadState ts, Class clazz) {
    }

    void aboutToUnloadClass(Class clazz) {
    }
};
