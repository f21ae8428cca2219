package uk.co.quasarix.java.ea.web.resource.json;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import uk.co.quasarix.java.ea.twinkql.WaterBodyClassificationAggregateResult;

/**
 * The number of water bodies of each status of a classification element, per year and cycle.
 */
public class WaterBodyClassificationAggregate {

    /** year and cycle -> status -> number of water bodies */
    private Map<String, Map<String, Integer>> status = new TreeMap<String, Map<String, Integer>>();

    /**
     * Adds the counts of the rows, per year and cycle, for each of the header statuses: 0 where
     * the rows have none.
     */
    public void addAllStatus(List<WaterBodyClassificationAggregateResult> results, List<String> headers) {
        for (WaterBodyClassificationAggregateResult result : results) {
            Map<String, Integer> counts = status.get(result.getYearandcycle());
            // The first row of a year and cycle creates its map with every header at 0, in header
            // order. Example: headers [Good, Poor] and one row (2015, Good, 7) give {2015={Good=7,
            // Poor=0}}.
            if (counts == null) {
                counts = new LinkedHashMap<String, Integer>();
                for (String header : headers) {
                    counts.put(header, 0);
                }
                status.put(result.getYearandcycle(), counts);
            }
            // Statuses outside the headers are dropped, and a repeated status keeps the last
            // count. Repeated calls add to the same map.
            if (headers.contains(result.getStatus())) {
                counts.put(result.getStatus(), Integer.valueOf(result.getCount()));
            }
        }
    }

    public Map<String, Map<String, Integer>> getStatus() {
        return status;
    }
}
