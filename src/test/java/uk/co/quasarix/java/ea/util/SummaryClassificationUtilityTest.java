/*
 * Checks the summary that SummaryClassificationUtility builds for one area of a namespace from the
 * template TestApplication supplies. The helper gets an instance for the namespace and runs
 * calculateWBClassificationStatus for the area. It then renders the surface and ground wrappers as
 * JSON, followed by the year-and-cycle list, on three lines. A single string comparison therefore
 * covers all three results. For each cycle, each status map holds a count per class, and the
 * getters are read only after the calculation has filled them.
 */
package uk.co.quasarix.java.ea.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.google.gson.Gson;

import uk.co.quasarix.java.ea.TestApplication;

public class SummaryClassificationUtilityTest {

    private static String summary(String namespace, String area) throws Exception {
        SummaryClassificationUtility utility = SummaryClassificationUtility.getInstance(namespace);
        utility.calculateWBClassificationStatus(TestApplication.template(), area);
        Gson gson = new Gson();
        // Newlines keep the three results apart, so a failing assertion shows which of them
        // differs.
        return gson.toJson(utility.getSurfaceWapper()) + "\n" + gson.toJson(utility.getGroundWapper()) + "\n"
                + utility.getYearandcycles();
    }

    @Test
    public void countsTheClassificationsOfEachKindOfAreaUpToTheYearLimit() throws Exception {
        // every area with classifications in 2016 Cycle 2, after YEAR_LIMIT, leaves them out
        assertEquals("{\"chemical\":{\"status\":{\"2013 Cycle 1\":{\"Fail\":0,\"Good\":1},\"2015 Cycle 2\":{\"Fail\":1,\"Good\":1}}},"
                + "\"ecological\":{\"status\":{\"2013 Cycle 1\":{\"Bad\":0,\"Poor\":0,\"Moderate\":1,\"Good\":1,\"High\":0},"
                + "\"2015 Cycle 2\":{\"Bad\":0,\"Poor\":1,\"Moderate\":0,\"Good\":0,\"High\":1}}},"
                + "\"total\":{\"2013 Cycle 1\":2,\"2015 Cycle 2\":2}}\n"
                + "{\"chemical\":{\"status\":{\"2013 Cycle 1\":{\"Poor\":0,\"Good\":1},\"2015 Cycle 2\":{\"Poor\":1,\"Good\":0}}},"
                + "\"ecological\":{\"status\":{\"2013 Cycle 1\":{\"Poor\":0,\"Good\":1},\"2015 Cycle 2\":{\"Poor\":0,\"Good\":1}}},"
                + "\"total\":{\"2013 Cycle 1\":1,\"2015 Cycle 2\":1}}\n"
                + "[2015 Cycle 2, 2013 Cycle 1]", summary("rdbNS", "6"));
        // Management catchment 3003 has classifications only for surface water, so the ground
        // summary has empty status maps and an empty total, while the cycle list still names both
        // cycles.
        assertEquals("{\"chemical\":{\"status\":{\"2013 Cycle 1\":{\"Fail\":0,\"Good\":1},\"2015 Cycle 2\":{\"Fail\":0,\"Good\":1}}},"
                + "\"ecological\":{\"status\":{\"2015 Cycle 2\":{\"Bad\":1,\"Poor\":0,\"Moderate\":0,\"Good\":0,\"High\":0}}},"
                + "\"total\":{\"2013 Cycle 1\":1,\"2015 Cycle 2\":1}}\n"
                + "{\"chemical\":{\"status\":{}},\"ecological\":{\"status\":{}},\"total\":{}}\n"
                + "[2015 Cycle 2, 2013 Cycle 1]", summary("managementCatchmentNS", "3003"));
        // Operational catchment 3104 is the mirror case: only ground water is classified, and only
        // in 2015 Cycle 2, so the cycle list holds that cycle alone.
        assertEquals("{\"chemical\":{\"status\":{}},\"ecological\":{\"status\":{}},\"total\":{}}\n"
                + "{\"chemical\":{\"status\":{\"2015 Cycle 2\":{\"Poor\":0,\"Good\":1}}},"
                + "\"ecological\":{\"status\":{\"2015 Cycle 2\":{\"Poor\":1,\"Good\":0}}},\"total\":{\"2015 Cycle 2\":1}}\n"
                + "[2015 Cycle 2]", summary("operationalCatchmentNS", "3104"));
    }

    @Test(expected = Exception.class)
    public void refusesAnUnknownNamespace() throws Exception {
        // getInstance itself throws for a namespace it does not handle, so no further call is
        // needed.
        SummaryClassificationUtility.getInstance("searchNS");
    }
}
