package uk.co.quasarix.java.ea.web.resource;

/**
 * River basin district helpers.
 */
public class Rdb {

    /**
     * The stacking order of an area's map layer, higher on top: operational catchments above
     * management catchments and, within a level, surface water above groundwater.
     */
    public static int getOrderGMLfor(String level, String type) {
        int order = "Operational Catchment".equalsIgnoreCase(level) ? 3 : 1;
        return "Groundwater".equalsIgnoreCase(type) ? order : order + 1;
    }
}
