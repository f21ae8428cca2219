/*
 * Checks HierarchyJSON against the data the started application's SPARQL service serves: the
 * classification element tree and its statuses, the four RNAG filter trees, and the SPARQL FILTER
 * strings built from request values. Each tree is flattened to one string, so a whole nested
 * structure fits in one assertion.
 */
package uk.co.quasarix.java.ea.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import uk.co.quasarix.java.ea.TestApplication;

public class HierarchyJSONTest {

    /** The tree of labels under the field, as "label(child,child) label". */
    private static String tree(JsonObject wrapper, String list, String node, String name) {
        // Recurses into a row's child_table, which holds the same list field again; an empty child
        // table gives "()", so it stays distinct from a row with none.
        StringBuilder tree = new StringBuilder();
        for (JsonElement element : wrapper.getAsJsonArray(list)) {
            JsonObject row = element.getAsJsonObject();
            // Rows after the first are separated by one space.
            tree.append(tree.length() > 0 ? " " : "").append(row.getAsJsonObject(node).get(name).getAsString());
            if (row.has("child_table")) {
                tree.append("(").append(tree(row.getAsJsonObject("child_table"), list, node, name)).append(")");
            }
        }
        return tree.toString();
    }

    @Test
    public void createGivesTheElementTreeToFourLevelsAndTheStatuses() throws Exception {
        JsonObject json = JsonParser.parseString(HierarchyJSON.create(TestApplication.template())).getAsJsonObject();
        // the first level in its own order, N/A left out, the others sorted, no fifth level
        assertEquals("Overall Water Body(Ecological(Biological quality elements(Fish Invertebrates) "
                + "Physico-chemical quality elements()) Chemical(Priority substances()) Quantitative() Chemical (GW)())",
                tree(json, "data", "table", "label"));
        // The statuses come back as a JSON array in alphabetical order.
        assertEquals("[\"Bad\",\"Fail\",\"Good\",\"High\",\"Moderate\",\"Poor\"]", json.get("status").toString());
    }

    @Test
    public void createRNAGFiltersGivesTheFourSchemeTrees() throws Exception {
        JsonObject json = JsonParser.parseString(HierarchyJSON.createRNAGFilters(TestApplication.template())).getAsJsonObject();
        // Each scheme is its own top-level array, read through parent_table and name instead of
        // the element tree's table and label.
        assertEquals("Diffuse source(Agricultural runoff Urban runoff) Physical modification Point source(Sewage discharge)",
                tree(json, "pressure", "parent_table", "name"));
        assertEquals("Barriers Nutrients(Phosphate)", tree(json, "swmi", "parent_table", "name"));
        assertEquals("Agriculture and rural land management(Arable Livestock) Industry", tree(json, "activity", "parent_table", "name"));
        assertEquals("Agriculture(Farm infrastructure) Water industry", tree(json, "category", "parent_table", "name"));
    }

    @Test
    public void buildsTheClassificationItemAndStatusFilters() {
        // Any "all" among the values drops the filter, giving an empty string.
        assertEquals("", HierarchyJSON.constructClassificationItemFilter(Arrays.asList("2", "all")));
        // Each value becomes a wbc:wbc_ term joined by ||; "3 }" gives wbc_3, so the trailing " }"
        // does not reach the query.
        assertEquals("FILTER (?element = wbc:wbc_2 || ?element = wbc:wbc_3)",
                HierarchyJSON.constructClassificationItemFilter(Arrays.asList("2", "3 }")));

        assertEquals("", HierarchyJSON.constructStatusFilter(Arrays.asList("all")));
        // A "high" value also gets a !contains test for "nothigh", but not when "nothigh" is
        // itself asked for, as the next assertion shows.
        assertEquals("FILTER (contains(str(?status),\"good\")  || contains(str(?status),\"high\")  && !contains(str(?status),\"nothigh\") )",
                HierarchyJSON.constructStatusFilter(Arrays.asList("good", "high")));
        assertEquals("FILTER (contains(str(?status),\"high\")  || contains(str(?status),\"nothigh\") )",
                HierarchyJSON.constructStatusFilter(Arrays.asList("high", "nothigh")));
        // A double quote in a value is escaped with a backslash inside the SPARQL string literal.
        assertEquals("FILTER (contains(str(?status),\"a\\\"b\") )", HierarchyJSON.constructStatusFilter(Arrays.asList("a\"b")));
    }
}
