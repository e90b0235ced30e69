/*
 * Places object tags through tag(program, context, object, page, attributes, "--", parameters) and
 * checks what the embedding code makes of them. Loading and owner callbacks arrive asynchronously,
 * so each test waits for the lines the host reports, through HostLines.await and eventually, or
 * for the calls that RecordingOwner records. It then inspects the result through
 * EmbeddedProgramTaskOwner lookups, Task.taskNamed and EmbeddedObjectNatives. RecordingOwner's
 * record and its canShutdown flag are static and shared by all tests, so a test that changes the
 * flag puts it back.
 */
package netscape.applet;

import static netscape.applet.BrowserStandIn.tag;
import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Label;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

import netscape.application.Application;
import netscape.security.AppletSecurityException;
import netscape.util.Hashtable;
import netscape.util.InconsistencyException;

/** Calls EmbeddedObjectNatives as the browser does; each test uses its own document context. */
public class EmbeddingTest {
    /**
     * Unnamed programs get tasks named PAGE plus "_" and the document context, and by default
     * their codebase is this page's folder, file:/site/.
     */
    static final String PAGE = "file:/site/page.html";

    @BeforeClass
    public static void host() {
        // Stops the class before any test if HostLines has no lines to read.
        assertNotNull(HostLines.lines);
    }

    static void awaitHeard(String what) throws InterruptedException {
        // Owner calls come from the task's thread, so the test polls RecordingOwner's record
        // instead of checking it right away.
        HostLines.eventually("heard " + what, () -> RecordingOwner.heard(what));
    }

    @Test
    public void objectTagEmbedsABeanInADefaultProgram() throws Exception {
        // Attributes come before "--" and parameters after; the false marks an object tag rather
        // than a program tag. NAME is read back as the ID attribute, and Label as label, so names
        // are matched without regard to case.
        tag(false, 11, 5, PAGE, "CODE=java.awt.Button", "width=80", "height=30", "NAME=ok", "--", "Label=Go");
        HostLines.await("onload 11 0");

        EmbeddedObject bean = EmbeddedProgramTaskOwner.findBean(11, 5);
        assertEquals("ok", bean.beanTracker.attribute("ID"));
        assertEquals("Go", bean.beanTracker.parameter("label"));
        assertEquals(new URL("file:/site/"), bean.codebaseURL());
        // With no program name the bean goes into the page's default program, whose task is named
        // PAGE_11 under the page's folder.
        Task task = Task.taskNamed(new URL("file:/site/"), PAGE + "_11");
        assertSame(task, bean.task);
        assertEquals(Application.class, task.application().getClass());
        // reflectObject gives the bean's own object, which the default owner added to the bean's
        // frame; the frame's pData holds the object id, 5.
        Button button = (Button) EmbeddedObjectNatives.reflectObject(11, 5);
        assertSame(bean.frame, button.getParent());
        assertEquals(5, bean.frame.pData);
    }

    @Test
    public void programTagRunsItsApplicationInItsOwnTask() throws Exception {
        // The true marks a program tag; the embedded owner parameter makes RecordingOwner the
        // owner of this program.
        tag(true, 12, 7, PAGE, "code=netscape.applet.StatusApp", "id=p12", "--", "status=loaded",
            "next=http://example.test/next.html", "embedded owner=netscape.applet.RecordingOwner");
        // StatusApp's status and next parameters come back as host lines, the document one with
        // the _blank target.
        HostLines.await("status 12 loaded");
        HostLines.await("document 12 http://example.test/next.html _blank");
        HostLines.await("onload 12 0");
        awaitHeard("programDidInit p12");

        Task task = Task.taskNamed(new URL("file:/site/"), PAGE + "_12");
        assertTrue(task.application() instanceof StatusApp);
        // The task's thread lives in the task's own thread group, the group that
        // AppletThreadKiller stops and destroys when the task ends.
        assertSame(task.threadGroup(), task.thread.getThreadGroup());
        assertSame(task.application(), EmbeddedObjectNatives.reflectObject(12, 7));
    }

    @Test
    public void beanStartsStopsAndGoesAndItsProgramEndsWithIt() throws Exception {
        tag(true, 13, 1, PAGE, "code=netscape.application.Application", "id=p13", "--", "program name=life",
            "embedded owner=netscape.applet.RecordingOwner");
        HostLines.await("onload 13 0");
        // The shared program name puts this bean in program p13, so its owner calls go to
        // RecordingOwner.
        tag(false, 13, 2, PAGE, "code=java.awt.Button", "id=b13", "--", "program name=life");
        awaitHeard("init b13");
        EmbeddedObject program = EmbeddedProgramTaskOwner.findProgram(13, 1);
        // Kept before the bean goes, since the program and its task are let go with it.
        Task task = program.task;

        EmbeddedObjectNatives.startObject(13, 2, 13);
        awaitHeard("start b13");
        EmbeddedObjectNatives.stopObject(13, 2, 13);
        awaitHeard("stop b13");
        EmbeddedObjectNatives.destroyObject(13, 2);
        awaitHeard("destroy b13");

        // With its last bean gone the program is asked whether it may shut down; RecordingOwner
        // allows it by default, so the task named life is dropped and its thread and group end a
        // little later, hence the polling.
        assertSame(program.programTracker, RecordingOwner.tracker("programCanShutdown p13"));
        assertNull(Task.taskNamed(new URL("file:/site/"), "life"));
        HostLines.eventually("task ended", () -> !task.thread.isAlive() && task.group.isDestroyed());
        assertNull(EmbeddedProgramTaskOwner.findBeanOrProgram(13, 2));
    }

    @Test
    public void programStaysWhenItsOwnerKeepsIt() throws Exception {
        // canShutdown is static and shared, so the finally puts it back for the tests that follow.
        RecordingOwner.canShutdown = false;
        try {
            tag(true, 20, 1, PAGE, "code=netscape.application.Application", "id=p20", "--", "program name=kept",
                "embedded owner=netscape.applet.RecordingOwner");
            HostLines.await("onload 20 0");
            tag(false, 20, 2, PAGE, "code=java.awt.Button", "id=b20", "--", "program name=kept");
            awaitHeard("init b20");
            EmbeddedObjectNatives.startObject(20, 2, 20);
            EmbeddedObjectNatives.stopObject(20, 2, 20);
            EmbeddedObjectNatives.destroyObject(20, 2);
            awaitHeard("destroy b20");
        } finally {
            RecordingOwner.canShutdown = true;
        }
        // The owner was asked, and with canShutdown false the program keeps its task, named kept,
        // and a live thread.
        assertTrue(RecordingOwner.heard("programCanShutdown p20"));
        Task task = Task.taskNamed(new URL("file:/site/"), "kept");
        assertTrue(task.thread.isAlive());
        assertNotNull(EmbeddedProgramTaskOwner.findProgram(20, 1));
    }

    @Test
    public void ownersReadTheObjectsThroughTheirTrackers() throws Exception {
        tag(true, 14, 1, PAGE, "code=netscape.application.Application", "id=p14", "--", "program name=owned",
            "embedded owner=netscape.applet.RecordingOwner");
        HostLines.await("onload 14 0");
        // No height attribute is given, yet bounds() reports a height of 50 below.
        tag(false, 14, 2, PAGE, "code=java.awt.Button", "id=b14", "width=40", "--", "program name=owned",
            "Color=red");
        awaitHeard("init b14");

        EmbeddedBeanTracker bean = (EmbeddedBeanTracker) RecordingOwner.tracker("init b14");
        EmbeddedProgramTracker program = (EmbeddedProgramTracker) RecordingOwner.tracker("programDidInit p14");
        assertEquals("java.awt.Button", bean.className());
        assertEquals("40", bean.attribute("WIDTH"));
        assertEquals("red", bean.parameter("color"));
        // Only this bean's own parameters, lower-cased, are listed; the program's embedded owner
        // is not among them. Sorted because the table's order is not fixed.
        assertEquals(Arrays.asList("color", "program name"), sorted(Collections.list(bean.parameterKeys())));
        assertTrue(Collections.list(bean.parameterValues()).contains("red"));
        assertEquals(40, bean.bounds().width);
        assertEquals(50, bean.bounds().height);
        assertSame(bean.getActualObject(), bean.frame().getComponent(0));
        assertNotNull(bean.rootView());
        // rootView is made once and the same view is handed out each time.
        assertSame(bean.rootView(), bean.rootView());
        assertSame(program.application(), bean.application());
        assertSame(EmbeddedObject.defaultBeanOwner, bean.systemDefaultBeanOwner());
        // The program's embedded owner is the default for its beans, while the system default
        // stays EmbeddedObject.defaultBeanOwner.
        assertTrue(bean.programDefaultBeanOwner() instanceof RecordingOwner);
        assertEquals("netscape.applet.RecordingOwner", program.parameter("Embedded Owner"));
        assertEquals(new URL(PAGE), program.documentURL());
    }

    static List<Object> sorted(List<Object> list) {
        // A null comparator sorts by natural order, in place.
        list.sort(null);
        return list;
    }

    @Test
    public void scriptsReflectObjectsAndReadFormText() throws Exception {
        tag(false, 15, 1, PAGE, "code=netscape.applet.TextBean");
        HostLines.await("onload 15 0");
        tag(false, 15, 2, PAGE, "code=java.awt.Button");
        // The second bean is polled for through reflectObject, not awaited as a host line.
        HostLines.eventually("second bean", () -> EmbeddedObjectNatives.reflectObject(15, 2) != null);

        assertEquals("typed text", EmbeddedObjectNatives.getText(15, 1));
        assertTrue(EmbeddedObjectNatives.reflectObject(15, 1) instanceof TextBean);
        // getText is null both for an object that is not a TextBean and for an id with no object.
        assertNull(EmbeddedObjectNatives.getText(15, 2));
        assertNull(EmbeddedObjectNatives.getText(15, 99));
        // the default program, object 0, is reflected as its application
        assertSame(EmbeddedProgramTaskOwner.findProgram(15, 0).task.application(),
                   EmbeddedObjectNatives.reflectObject(15, 0));
    }

    @Test
    public void programsAppletHasItsTagsContext() throws Exception {
        // A relative codebase resolves against the page's folder, and the task is found under that
        // codebase.
        tag(true, 16, 1, PAGE, "code=netscape.applet.StatusApp", "codebase=classes", "--", "status=up",
            "next=file:/site/next.html");
        HostLines.await("onload 16 0");
        Applet applet = Task.taskNamed(new URL("file:/site/classes/"), PAGE + "_16").application().applet();

        assertEquals(new URL("file:/site/classes/"), applet.getCodeBase());
        assertEquals(new URL(PAGE), applet.getDocumentBase());
        assertEquals("up", applet.getParameter("Status"));
        applet.showStatus("busy");
        HostLines.await("status 16 busy");
        // showDocument with no target reaches the host with the _top target.
        applet.getAppletContext().showDocument(new URL("file:/site/top.html"));
        HostLines.await("document 16 file:/site/top.html _top");
        URL gif = getClass().getResource("/warn.gif");
        assertNotNull(applet.getImage(gif));
        // Audio clips come wrapped in AppletAudioClip; the stream calls check that a stream set
        // under a key comes back by that key.
        assertTrue(applet.getAudioClip(gif) instanceof AppletAudioClip);
        ByteArrayInputStream stream = new ByteArrayInputStream(new byte[0]);
        applet.getAppletContext().setStream("k", stream);
        assertSame(stream, applet.getAppletContext().getStream("k"));
        assertEquals("k", applet.getAppletContext().getStreamKeys().next());
    }

    @Test
    public void destroyAllEndsEveryTask() throws Exception {
        tag(false, 21, 1, PAGE, "code=java.awt.Button");
        tag(true, 22, 1, PAGE, "code=netscape.application.Application", "--", "program name=ending",
            "embedded owner=netscape.applet.RecordingOwner");
        tag(false, 22, 2, PAGE, "code=java.awt.Button", "id=b22", "--", "program name=ending");
        // Started so that destroyAll is seen to stop the bean as well as destroy it.
        EmbeddedObjectNatives.startObject(22, 2, 22);
        HostLines.await("onload 21 0");
        awaitHeard("start b22");
        // Taken before destroyAll, after which getTasks enumerates nothing.
        List<Task> tasks = Collections.list(Task.getTasks());

        EmbeddedObjectNatives.destroyAll();

        awaitHeard("stop b22");
        awaitHeard("destroy b22");
        HostLines.eventually("no task left", () -> !Task.getTasks().hasMoreElements());
        for (Task task : tasks)
            HostLines.eventually("threads of " + task.taskName() + " ended", () -> task.group.isDestroyed());
    }

    @Test
    public void beanClassMayComeFromAFileCodebaseFolder() throws Exception {
        File dir = Files.createTempDirectory("codebase").toFile();
        File source = new File(dir, "FolderBean.java");
        Files.writeString(source.toPath(),
            "public class FolderBean extends java.awt.Label { public FolderBean() { super(\"from the folder\"); } }");
        // The system compiler is null on a runtime without javac; 0 means the class compiled into
        // the temp folder.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));

        // dir.toURI() of an existing directory ends in a slash, which URLClassLoader needs to
        // treat the codebase as a folder.
        tag(false, 17, 1, PAGE, "code=FolderBean", "codebase=" + dir.toURI());
        HostLines.await("onload 17 0");
        assertEquals("from the folder", ((Label) EmbeddedObjectNatives.reflectObject(17, 1)).getText());
    }

    @Test
    public void setStateAllowsOnlyTheLifeCycle() throws Exception {
        tag(false, 18, 1, PAGE, "code=java.awt.Button");
        HostLines.await("onload 18 0");
        EmbeddedObject bean = EmbeddedProgramTaskOwner.findBean(18, 1);
        EmbeddedObject program = EmbeddedProgramTaskOwner.findProgram(18, 0);

        // From initialized a bean may only start; once started it may only stop, and a stopped
        // bean may start again or be destroyed.
        assertRefused(bean, EmbeddedObject.OBJECT_STOPPED);
        assertRefused(bean, EmbeddedObject.OBJECT_INITIALIZED);
        bean.setState(EmbeddedObject.OBJECT_STARTED);
        assertRefused(bean, EmbeddedObject.OBJECT_STARTED);
        assertRefused(bean, EmbeddedObject.OBJECT_DESTROYED);
        bean.setState(EmbeddedObject.OBJECT_STOPPED);
        bean.setState(EmbeddedObject.OBJECT_STARTED);
        bean.setState(EmbeddedObject.OBJECT_STOPPED);
        bean.setState(EmbeddedObject.OBJECT_DESTROYED);
        // a program goes from any state but destroyed
        program.setState(EmbeddedObject.OBJECT_DESTROYED);
        // Once destroyed, even a program refuses to be destroyed again.
        assertRefused(program, EmbeddedObject.OBJECT_DESTROYED);
    }

    static void assertRefused(EmbeddedObject eo, int state) {
        int before = eo.state;
        // A refused change throws and leaves the state as it was.
        assertThrows(InconsistencyException.class, () -> eo.setState(state));
        assertEquals(before, eo.state);
    }

    @Test
    public void codebaseAndArchiveAreWorkedOutFromTheTag() throws Exception {
        URL doc = new URL("http://example.test/dir/page.html");
        Hashtable attribs = new Hashtable();
        attribs.put("document", doc.toString());
        // With no codebase attribute the codebase is the document's folder.
        assertEquals(new URL("http://example.test/dir/"), EmbeddedObject.computeCodebase(doc, attribs));
        attribs.put("codebase", "classes");
        URL codebase = EmbeddedObject.computeCodebase(doc, attribs);
        assertEquals(new URL("http://example.test/dir/classes/"), codebase);
        // The resolved codebase, with its trailing slash, is written back into the attributes.
        assertEquals("http://example.test/dir/classes/", attribs.get("codebase"));

        Hashtable params = new Hashtable();
        assertNull(EmbeddedObject.computeArchive(codebase, attribs, params));
        params.put("archive", "a.jar,b.jar");
        // Only the first name of a comma-separated archive list is used, resolved against the
        // codebase; it moves from the parameters to the attributes as an absolute URL.
        assertEquals(new URL("http://example.test/dir/classes/a.jar"),
                     EmbeddedObject.computeArchive(codebase, attribs, params));
        assertNull(params.get("archive"));
        assertEquals("http://example.test/dir/classes/a.jar", attribs.get("archive"));
    }

    @Test
    public void tagOnAnHttpPageMayNotUseFileUrls() {
        String page = "http://example.test/page.html";
        // A page served over http may name no file: URL as codebase or archive; the tag is refused
        // with AppletSecurityException and leaves neither task nor object behind.
        assertThrows(AppletSecurityException.class,
                     () -> tag(false, 23, 1, page, "code=java.awt.Button", "codebase=file:/site/"));
        assertThrows(AppletSecurityException.class,
                     () -> tag(false, 23, 2, page, "code=java.awt.Button", "--", "archive=file:/site/a.jar"));
        assertNull(Task.taskNamed(null, page + "_23"));
        assertNull(EmbeddedProgramTaskOwner.findBeanOrProgram(23, 0));
    }

    @Test
    public void destroyingOneBeanKeepsTheOthersOfItsProgram() throws Exception {
        for (int id = 1; id <= 3; id++) {
            tag(false, 19, id, PAGE, "code=netscape.applet.TextBean", "--", "program name=three");
            // A copy of id that the lambda can capture, since id itself changes.
            int bean = id;
            HostLines.eventually("bean " + id, () -> EmbeddedObjectNatives.reflectObject(19, bean) != null);
        }
        EmbeddedObjectNatives.startObject(19, 1, 19);
        EmbeddedObjectNatives.stopObject(19, 1, 19);
        // The three beans share program three, so destroying one leaves the program and the other
        // two beans in place.
        EmbeddedObjectNatives.destroyObject(19, 1);

        assertNull(EmbeddedProgramTaskOwner.findBean(19, 1));
        assertEquals("typed text", EmbeddedObjectNatives.getText(19, 2));
        assertEquals("typed text", EmbeddedObjectNatives.getText(19, 3));
    }
}
