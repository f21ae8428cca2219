/*
 * Wraps the list of suggestions as one root element for JAXB.
 */
package uk.co.quasarix.java.ea.web.resource;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The answer of the autocomplete.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoCompleteResultList {

    /**
     * Starts empty and is never replaced, so callers add suggestions through the list that
     * getResults returns.
     */
    private List<AutoCompleteResult> results = new ArrayList<AutoCompleteResult>();

    public List<AutoCompleteResult> getResults() {
        return results;
    }
}
