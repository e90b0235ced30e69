/*
 * Names a position in a Java method as a Method plus an integer offset, so it can serve as a key
 * in DebugController's instruction-hook table.
 */
package netscape.debug;

import java.lang.reflect.Method;

public class JavaPC extends PC {

    JavaPC(Method method, int pc) {
        this.method = method;
        this.pc = pc;
    }

    public Method getMethod() {
        return method;
    }

    public native SourceLocation getSourceLocation();

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JavaPC)) {
            return false;
        }
        JavaPC mypc = (JavaPC)o;
        // Methods are compared by identity, not equals, so two distinct Method objects for the
        // same method give unequal PCs.
        if (mypc.method == this.method && mypc.pc == this.pc) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // This matches equals, because equal PCs share the same Method object and offset and so
        // the same sum. For example, offset 5 adds 5 to the method's hash.
        return method.hashCode() + pc;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("<PC ");

        buf.append(method);
        buf.append("+");
        buf.append(pc);
        buf.append(">");
        return buf.toString();
    }

    private Method method;
    private int pc;

}
