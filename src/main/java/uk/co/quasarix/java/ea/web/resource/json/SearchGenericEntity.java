package uk.co.quasarix.java.ea.web.resource.json;

import java.util.Properties;

/**
 * An area found by a search: a water body, an operational or management catchment, or a river
 * basin district, as the search results page gets it in JSON.
 */
public class SearchGenericEntity {

    /** the kinds of area, by the part of the URL that names them */
    private static final String[][] TYPES = { { "/WaterBody/", "Water Body" },
            { "/OperationalCatchment/", "Operational Catchment" },
            { "/ManagementCatchment/", "Management Catchment" },
            { "/RiverBasinDistrict/", "River Basin District" } };

    private String url;
    private String label;
    private String type;
    private String typeWb;
    private String color;
    private Integer orderGML;

    public SearchGenericEntity(String url, String label) {
        this.url = url;
        this.label = label;
        for (String[] kind : TYPES) {
            if (url != null && url.contains(kind[0])) {
                type = kind[1];
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getTypeWb() {
        return typeWb;
    }

    public void setTypeWb(String typeWb) {
        this.typeWb = typeWb;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Sets the colour that the properties give the type.
     */
    public void setColor(Properties properties, String type) {
        this.color = properties.getProperty(type);
    }

    public Integer getOrderGML() {
        return orderGML;
    }

    public void setOrderGML(Integer orderGML) {
        this.orderGML = orderGML;
    }
}
