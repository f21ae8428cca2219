/*
 * Groups the areas a search found into four lists, one per kind of area, plus a type string, as a
 * plain bean that callers fill through the setters.
 */
package uk.co.quasarix.java.ea.web.resource;

import java.util.List;

import uk.co.quasarix.java.ea.web.resource.json.SearchGenericEntity;

/**
 * The areas that a search found, by kind, as the search results page gets them in JSON.
 */
public class SearchResultAggregate {

    /**
     * Each list stays null until its setter runs, so a kind that was never set differs from one
     * set to an empty list.
     */
    private List<SearchGenericEntity> riverBasinDistrict;
    private List<SearchGenericEntity> managementCatchment;
    private List<SearchGenericEntity> operationalCatchment;
    private List<SearchGenericEntity> waterbody;
    private String type;

    /**
     * The getters return the stored list itself, so changes made through it change this object.
     */
    public List<SearchGenericEntity> getRiverBasinDistrict() {
        return riverBasinDistrict;
    }

    public void setRiverBasinDistrict(List<SearchGenericEntity> riverBasinDistrict) {
        this.riverBasinDistrict = riverBasinDistrict;
    }

    public List<SearchGenericEntity> getManagementCatchment() {
        return managementCatchment;
    }

    public void setManagementCatchment(List<SearchGenericEntity> managementCatchment) {
        this.managementCatchment = managementCatchment;
    }

    public List<SearchGenericEntity> getOperationalCatchment() {
        return operationalCatchment;
    }

    public void setOperationalCatchment(List<SearchGenericEntity> operationalCatchment) {
        this.operationalCatchment = operationalCatchment;
    }

    public List<SearchGenericEntity> getWaterbody() {
        return waterbody;
    }

    public void setWaterbody(List<SearchGenericEntity> waterbody) {
        this.waterbody = waterbody;
    }

    public String getType() {
        return type;
    }

    /**
     * Any string is accepted; nothing here checks it against the four kinds.
     */
    public void setType(String type) {
        this.type = type;
    }
}
