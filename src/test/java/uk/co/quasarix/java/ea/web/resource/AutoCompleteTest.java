/*
 * Checks the autocomplete endpoint through TestApplication.get, reading the results array of the
 * JSON it returns.
 */
package uk.co.quasarix.java.ea.web.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import uk.co.quasarix.java.ea.TestApplication;

public class AutoCompleteTest {

    private static JsonArray autocomplete(String q) throws Exception {
        return JsonParser.parseString(TestApplication.get("/search/autocomplete?q=" + q)).getAsJsonObject()
                .getAsJsonArray("results");
    }

    @Test
    public void findsTheAreasWhoseLabelsHoldTheWordsInOrder() throws Exception {
        // Matching ignores case but keeps word order: four labels come back in the order listed,
        // each with Severn as contextDistrict, and the reversed words find nothing.
        JsonArray results = autocomplete("severn%20VALE");
        assertEquals(4, results.size());
        String[] labels = { "Severn Vale", "Severn Vale Lower", "Severn Vale Secondary", "Severn Vale Secondary Combined" };
        for (int i = 0; i < labels.length; i++) {
            JsonObject result = results.get(i).getAsJsonObject();
            assertEquals(labels[i], result.get("label").getAsString());
            assertEquals("Severn", result.get("contextDistrict").getAsString());
        }
        // The first result's url ends in 3003, the id that the summary test queries as a
        // management catchment.
        assertEquals("http://data.example.org/water/so/ManagementCatchment/3003", results.get(0).getAsJsonObject().get("url").getAsString());

        assertEquals(0, autocomplete("vale%20severn").size());
    }
}
