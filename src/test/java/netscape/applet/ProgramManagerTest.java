/*
 * Starts programs by name through ProgramManager under a page security manager whose page URL each
 * test sets, then looks them up again. The start helper waits until the task is running or dead,
 * so lookups made right after it see the program. Tasks are found by page and name, so each test
 * uses its own page URL to keep its programs apart from the others.
 */
package netscape.applet;

import static org.junit.Assert.*;

import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

/** Scripts of the page in the browser's security context start and find programs. */
public class ProgramManagerTest {
    static BrowserStandIn.PageSecurityManager security = new BrowserStandIn.PageSecurityManager();

    @BeforeClass
    public static void browser() {
        // Touching lines runs the static setup of HostLines (native library, AWT, output capture)
        // before the security manager is installed on the next line.
        assertNotNull(HostLines.lines);
        System.setSecurityManager(security);
    }

    static Task start(String name) {
        ProgramManager.startProgram(name, "netscape.application.Application", null);
        Task task = Task.taskNamed(security.page, name);
        task.waitUntilRunningOrDead();
        return task;
    }

    static int programs(String name) {
        // The cast assumes the task for this page and name has an embedded-program owner; count
        // gives how many programs it holds.
        return ((EmbeddedProgramTaskOwner) Task.taskNamed(security.page, name).taskOwner()).count();
    }

    @Test
    public void startedProgramIsFoundFromItsPageOnly() throws Exception {
        security.page = new URL("file:/site/shop/");
        Task task = start("Shop");

        assertNotNull(task.application());
        assertSame(task.application(), ProgramManager.findProgram("Shop"));
        assertNull(ProgramManager.findProgram("Other"));
        // With the page switched, the same name is no longer found, since lookup goes by the
        // current page.
        security.page = new URL("file:/site/other/");
        assertNull(ProgramManager.findProgram("Shop"));
    }

    @Test
    public void startingARunningProgramAgainAddsNothing() throws Exception {
        security.page = new URL("file:/site/twice/");
        // Starting each name twice in crossed order must still leave one program per task.
        start("First");
        start("Second");
        start("Second");
        start("First");

        assertEquals(1, programs("First"));
        assertEquals(1, programs("Second"));
    }

    @Test
    public void programNeedsAClassAndAName() {
        // A null class name, an empty program name and a null program name are each rejected with
        // an Error.
        assertThrows(Error.class, () -> ProgramManager.startProgram("Name", null, null));
        assertThrows(Error.class, () -> ProgramManager.startProgram("", "netscape.application.Application", null));
        assertThrows(Error.class, () -> ProgramManager.startProgram(null, "netscape.application.Application", null));
    }
}
