/*
 * Checks how CsvAnnotationScanner turns beans into a table of strings: row 0 holds the headers of
 * the @CsvSerializedEntry getters in order, each later row the cells of one bean. The nested
 * classes are fixtures: WaterBody inherits Area's getters and covers list, node, number and null
 * cells, Clash repeats an order and Broken throws from its getter.
 */
package uk.co.quasarix.java.ea.csv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import uk.co.quasarix.java.ea.csv.annotation.CSVAnnotationException;
import uk.co.quasarix.java.ea.csv.annotation.CsvSerializedEntry;

public class CsvAnnotationScannerTest {

    public static class Area {
        @CsvSerializedEntry(header = "Id", order = "1")
        public String getId() {
            return "GB1";
        }

        @CsvSerializedEntry(header = "Secret", order = "5")
        public String getSecret() {
            return "s";
        }
    }

    public static class ReasonsForNotAchievingGoodNode {
        public String getLabel() {
            return "Diffuse source";
        }
    }

    /**
     * Row type of the tests: the beans named Cherwell and Leadon give rows 1 and 2.
     */
    public static class WaterBody extends Area {
        private String name;

        WaterBody(String name) {
            this.name = name;
        }

        /**
         * No order, so it defaults to "[unsorted]" and follows all ordered columns; its null value
         * stays null in the cell.
         */
        @CsvSerializedEntry(header = "Comment")
        public String getComment() {
            return null;
        }

        @CsvSerializedEntry(header = "Name", order = "2")
        public String getName() {
            return name;
        }

        /**
         * A list becomes one cell joined by the separator passed to scan, here "river;chalk".
         */
        @CsvSerializedEntry(header = "Tags", order = "3")
        public List<String> getTags() {
            return Arrays.asList("river", "chalk");
        }

        /**
         * value = "label" makes the cell what getLabel of the returned node gives, "Diffuse
         * source".
         */
        @CsvSerializedEntry(header = "Reason", order = "4", value = "label")
        public ReasonsForNotAchievingGoodNode getReason() {
            return new ReasonsForNotAchievingGoodNode();
        }

        /**
         * An Integer becomes its text: 8 for Cherwell, 6 for Leadon.
         */
        @CsvSerializedEntry(header = "Length", order = "6")
        public Integer getLength() {
            return name.length();
        }

        /**
         * Not annotated, so it yields no column.
         */
        public String getUnannotated() {
            return "x";
        }
    }

    public static class Clash {
        @CsvSerializedEntry(header = "A", order = "1")
        public String getA() {
            return "a";
        }

        @CsvSerializedEntry(header = "B", order = "1")
        public String getB() {
            return "b";
        }
    }

    public static class Broken {
        @CsvSerializedEntry(header = "A", order = "1")
        public String getA() {
            throw new IllegalStateException("no value");
        }
    }

    private static final List<String> NONE = Collections.emptyList();

    /**
     * Uses ";" as the list separator; inheritance decides whether Area's getters count, and the
     * exclusion lists hold class names and class-qualified method names.
     */
    private static String[][] scan(boolean inheritance, List<String> classesExcluded, List<String> methodsExcluded) throws Exception {
        List<WaterBody> rows = new ArrayList<WaterBody>();
        rows.add(new WaterBody("Cherwell"));
        rows.add(new WaterBody("Leadon"));
        return new CsvAnnotationScanner<WaterBody>().scan(WaterBody.class, rows, inheritance, ";", classesExcluded, methodsExcluded);
    }

    @Test
    public void scansAnnotatedBeansIntoATable() throws Exception {
        // Area.getSecret is excluded by its qualified name, leaving the order keys 1, 2, 3, 4 and
        // 6, then the unsorted Comment.
        String[][] table = scan(true, NONE, Arrays.asList(Area.class.getName() + ".getSecret"));
        assertArrayEquals(new String[] { "Id", "Name", "Tags", "Reason", "Length", "Comment" }, table[0]);
        assertArrayEquals(new String[] { "GB1", "Cherwell", "river;chalk", "Diffuse source", "8", null }, table[1]);
        assertArrayEquals(new String[] { "GB1", "Leadon", "river;chalk", "Diffuse source", "6", null }, table[2]);
    }

    @Test
    public void takesSuperclassGettersOnlyWithInheritanceLessTheExcludedClasses() throws Exception {
        // Without inheritance, or with Area excluded by class name, Id and Secret both drop out.
        assertArrayEquals(new String[] { "Name", "Tags", "Reason", "Length", "Comment" }, scan(false, NONE, NONE)[0]);
        assertArrayEquals(new String[] { "Name", "Tags", "Reason", "Length", "Comment" },
                scan(true, Arrays.asList(Area.class.getName()), NONE)[0]);
        // With nothing excluded, Secret (order 5) falls between Reason (4) and Length (6), at
        // index 4.
        assertEquals("Secret", scan(true, NONE, NONE)[0][4]);
    }

    @Test(expected = CSVAnnotationException.class)
    public void refusesARepeatedOrder() throws Exception {
        // Two columns with order "1" make scan throw CSVAnnotationException.
        new CsvAnnotationScanner<Clash>().scan(Clash.class, Arrays.asList(new Clash()), false, ";", NONE, NONE);
    }

    @Test(expected = InvocationTargetException.class)
    public void passesOnAGetterThatFails() throws Exception {
        // The getter's IllegalStateException reaches the caller wrapped in the
        // InvocationTargetException that reflection raises.
        new CsvAnnotationScanner<Broken>().scan(Broken.class, Arrays.asList(new Broken()), false, ";", NONE, NONE);
    }
}
