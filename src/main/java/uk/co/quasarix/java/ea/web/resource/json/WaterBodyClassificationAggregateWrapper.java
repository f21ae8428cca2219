package uk.co.quasarix.java.ea.web.resource.json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import uk.co.quasarix.java.ea.twinkql.WaterBodySummaryAggregateResult;

/**
 * The summary classification of the surface or the ground water bodies of an area: two
 * classification elements, and the number of water bodies, per year and cycle.
 */
public class WaterBodyClassificationAggregateWrapper {

    private WaterBodyClassificationAggregate chemical;
    private WaterBodyClassificationAggregate ecological;
    /** year and cycle -> number of water bodies */
    private Map<String, Integer> total = new TreeMap<String, Integer>();
    private List<String> yearandcycles;

    /**
     * Takes the number of water bodies of each year and cycle of the rows.
     */
    public void calculateTotal(List<WaterBodySummaryAggregateResult> results) {
        // Each call starts a new list, but total keeps entries from earlier calls. The list keeps
        // row order and repeats a duplicated year and cycle; total, a TreeMap, sorts them and
        // keeps the last count.
        yearandcycles = new ArrayList<String>();
        for (WaterBodySummaryAggregateResult result : results) {
            total.put(result.getYearandcycle(), Integer.valueOf(result.getCount()));
            yearandcycles.add(result.getYearandcycle());
        }
    }

    /**
     * chemical and ecological stay null until set; yearandcycles is null until calculateTotal or
     * setYearandcycles.
     */
    public WaterBodyClassificationAggregate getChemical() {
        return chemical;
    }

    public void setChemical(WaterBodyClassificationAggregate chemical) {
        this.chemical = chemical;
    }

    public WaterBodyClassificationAggregate getEcological() {
        return ecological;
    }

    public void setEcological(WaterBodyClassificationAggregate ecological) {
        this.ecological = ecological;
    }

    public Map<String, Integer> getTotal() {
        return total;
    }

    public List<String> getYearandcycles() {
        return yearandcycles;
    }

    public void setYearandcycles(List<String> yearandcycles) {
        this.yearandcycles = yearandcycles;
    }
}
