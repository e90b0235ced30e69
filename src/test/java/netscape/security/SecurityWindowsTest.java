/*
 * Drives the security windows and the helpers that draw and place their parts. Clicks are sent as
 * action events straight to buttons; a frame built with a dialog callback hands each event to it
 * instead of opening windows. ImgPanel draws the text of hidden labels itself, wrapped inside each
 * label's bounds with fonts chosen by tags, and keeps its loaded images per label until they are
 * marked dirty. XYLayout moves and stretches hinted children by fractions of the container's
 * growth. Reading a resource from a compressed jar is checked in a child JVM that runs main.
 */
package netscape.security;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Test;

/** The windows and what draws and places their parts; these open windows, so run under Xvfb. */
public class SecurityWindowsTest {
    static void click(Button button) {
        // An ActionEvent dispatched to the button reaches its listeners the way a real press does,
        // with no mouse needed.
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
    }

    @Test
    public void buttonsOpenTheirWindowsAndGrantHidesIt() {
        FrmSec sec = new FrmSec(null);
        sec.show();
        try {
            click(sec.btnSecView);
            assertTrue(sec.frmCert.isVisible());
            click(sec.btnSecDetail);
            assertTrue(sec.frmDetail.isVisible());
            click(sec.btnSecHelp);
            // The help frame belongs to the global applet, not to the FrmSec.
            assertTrue(((PseudoApplet) GlobalCtxt.getApplet()).frmHelp.isVisible());
            click(sec.btnSecGrant);
            assertFalse(sec.isVisible());
        } finally {
            // Each opened window is disposed even when an assertion fails, so later tests find no
            // stray frames.
            sec.frmCert.dispose();
            sec.frmDetail.dispose();
            ((PseudoApplet) GlobalCtxt.getApplet()).frmHelp.dispose();
            sec.dispose();
        }
    }

    @Test
    public void dialogInterfaceAnsweringTrueTakesTheEventFirst() {
        List<Event> taken = new ArrayList<>();
        // The callback returns the result of add, true, so the frame treats the event as handled:
        // no certificate frame is made, and the callback got the old-style action event aimed at
        // the view button.
        FrmSec sec = new FrmSec((frame, event) -> taken.add(event));
        try {
            click(sec.btnSecView);
            assertNull(sec.frmCert);
            assertSame(sec.btnSecView, taken.get(0).target);
            assertEquals(Event.ACTION_EVENT, taken.get(0).id);
        } finally {
            sec.dispose();
        }
    }

    @Test
    public void markingAFrameDirtyReloadsItsImages() {
        FrmSec sec = new FrmSec(null);
        try {
            // Painting into an offscreen image loads the panel's images without showing the frame.
            java.awt.Graphics g = new BufferedImage(470, 311, BufferedImage.TYPE_INT_RGB).getGraphics();
            sec.imagePanelRoot.paint(g);
            ImgRes loaded = (ImgRes) sec.imagePanelRoot.imgs.get(sec.lbSecWarn);
            assertFalse(loaded.isDirty);
            // setAllDirty only flags the kept image; the next paint replaces it with a newly
            // loaded one.
            GlobalCtxt.setAllDirty(sec);
            assertTrue(loaded.isDirty);
            sec.imagePanelRoot.paint(g);
            assertNotSame(loaded, sec.imagePanelRoot.imgs.get(sec.lbSecWarn));
        } finally {
            sec.dispose();
        }
    }

    /** Run in a JVM whose system class path holds the jar: exits 0 when big.bin is read whole. */
    public static void main(String[] args) throws Exception {
        // Runs in the child JVM, where the jar is on the class path; all 100000 bytes must match
        // the file named by args[0].
        byte[] read = new AwtPseudoApplet().getByteArrFromZipFile("big.bin");
        System.exit(Arrays.equals(read, Files.readAllBytes(new File(args[0]).toPath())) ? 0 : 1);
    }

    @Test
    public void resourcesAreReadWholeFromACompressedJar() throws Exception {
        // Seeded random bytes compress poorly, so the deflated entry stays large and must be read
        // across many chunks to come back whole.
        byte[] data = new byte[100000];
        new Random(1).nextBytes(data);
        File dir = Files.createTempDirectory("res").toFile();
        File bin = new File(dir, "big.bin"), jar = new File(dir, "res.jar");
        Files.write(bin.toPath(), data);
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // JarOutputStream deflates entries by default, which gives the compressed case.
            out.putNextEntry(new ZipEntry("big.bin"));
            out.write(data);
        }
        // A separate JVM puts the jar on the system class path, as main needs; the test's own
        // class path follows it so this class and its helpers still load.
        Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                jar + File.pathSeparator + System.getProperty("java.class.path"),
                SecurityWindowsTest.class.getName(), bin.getPath()).inheritIO().start();
        assertEquals(0, child.waitFor());
    }

    static Label hiddenLabel(ImgPanel panel, String text, int x, int y, int width, int height) {
        Label label = new Label(text);
        // The label is hidden, so only the panel's own drawing of its text shows in the image.
        label.hide();
        label.setFont(new Font("Serif", Font.PLAIN, 14));
        label.setForeground(java.awt.Color.black);
        panel.add(label);
        label.setBounds(x, y, width, height);
        return label;
    }

    @Test
    public void textIsDrawnWrappedInsideTheLabel() {
        ImgPanel panel = new ImgPanel();
        panel.setSize(300, 200);
        // The tags <b>, <i> and <BR> pick bold, italic and a line break, and the 120-wide label
        // forces the words to wrap.
        Label label = hiddenLabel(panel, "<b> Some </b> words <i> that </i> need <BR> more than one line", 20, 30, 120, 100);
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(java.awt.Color.white);
        g.fillRect(0, 0, 300, 200);
        panel.paint(g);

        Rectangle bounds = label.getBounds();
        int inside = 0;
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 200; y++)
                if ((image.getRGB(x, y) & 0xffffff) != 0xffffff) {
                    assertTrue(x + "," + y, bounds.contains(x, y));
                    inside++;
                }
        assertTrue(inside > 0);
        ImgPanel.Txt txt = (ImgPanel.Txt) panel.txts.get(label);
        int lastY = 0;
        for (Object o : txt.words) {
            ImgPanel.Word word = (ImgPanel.Word) o;
            // Word x is relative to the label: x plus the word's width in its own font must stay
            // within the 120-pixel label width.
            assertTrue(word.text, word.x + panel.getFontMetrics(word.font).stringWidth(word.text) <= 120);
            lastY = Math.max(lastY, word.y);
        }
        // Some word sits lower than the first, so the text took more than one line; the first word
        // came from <b>.
        assertTrue(lastY > ((ImgPanel.Word) txt.words.get(0)).y);
        assertTrue(((ImgPanel.Word) txt.words.get(0)).font.isBold());
    }

    @Test
    public void tagSizesAreKeptWithinTheLimits() {
        ImgPanel panel = new ImgPanel();
        panel.setSize(300, 200);
        Label label = hiddenLabel(panel, "<40> big </40> <3> small </3> plain", 0, 0, 300, 200);
        panel.paint(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).getGraphics());

        List<?> words = ((ImgPanel.Txt) panel.txts.get(label)).words;
        // Size tags 40 and 3 are clamped to the global maximum and minimum font sizes, and the
        // untagged word keeps the label's 14-point font.
        assertEquals(GlobalCtxt.maxFnSz_g, ((ImgPanel.Word) words.get(0)).font.getSize());
        assertEquals(GlobalCtxt.minFnSz_g, ((ImgPanel.Word) words.get(1)).font.getSize());
        assertEquals(14, ((ImgPanel.Word) words.get(2)).font.getSize());
    }

    @Test
    public void hintsMoveAndGrowChildrenWhenTheContainerGrows() {
        Panel panel = new Panel();
        XYLayout layout = new XYLayout(new Rectangle(0, 0, 100, 100));
        panel.setLayout(layout);
        Button hinted = new Button(), placed = new Button();
        panel.add(hinted);
        panel.add(placed);
        hinted.setBounds(10, 10, 20, 20);
        placed.setBounds(50, 50, 10, 10);
        // Against a base of 100 by 100 grown to 200 by 150, hints (0.5, 1, 1, 0) give x
        // 10+0.5*100=60, y 10+1*50=60, width 20+1*100=120 and height 20+0*50=20.
        layout.setHints(hinted, new RszHints(0.5, 1, 1, 0));

        panel.setSize(200, 150);
        panel.doLayout();
        assertEquals(new Rectangle(60, 60, 120, 20), hinted.getBounds());
        // The child without hints keeps its bounds.
        assertEquals(new Rectangle(50, 50, 10, 10), placed.getBounds());
    }

    @Test
    public void imgPanelStartsItsHintsAtItsFirstLayout() {
        ImgPanel panel = new ImgPanel();
        // Null is passed, yet getLayout below still gives an XYLayout, so ImgPanel keeps its own
        // layout.
        panel.setLayout(null);
        panel.setSize(100, 100);
        Button button = new Button();
        panel.add(button);
        button.setBounds(10, 10, 20, 20);
        ((XYLayout) panel.getLayout()).setHints(button, new RszHints(1, 1, 0, 0));
        // The first layout takes the current 100 by 100 size as its base, so nothing moves yet.
        panel.doLayout();
        assertEquals(new Rectangle(10, 10, 20, 20), button.getBounds());

        panel.setSize(130, 110);
        panel.doLayout();
        // Growth of 30 by 10 with full x and y hints moves the button to 40,20, and the zero size
        // hints keep it 20 by 20.
        assertEquals(new Rectangle(40, 20, 20, 20), button.getBounds());
    }
}
