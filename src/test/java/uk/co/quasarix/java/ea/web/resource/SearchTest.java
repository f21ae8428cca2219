/*
 * Runs the search endpoint for the name, coordinates, postcode and placename query types. search
 * requires a 200 HTML response and parses the JSON aggregate embedded in the results pre element.
 * areas flattens one list of that aggregate into lines of label, type, typeWb, color and orderGML,
 * writing a dash for a missing field, so each expectation is a single string. The aggregate keys
 * its lists by kind of area: waterbody, operationalCatchment, managementCatchment and
 * riverBasinDistrict.
 */
package uk.co.quasarix.java.ea.web.resource;

import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import uk.co.quasarix.java.ea.TestApplication;

public class SearchTest {

    private static JsonObject search(String query) throws Exception {
        HttpURLConnection connection = TestApplication.request("/search?" + query, null);
        String page = TestApplication.body(connection);
        assertEquals(200, connection.getResponseCode());
        // Only the media type is compared; any charset parameter after the semicolon is ignored.
        assertEquals("text/html", connection.getContentType().split(";")[0]);
        // The aggregate is read out of the HTML page, so if the pre element is absent, no
        // aggregate can be parsed.
        return JsonParser.parseString(StringUtils.substringBetween(page, "<pre id=\"results\">", "</pre>")).getAsJsonObject();
    }

    /** The label, type, typeWb, colour and orderGML of each area of the list, in order. */
    private static String areas(JsonObject aggregate, String kind) {
        StringBuilder areas = new StringBuilder();
        for (com.google.gson.JsonElement element : aggregate.getAsJsonArray(kind)) {
            JsonObject area = element.getAsJsonObject();
            for (String field : new String[] { "label", "type", "typeWb", "color", "orderGML" }) {
                // Each field ends with a bar, except orderGML, which ends the line; Severn has
                // neither typeWb nor orderGML, so it gives Severn|River Basin
                // District|-|#6a3d9a|-.
                areas.append(area.has(field) ? area.get(field).getAsString() : "-").append(field.equals("orderGML") ? "\n" : "|");
            }
        }
        return areas.toString();
    }

    @Test
    public void byNameFindsTheAreasOfAllKindsWhoseLabelsHoldTheWords() throws Exception {
        // A plus sign decodes to a space, so both words must appear in the label; Thames Chalk
        // matches as a management catchment, while no operational catchment matches.
        JsonObject aggregate = search("q=thames+chalk&type=name");
        assertEquals("search", aggregate.get("type").getAsString());
        assertEquals("Thames Chalk|Management Catchment|Groundwater|#ff7f00|1\n", areas(aggregate, "managementCatchment"));
        assertEquals(0, aggregate.getAsJsonArray("operationalCatchment").size());

        aggregate = search("q=severn&type=name");
        // River basin districts carry no typeWb or orderGML, and at each level surface water areas
        // (#33a02c) get a higher orderGML than groundwater ones: 4 against 3 for operational
        // catchments, 2 against 1 for management catchments.
        assertEquals("Severn|River Basin District|-|#6a3d9a|-\n", areas(aggregate, "riverBasinDistrict"));
        assertEquals("Severn Vale Lower|Operational Catchment|Surface Water|#33a02c|4\n"
                + "Severn Vale Secondary|Operational Catchment|Groundwater|#ff7f00|3\n", areas(aggregate, "operationalCatchment"));
        assertEquals("Severn Vale Secondary Combined|Water Body|Groundwater|#1f78b4|-\n", areas(aggregate, "waterbody"));
    }

    @Test
    public void byCoordinatesFindsTheWaterBodyThatHoldsThePoint() throws Exception {
        // Oxford, on the Cherwell
        JsonObject aggregate = search("q=451300,206200&type=coordinates");
        assertEquals("Cherwell (Source to Ray)|Water Body|River|#1f78b4|-\n", areas(aggregate, "waterbody"));
        assertEquals("Cherwell Upper|Operational Catchment|Surface Water|#33a02c|4\n", areas(aggregate, "operationalCatchment"));
        assertEquals("Cherwell and Ray|Management Catchment|Surface Water|#33a02c|2\n", areas(aggregate, "managementCatchment"));
        assertEquals("Thames|River Basin District|-|#6a3d9a|-\n", areas(aggregate, "riverBasinDistrict"));
    }

    @Test
    public void concurrentSearchesByCoordinatesEachFindTheirOwnPoint() throws Exception {
        // Oxford and Ledbury, asked for in turn by eight clients at once
        String[] queries = { "q=451300,206200&type=coordinates", "q=371000,237800&type=coordinates" };
        String[] waterbodies = { "Cherwell (Source to Ray)|Water Body|River|#1f78b4|-\n", "River Leadon|Water Body|River|#1f78b4|-\n" };
        // Eight threads run 400 searches that alternate between the two points, and answer i must
        // be waterbody i % 2. Any state shared between concurrent requests that mixed up the
        // points would therefore show as a wrong answer.
        ExecutorService clients = Executors.newFixedThreadPool(8);
        List<Future<String>> answers = new ArrayList<Future<String>>();
        for (int i = 0; i < 400; i++) {
            final String query = queries[i % 2];
            answers.add(clients.submit(() -> areas(search(query), "waterbody")));
        }
        for (int i = 0; i < answers.size(); i++) {
            // Future.get waits for each search and rethrows its failure wrapped in an
            // ExecutionException.
            assertEquals(waterbodies[i % 2], answers.get(i).get());
        }
        clients.shutdown();
    }

    @Test
    public void byPostcodeFindsTheWaterBodiesOfItsDistrict() throws Exception {
        // The postcode is reduced to its district, so surface and groundwater bodies come back
        // together, each with its own catchments, under a single river basin district.
        JsonObject aggregate = search("q=ox1+4dj&type=postcode");
        assertEquals("Cherwell (Source to Ray)|Water Body|River|#1f78b4|-\n"
                + "Chilterns East Chalk|Water Body|Groundwater|#1f78b4|-\n", areas(aggregate, "waterbody"));
        assertEquals("Cherwell Upper|Operational Catchment|Surface Water|#33a02c|4\n"
                + "Chilterns Chalk|Operational Catchment|Groundwater|#ff7f00|3\n", areas(aggregate, "operationalCatchment"));
        assertEquals("Cherwell and Ray|Management Catchment|Surface Water|#33a02c|2\n"
                + "Thames Chalk|Management Catchment|Groundwater|#ff7f00|1\n", areas(aggregate, "managementCatchment"));
        assertEquals("Thames|River Basin District|-|#6a3d9a|-\n", areas(aggregate, "riverBasinDistrict"));
    }

    @Test
    public void byPlaceNameFindsTheWaterBodiesOfThePlace() throws Exception {
        // Place names match regardless of case.
        JsonObject aggregate = search("q=LEDBURY&type=placename");
        assertEquals("River Leadon|Water Body|River|#1f78b4|-\n", areas(aggregate, "waterbody"));
        assertEquals("Severn Vale|Management Catchment|Surface Water|#33a02c|2\n", areas(aggregate, "managementCatchment"));
        assertEquals("Severn|River Basin District|-|#6a3d9a|-\n", areas(aggregate, "riverBasinDistrict"));
    }

    @Test
    public void unusableQueriesGiveAnEmptyAggregateOrBadRequest() throws Exception {
        // A missing type, a missing query, an unknown type, a single coordinate or an unparsable
        // postcode each give an empty aggregate with status 200.
        for (String query : new String[] { "type=name", "q=severn", "q=severn&type=river", "q=451300&type=coordinates",
                "q=not+a+postcode&type=postcode" }) {
            assertEquals(query, "{}", search(query).toString());
        }
        // A non-numeric coordinate instead gives 400, which is why this case bypasses search,
        // since search requires 200.
        assertEquals(400, TestApplication.request("/search?q=451300,north&type=coordinates", null).getResponseCode());
    }
}
