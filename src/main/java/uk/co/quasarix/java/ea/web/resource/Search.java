/*
 * Serves search/ as an HTML page. The type parameter chooses one of four twinkql queries in
 * searchNS: by name, by coordinate pair, by postcode district or by place name. The returned rows
 * are sorted into four lists: management catchment, operational catchment, water body and river
 * basin district. Each entry gets a colour from search.properties, which is read once in the
 * constructor and shared across requests, and catchments also get an ordering value from
 * Rdb.getOrderGMLfor. The lists go into a SearchResultAggregate, which is serialised with Gson and
 * wrapped in a SearchResultPage; a missing or unusable query yields an empty aggregate's JSON.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.inject.Singleton;
import javax.servlet.ServletContext;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.twinkql.template.TwinkqlTemplate;
import org.twinkql.template.TwinkqlTemplateFactory;

import uk.co.quasarix.data.Coordinates;
import uk.co.quasarix.java.ea.twinkql.SearchResultComplete;
import uk.co.quasarix.java.ea.util.UkPostcodeParser;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.SearchGenericEntity;
import uk.co.quasarix.java.ea.web.resource.page.SearchResultPage;

@Path("search")
@Singleton
@Produces(MediaType.TEXT_HTML + ";qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Search {

    static Logger log = Logger.getLogger(Search.class);

    protected Gson gson = new GsonBuilder().create();
    /**
     * Expected values of the type parameter, compared without regard to case.
     */
    private static String POSTCODE_OPTION = "postcode";
    private static String COORDINATES_OPTION = "coordinates";
    private static String NAMES_OPTION = "name";
    private static String PLACENAME_OPTION = "placename";


    /**
     * Loaded once in the constructor and read for colours. The keys wb and rbd give the water body
     * and river basin district colours, while catchment colours are chosen by setColor from each
     * entry's own type.
     */
    private Properties properties;
    private Properties propertiesTypes;

    /**
     * Loads search.properties from the web application, trying the path with a leading slash first
     * and then without one. An IOException while reading is only logged, which leaves the
     * properties empty or partly filled.
     */
    public Search(@Context ServletContext servletContext) {
        InputStream is = servletContext.getResourceAsStream("/WEB-INF/search.properties");
        if (is == null) {
            is = servletContext.getResourceAsStream("WEB-INF/search.properties");
        }

        log.debug("InputStream for color props: " + is);
        properties = new Properties();
        try {
            properties.load(is);
            log.debug("Properties for Search page:" + properties);
        } catch (IOException e) {
            log.error("Could not load color property file for Search page: " + e);
        }


    }

    /**
     * Whitespace runs become single colons, a trailing colon is ensured, and the text is then
     * escaped; "upper wye" becomes "upper:wye:". Used only for the name query.
     */
    private String sanitize(String q) {
        String temp = q.replaceAll("\\s+", ":");
        if (!temp.endsWith(":"))
            temp = temp + ":";
        return escapeLiteral(temp);
    }

    /**
     * Puts a backslash before backslash, double quote and single quote, and turns newline,
     * carriage return and tab into backslash codes. Each character is handled once, so it's
     * becomes it\'s.
     */
    private static String escapeLiteral(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Path("/")
    public SearchResultPage run(@QueryParam("q") String q,
                                @QueryParam("type") String type) {

        // twinkql
        TwinkqlTemplate template = null;
        try {
            template = new TwinkqlTemplateFactory(TwinklListener.getInstance().getTwinkqlContext()).getTwinkqlTemplate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // prepare twinkql parameters Map
        Map<String, Object> params = new HashMap<String, Object>();
        // The raw q is stored first. The branches below overwrite queryParam with the form each
        // query needs, and the coordinates branch adds separate latitude and longitude entries.
        params.put("queryParam", q);

        List<uk.co.quasarix.java.ea.twinkql.SearchResult> wb = null;
        List<SearchResultComplete> wbComplete = null;

        // Without both q and type there is nothing to search, so an empty result is returned
        // before any query is run.
        if (type == null || q == null) {
            return new SearchResultPage(gson.toJson(new SearchResultAggregate()));
        } else {
            try {

                // Only the name query fills wb; the other three fill wbComplete, and the same type
                // test further down decides which list is read.
                if (type.equalsIgnoreCase(NAMES_OPTION)) {
                    params.put("queryParam", sanitize(q));
                    wb = template.selectForList("searchNS", "getSearchResultName", params,
                            uk.co.quasarix.java.ea.twinkql.SearchResult.class);
                } else if (type.equalsIgnoreCase(COORDINATES_OPTION)) {
                    // q must be exactly two comma-separated numbers: "400000,300000" gives two
                    // parts, while "1,2,3" returns an empty result. The first part is set as
                    // easting and the second as northing, and convertToLatLong supplies the
                    // latitude and longitude sent to the query. A part that is not a number makes
                    // the Double constructor throw, and the catch below turns that into
                    // InvalidParametersException.
                    String[] latLong = q.split(",");
                    if (latLong.length != 2)
                        return new SearchResultPage(gson.toJson(new SearchResultAggregate()));

                    Coordinates coordinates = new Coordinates();
                    coordinates.setEasting(new Double(latLong[0]));
                    coordinates.setNorthing(new Double(latLong[1]));
                    coordinates.convertToLatLong();

                    params.put("queryParamLat", coordinates.getLatitude());
                    params.put("queryParamLong", coordinates.getLongitude());
                    wbComplete = template.selectForList("searchNS", "getSearchResultCoordinates", params, SearchResultComplete.class);
                } else if (type.equalsIgnoreCase(POSTCODE_OPTION)) {
                    // Only the district found by UkPostcodeParser is searched, so every postcode
                    // in one district gives the same results. If extractPostcodeDistrict returns
                    // null, the result is empty.
                    String district = UkPostcodeParser.extractPostcodeDistrict(q);
                    if (district == null)
                        return new SearchResultPage(gson.toJson(new SearchResultAggregate()));
                    // use district only, not the whole postcode.
                    params.put("queryParam", escapeLiteral(district));
                    wbComplete = template.selectForList("searchNS", "getSearchResultPostcode", params, SearchResultComplete.class);
                } else if (type.equalsIgnoreCase(PLACENAME_OPTION)) {
                    params.put("queryParam", escapeLiteral(q));
                    wbComplete = template.selectForList("searchNS", "getSearchResultPlacename", params, SearchResultComplete.class);
                } else {
                    return new SearchResultPage(gson.toJson(new SearchResultAggregate()));
                }

            } catch (Exception ex) {
                // throw a new exception.
                log.error(ex);
                // Any failure during parameter parsing or querying is logged and reported as
                // InvalidParametersException.
                throw new InvalidParametersException();
            }

            log.debug(wb);
            log.debug(wbComplete);

            // These maps act as sets of URLs already added, one per category. They let the
            // coordinate, postcode and place-name branches list each area once, even though many
            // rows repeat it.
            Map<String, Object> riverBasinDistrictMap = new HashMap<String, Object>();
            Map<String, Object> waterbodyMap = new HashMap<String, Object>();
            Map<String, Object> operationalCatchmentMap = new HashMap<String, Object>();
            Map<String, Object> managementCatchmentMap = new HashMap<String, Object>();

            List<SearchGenericEntity> riverBasinDistrict = new ArrayList<SearchGenericEntity>();
            List<SearchGenericEntity> waterbody = new ArrayList<SearchGenericEntity>();
            List<SearchGenericEntity> operationalCatchment = new ArrayList<SearchGenericEntity>();
            List<SearchGenericEntity> managementCatchment = new ArrayList<SearchGenericEntity>();


            SearchResultAggregate jsonAsObject = new SearchResultAggregate();

            if (type.equalsIgnoreCase(NAMES_OPTION)) {
                // names query

                for (uk.co.quasarix.java.ea.twinkql.SearchResult body : wb) {
                    log.debug(body);
                    SearchGenericEntity result = new SearchGenericEntity(
                            body.getUrl(),
                            body.getLabel());
                    result.setTypeWb(body.getWbtype());

                    // Entries are sorted by the type reported by SearchGenericEntity, matched
                    // without regard to case, and an entry whose type matches none of the four
                    // labels is dropped. Catchments take a colour chosen from their own type,
                    // while water bodies and river basin districts use the fixed wb and rbd
                    // colours.
                    if (result.getType().equalsIgnoreCase("Management Catchment")) {
                        result.setColor(properties, result.getTypeWb());
                        result.setOrderGML(Rdb.getOrderGMLfor("Management Catchment", body.getWbtype()));
                        managementCatchment.add(result);
                    } else if (result.getType().equalsIgnoreCase("Operational Catchment")) {
                        result.setColor(properties, result.getTypeWb());
                        result.setOrderGML(Rdb.getOrderGMLfor("Operational Catchment", body.getWbtype()));
                        operationalCatchment.add(result);
                    } else if (result.getType().equalsIgnoreCase("Water Body")) {
                        result.setColor(properties.getProperty("wb"));
                        waterbody.add(result);
                    } else if (result.getType().equalsIgnoreCase("River Basin District")) {
                        result.setColor(properties.getProperty("rbd"));
                        riverBasinDistrict.add(result);
                    }

                }

            } else {
                // long/lat
                // or postcode
                // or place name
                // those queries return a list of complete records. 
                // the JSON prepared for suggestion is still built as a list
                // but based on distinct type.

                for (SearchResultComplete body : wbComplete) {
                    log.debug("SearchResultComplete: " + body);

                    // Each complete row describes one water body together with its operational
                    // catchment, management catchment and river basin district, so four entries
                    // are built from it.
                    SearchGenericEntity resultMC = new SearchGenericEntity(
                            body.getUrlManagementCatchment(),
                            body.getLabelManagementCatchment());
                    SearchGenericEntity resultOC = new SearchGenericEntity(
                            body.getUrlOperationalCatchment(),
                            body.getLabelOperationalCatchment());
                    SearchGenericEntity resultWB = new SearchGenericEntity(
                            body.getUrlWaterbody(),
                            body.getLabelWaterbody());
                    SearchGenericEntity resultRDB = new SearchGenericEntity(
                            body.getUrlRdb(), body.getLabelRdb());

                    resultMC.setTypeWb(body.getTypeManagementCatchment());
                    resultMC.setOrderGML(Rdb.getOrderGMLfor("Management Catchment", body.getTypeManagementCatchment()));
                    resultOC.setTypeWb(body.getTypeOperationalCatchment());
                    resultOC.setOrderGML(Rdb.getOrderGMLfor("Operational Catchment", body.getTypeOperationalCatchment()));
                    resultWB.setTypeWb(body.getWbtype());
                    // River basin district entries carry no type, and only the two catchment kinds
                    // receive an ordering value.
                    resultRDB.setTypeWb(null);

                    // put returns null only the first time a URL is seen, so the colour is set and
                    // the entry added just once. For example, ten rows in one management catchment
                    // yield one management catchment entry, and ten water body entries if their
                    // URLs differ.
                    if (managementCatchmentMap.put(resultMC.getUrl(), new Object()) == null) {
                        resultMC.setColor(properties, resultMC.getTypeWb());
                        managementCatchment.add(resultMC);
                    }

                    if (operationalCatchmentMap.put(resultOC.getUrl(), new Object()) == null) {
                        resultOC.setColor(properties, resultOC.getTypeWb());
                        operationalCatchment.add(resultOC);
                    }

                    if (waterbodyMap.put(resultWB.getUrl(), new Object()) == null) {
                        resultWB.setColor(properties.getProperty("wb"));
                        waterbody.add(resultWB);
                    }

                    if (riverBasinDistrictMap.put(resultRDB.getUrl(), new Object()) == null) {
                        resultRDB.setColor(properties.getProperty("rbd"));
                        riverBasinDistrict.add(resultRDB);
                    }

                }
            }

            jsonAsObject.setManagementCatchment(managementCatchment);
            jsonAsObject.setOperationalCatchment(operationalCatchment);
            jsonAsObject.setRiverBasinDistrict(riverBasinDistrict);
            jsonAsObject.setWaterbody(waterbody);
            // The aggregate is marked with type search before being serialised into the page.
            jsonAsObject.setType("search");

            return new SearchResultPage(gson.toJson(jsonAsObject));

        }

    }

    public static void main(String[] args) {


    }

}
