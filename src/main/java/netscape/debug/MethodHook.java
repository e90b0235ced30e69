/*
 * Hook tied to one Method, with empty entry and exit callbacks that receive the thread state and
 * method.
 */
package netscape.debug;

import java.lang.reflect.Method;

public class MethodHook extends Hook {

    public MethodHook(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    void justEntered(ThreadState ts, Method method) {
    }

    void aboutToExit(ThreadState ts, Method method) {
    }

    private Method method;

}
