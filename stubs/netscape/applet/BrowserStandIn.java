/*
 * Stand-in for the browser that hosts this runtime, which these machines lack. It loads the
 * natives (stubs/browser.c), which hand what they receive to the methods below, each printing one
 * line. Its security manager allows everything and answers the page whose script runs as the
 * security context. main reads one host call per line from standard input:
 *
 *   object CTX ID URL name=value ... [-- name=value ...]   initObject; after "--" come the params
 *   program CTX ID URL name=value ... [-- name=value ...]  initProgram
 *   start CTX ID | stop CTX ID | destroy CTX ID
 *   text CTX ID | reflect CTX ID                            prints the answer
 *   page URL                                                the page whose script runs
 *   js-start NAME CLASS [OWNER] | js-find NAME              ProgramManager
 *   quit                                                    destroyAll, wait for the tasks to end, exit
 *                                                           (end of input too)
 *
 * Words are split at spaces; a word in double quotes may hold spaces.
 */
package netscape.applet;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.Permission;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrowserStandIn {
    /** The security manager of the browser: it allows everything. */
    public static class PageSecurityManager extends SecurityManager {
        /** The URL of the page whose script runs. */
        public URL page;

        /**
         * Returns for every permission, unlike java.lang.SecurityManager, which asks the
         * AccessController and throws AccessControlException for one not granted.
         */
        public void checkPermission(Permission permission) {
        }

        /**
         * Returns for any context, unlike java.lang.SecurityManager, which throws
         * SecurityException when the context is not an AccessControlContext.
         */
        public void checkPermission(Permission permission, Object context) {
        }

        /**
         * Gives the page's URL, or null until a page line is read, unlike
         * java.lang.SecurityManager, which gives the current AccessControlContext.
         */
        public Object getSecurityContext() {
            return page;
        }
    }

    static int loads;

    static void showDocument(int context, String url, String frameName, String target) {
        System.out.println("document " + context + " " + url + " " + target);
    }

    static void showStatus(int context, String status) {
        System.out.println("status " + context + " " + status);
    }

    static void mochaOnLoad(int context, int objectID) {
        System.out.println("onload " + context + " " + objectID);
        synchronized (BrowserStandIn.class) {
            loads++;
            BrowserStandIn.class.notifyAll();
        }
    }

    public static void main(String[] args) throws Exception {
        System.loadLibrary("browser");
        startAWT();
        PageSecurityManager security = new PageSecurityManager();
        System.setSecurityManager(security);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            try {
                call(security, words(line));
            } catch (Exception | Error e) {
                System.out.println("error: " + e);
            }
        }
        EmbeddedObjectNatives.destroyAll();
        // waits, at most thirty seconds (the killer gives each task a few), for every task's threads to end
        for (int i = 0; i < 600 && AppletThreadKiller.clientThreadGroup.activeCount() > 0; i++)
            Thread.sleep(50);
        System.exit(0);
    }

    /**
     * The browser's own thread starts AWT, so that AWT's event thread is in the browser's thread
     * group, not in the group of the first task that shows something (and is stopped with it).
     */
    public static void startAWT() {
        java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue();
    }

    static String[] words(String line) {
        Vector words = new Vector();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find())
            words.addElement(m.group(1) != null ? m.group(1) : m.group(2));
        return (String[]) words.toArray(new String[0]);
    }

    static void call(PageSecurityManager security, String[] w) throws Exception {
        if (w.length == 0)
            return;
        String call = w[0];
        if (call.equals("page")) {
            security.page = new URL(w[1]);
        } else if (call.equals("js-start")) {
            ProgramManager.startProgram(w[1], w[2], w.length > 3 ? w[3] : null);
            Task task = Task.taskNamed(security.page, w[1]);
            if (task != null)
                task.waitUntilRunningOrDead();
        } else if (call.equals("js-find")) {
            System.out.println(ProgramManager.findProgram(w[1]));
        } else {
            int context = Integer.parseInt(w[1]);
            int id = Integer.parseInt(w[2]);
            if (call.equals("object") || call.equals("program")) {
                int before = loads;
                tag(call.equals("program"), context, id, Arrays.copyOfRange(w, 3, w.length));
                awaitLoad(before);
            } else if (call.equals("start")) {
                EmbeddedObjectNatives.startObject(context, id, context);
            } else if (call.equals("stop")) {
                EmbeddedObjectNatives.stopObject(context, id, context);
            } else if (call.equals("destroy")) {
                EmbeddedObjectNatives.destroyObject(context, id);
            } else if (call.equals("text")) {
                System.out.println(EmbeddedObjectNatives.getText(context, id));
            } else if (call.equals("reflect")) {
                System.out.println(EmbeddedObjectNatives.reflectObject(context, id));
            } else {
                throw new IllegalArgumentException("unknown call: " + call);
            }
        }
    }

    /**
     * Hands a tag to the runtime: its words are the page's URL and the attributes, then after "--"
     * the params; mayscript is the first param's index.
     */
    static void tag(boolean program, int context, int id, String... words) {
        Vector args = new Vector(Arrays.asList(words));
        int mayscript = args.indexOf("--");
        if (mayscript < 0)
            mayscript = args.size();
        else
            args.remove(mayscript);
        String[] tag = (String[]) args.toArray(new String[0]);
        if (program)
            EmbeddedObjectNatives.initProgram(context, context, context, id, tag, mayscript);
        else
            EmbeddedObjectNatives.initObject(context, context, context, id, tag, mayscript);
    }

    /** Waits, as the browser does before running the page's scripts, until the object has loaded. */
    static synchronized void awaitLoad(int before) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000, left;
        while (loads == before && (left = end - System.currentTimeMillis()) > 0)
            BrowserStandIn.class.wait(left);
    }
}
