/*
 * Checks small helpers of the applet package by their observable results: an int-keyed table and a
 * string mapping through put, get, remove and their index views, and a rule component through its
 * preferred size and painted pixels. Each test builds its own objects, so no state is shared and
 * the tests may run in any order.
 */
package netscape.applet;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class HelpersTest {
    @Test
    public void intTableRemoveKeepsTheEntriesAfterIt() {
        IntTable table = new IntTable();
        table.put(5, "five");
        table.put(6, "six");
        table.put(7, "seven");
        // Removing key 5 returns its value only once; the second remove finds nothing, and keys 6
        // and 7 must still be reachable, so removal must not lose the entries stored after the
        // removed one.
        assertEquals("five", table.remove(5));
        assertNull(table.remove(5));
        assertEquals(2, table.count());
        assertEquals("six", table.get(6));
        assertEquals("seven", table.get(7));
        assertNull(table.get(5));
    }

    @Test
    public void intTablePutReplacesAKeyAtTheEndAndGrows() {
        IntTable table = new IntTable();
        // Twenty puts push the table past its starting room; re-putting key 0 then returns the old
        // value and, as the asserts show, moves the key to the last index, 19, while the count
        // stays 20.
        for (int key = 0; key < 20; key++)
            table.put(key, "v" + key);
        assertEquals("v0", table.put(0, "zero"));
        assertEquals(20, table.count());
        assertEquals(0, table.keyAt(19));
        assertEquals("zero", table.elementAt(19));
        assertEquals(19, table.indexOfValue("zero"));
        assertEquals(-1, table.indexOfKey(20));
        // Index 20 equals the count, one past the last entry, so reading it throws rather than
        // returning null.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> table.elementAt(20));
    }

    @Test
    public void mappingKeepsKeysAndValuesAlignedAndDumpsThem() {
        Mapping mapping = new Mapping();
        mapping.put("a", "1");
        mapping.put("b", "2");
        // Re-putting "a" returns the old "1" and moves "a" behind "b", which is why key index 0 is
        // now "b".
        assertEquals("1", mapping.put("a", "3"));
        assertEquals("b", mapping.keyAt(0));
        assertEquals("3", mapping.get("a"));
        assertEquals("2", mapping.remove("b"));
        assertNull(mapping.get("b"));
        assertEquals(1, mapping.size());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mapping.dump(new PrintStream(out, true), 2);
        String n = System.lineSeparator();
        // The dump prints the mapping's own toString indented by the given two spaces, then its
        // keys and values each indented two spaces more.
        assertEquals("  " + mapping + n + "    keys: [a]" + n + "    vals: [3]" + n, out.toString());
        mapping.remove("a");
        assertTrue(mapping.isEmpty());
    }

    @Test
    public void horizontalRuleSpansItsParentInTwoRows() {
        Panel parent = new Panel();
        HorizontalRule rule = new HorizontalRule();
        parent.add(rule);
        parent.setSize(120, 40);
        // The preferred width follows the parent's 120 pixels while the height stays 2, one pixel
        // for each row of the rule.
        assertEquals(new Dimension(120, 2), rule.preferredSize());

        rule.setSize(10, 2);
        BufferedImage image = new BufferedImage(10, 2, BufferedImage.TYPE_INT_RGB);
        rule.paint(image.getGraphics());
        for (int x = 0; x < 10; x++) {
            // Masking with 0xffffff drops the alpha byte so only RGB is compared: the top row is
            // dark 0x666666 and the bottom row light 0xeeeeee.
            assertEquals(0x666666, image.getRGB(x, 0) & 0xffffff);
            assertEquals(0xeeeeee, image.getRGB(x, 1) & 0xffffff);
        }
    }
}
