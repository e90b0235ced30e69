/*
 * Describes a method by its declaring class and an integer handle. Its name, signature and
 * exception-catch check are resolved natively.
 */
package netscape.debug;

public class MyMethod
{
    MyMethod(Class clazz, int ptr) {
	this.clazz = clazz;
	this.ptr = ptr;
    }

    public native String getName();

    public native String getSig();

    public Class getDeclaringClass() {
	return clazz;
    }

    public native boolean catchesException(Throwable t, 
					   PC startpc);

    public String toString() {
	return (clazz.getName()+"."+getName()+getSig());
    }
    /**
     * Sums the class, name and signature hashes. equals is not overridden, so equality stays
     * identity-based.
     */
    public int hashCode() {
	return clazz.hashCode()+getName().hashCode()+getSig().hashCode();
    }
    private Class clazz;
    private int ptr;
}
