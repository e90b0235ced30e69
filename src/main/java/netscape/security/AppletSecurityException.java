/*
 * Builds security exceptions whose message comes from the system property "security.<key>", or the
 * literal "security.<key>" when that property is unset. Each constructor prints a "# Security
 * Exception" line to standard error and prints the stack trace when the privilege manager's
 * "signed.applets.verbose_security_exception" preference is true. The Target constructors delegate
 * to the plain ones and then record the target, which toString appends as a "privilege not
 * enabled" line.
 */
package netscape.security;

public class AppletSecurityException extends SecurityException  {
    
    /**
     * Stays null unless a Target constructor was used; toString then adds nothing.
     */
    Target target;
    
    /**
     * Constructs an AppletSecurityException with the specified detail message.
     *
     * @param   key the detail message for the exception.
     */
    public AppletSecurityException(String key) {
        super(getProperty(key));

	System.err.println( "# Security Exception: " + key );

	if (AppletSecurity.getPrivilegeManager().
	    getBoolPref("signed.applets.verbose_security_exception")) 
	    printStackTrace ();
    }

    public AppletSecurityException(String key, String detail) {
        super(getProperty(key) + ": " + detail);
	System.err.println( "# Security Exception: " + key + ":" + detail );
	if (AppletSecurity.getPrivilegeManager().
	    getBoolPref("signed.applets.verbose_security_exception")) 
	    printStackTrace ();
    }

    public AppletSecurityException(String key, String detail, String detail2) {
        // detail2 appears only in the standard-error line, never in the exception message.
        super(getProperty(key) + ": " + detail);
	System.err.println( "# Security Exception: " + key + ":" + detail + ":" + detail2);
	if (AppletSecurity.getPrivilegeManager().
	    getBoolPref("signed.applets.verbose_security_exception")) 
	    printStackTrace ();
    }
    
    // get and instantiate the message
    private static String getProperty(String key) {
	// The privilege is enabled just before the read; e.g. key "x" reads property "security.x" and
	// yields "security.x" itself if absent.
	SecurityManager.enablePrivilege("UniversalPropertyRead");
	return System.getProperty("security." + key,
				  "security." + key);
    }

    /**
     * Constructs an AppletSecurityException for the specified privilege target.
     */
    public AppletSecurityException(Target target, String key) {
	this(key);
	this.target = target;
    }

    public AppletSecurityException(Target target, String key, String detail) {
	this(key, detail);
	this.target = target;
    }

    public AppletSecurityException(Target target, String key, String detail, String detail2) {
	this(key, detail, detail2);
	this.target = target;
    }

    public String toString() {
	String s = super.toString();
	if (target != null) {
	    s += ("\n#  " + target.getName() +
		  " privilege not enabled: " + 
		  target.getDescription());
	}
	return s;
    }
}
