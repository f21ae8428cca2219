/*
 * Holds one autocomplete suggestion, fixed at construction, for JAXB to write out by its fields.
 */
package uk.co.quasarix.java.ea.web.resource;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One suggestion of the autocomplete: an area and the river basin district it lies in.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoCompleteResult {

    private String url;
    private String label;
    private String contextDistrict;

    /**
     * JAXB needs a no-argument constructor to create the class; it leaves all three fields null.
     */
    public AutoCompleteResult() {
    }

    public AutoCompleteResult(String url, String label, String contextDistrict) {
        this.url = url;
        this.label = label;
        this.contextDistrict = contextDistrict;
    }

    /**
     * With field access JAXB reads the fields directly, so these getters do not shape the output.
     */
    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getContextDistrict() {
        return contextDistrict;
    }
}
