/*
 * Checks how the exception builds its message and what it writes to standard error. The key is
 * prefixed with "security." and looked up as a system property, the prefixed key itself being used
 * when the property is absent; the first detail joins the message after a colon. Making the
 * exception prints a "# Security Exception" line to standard error, and a stack trace as well only
 * when the verbose property is set.
 */
package netscape.security;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AppletSecurityExceptionTest {
    static final String VERBOSE = "signed.applets.verbose_security_exception";

    /** What the exception made by the call prints to standard error. */
    static String printed(Runnable call) {
        // The old stream is restored in finally, so a call that throws cannot leave standard error
        // redirected for later tests.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            call.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    @Test
    public void messageComesFromTheSecurityProperty() {
        System.setProperty("security.test.denied", "Access denied");
        try {
            assertEquals("Access denied", new AppletSecurityException("test.denied").getMessage());
        } finally {
            System.clearProperty("security.test.denied");
        }
        // With the property cleared, the message falls back to the prefixed key.
        assertEquals("security.test.denied", new AppletSecurityException("test.denied").getMessage());
    }

    @Test
    public void detailsFollowTheMessageAndAllGoToStandardError() {
        assertEquals("security.k: d", new AppletSecurityException("k", "d").getMessage());
        // Only the first detail enters the message, but the key and all details go, joined by
        // colons, to the error line.
        assertEquals("# Security Exception: k:d:d2" + System.lineSeparator(), printed(() ->
            assertEquals("security.k: d", new AppletSecurityException("k", "d", "d2").getMessage())));
    }

    @Test
    public void toStringAddsThePrivilegeLineOfATarget() {
        Target target = new Target("UniversalFileRead", "reading your files");
        // With a target, the text gets a second line naming the privilege and its description.
        assertEquals(AppletSecurityException.class.getName() + ": security.k: d\n"
                     + "#  UniversalFileRead privilege not enabled: reading your files",
                     new AppletSecurityException(target, "k", "d").toString());
        assertEquals(AppletSecurityException.class.getName() + ": security.k",
                     new AppletSecurityException("k").toString());
    }

    @Test
    public void stackTraceIsPrintedOnlyWhenThePreferenceIsOn() {
        assertEquals("# Security Exception: k" + System.lineSeparator(),
                     printed(() -> new AppletSecurityException("k")));
        System.setProperty(VERBOSE, "true");
        try {
            String err = printed(() -> new AppletSecurityException("k"));
            // Lines of the form tab, "at", this test class show that a stack trace was printed.
            assertTrue(err, err.contains("\tat " + getClass().getName()));
        } finally {
            System.clearProperty(VERBOSE);
        }
    }
}
