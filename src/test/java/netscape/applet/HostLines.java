package netscape.applet;

import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the browser stand-in's natives, as the browser does, and keeps the lines they print.
 */
class HostLines {
    static final List<String> lines = new ArrayList<>();

    static {
        // The natives are loaded here, so any test that touches lines gets them once per JVM.
        System.loadLibrary("browser");
        BrowserStandIn.startAWT();
        final PrintStream out = System.out;
        // Each byte is echoed to the old stream and kept. A newline ends a line and is not stored.
        // Bytes are cast to char, so only single-byte characters are kept correctly.
        System.setOut(new PrintStream(new OutputStream() {
            StringBuilder line = new StringBuilder();

            public void write(int b) {
                out.write(b);
                if (b != '\n') {
                    line.append((char) b);
                    return;
                }
                // The lock and notifyAll pair with the wait in await.
                synchronized (lines) {
                    lines.add(line.toString());
                    lines.notifyAll();
                }
                line.setLength(0);
            }
        }, true));
    }

    /** Waits up to ten seconds for the line to be printed. */
    static void await(String line) throws InterruptedException {
        // The deadline is fixed once, and each wait is for the time left, so early wake-ups never
        // stretch it. The check before waiting also avoids wait(0), which would never time out.
        long end = System.currentTimeMillis() + 10000, left;
        synchronized (lines) {
            while (!lines.contains(line)) {
                if ((left = end - System.currentTimeMillis()) <= 0)
                    fail("not printed: " + line + "; printed: " + lines);
                lines.wait(left);
            }
        }
    }

    /** Waits up to thirty seconds, as the killer gives each task some seconds, until the condition holds. */
    static void eventually(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("never: " + what);
            // The condition is polled every 20 ms.
            Thread.sleep(20);
        }
    }
}
