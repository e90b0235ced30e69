/*
 * Records a line and PC for a Java source file, building the stored name from the directory part
 * of pathname plus a separate filename.
 */
package netscape.debug;

public class JavaSourceLocation extends SourceLocation {

    public JavaSourceLocation(String pathname,
                              String filename,
                              int lineno,
                              PC pc) {
        // Keep the directory part of the path, delimited with
        // forward slashes, and append the file name to it.
        StringBuffer pathbuf = new StringBuffer();
        int slash = 0;
        int pos = 0;
        // Copies each segment that ends in '/' and drops whatever follows the last slash. Pathname
        // "a/b/c.java" with filename "D.java" gives "a/b/D.java". A pathname with no slash gives
        // just filename.
        while ((slash = pathname.indexOf('/', pos)) >= 0) {
            pathbuf.append(pathname.substring(pos, slash));
            pathbuf.append("/");
            pos = slash+1;
        }
        pathbuf.append(filename);
        this.filename = pathbuf.toString();
        this.lineno = lineno;
        this.pc = pc;
    }

    public String getFile() {
        return filename;
    }

    public int getLine() {
        return lineno;
    }

    public synchronized PC getPC() {
        return pc;
    }

    String filename;
    private int lineno;
    private PC pc;
}
