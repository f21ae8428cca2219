/*
 * Serves the search/autocomplete endpoint. The q text is turned into a colon-separated, escaped
 * query parameter and passed to the twinkql query getAutoCompleteResult in the autoCompleteNS
 * namespace. Each returned row is copied into an AutoCompleteResult inside the
 * AutoCompleteResultList that is returned as JSON. A new template is built from the shared twinkql
 * context on every request.
 */
package uk.co.quasarix.java.ea.web.resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.twinkql.template.TwinkqlTemplate;
import org.twinkql.template.TwinkqlTemplateFactory;

import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;

@Path("search")
@Singleton
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AutoComplete {

    static Logger log = Logger.getLogger(AutoComplete.class);

    /**
     * Replaces each run of whitespace with one colon, makes sure the text ends in a colon, then
     * escapes it. For example "river  thames" becomes "river:thames:", and "wye " becomes "wye:"
     * with no second colon added.
     */
    private String sanitize(String q) {
        String temp = q.replaceAll("\\s+", ":");
        if (!temp.endsWith(":"))
            temp = temp + ":";
        return escapeLiteral(temp);
    }

    /**
     * Puts a backslash before backslash and both quote characters, and turns newline, carriage
     * return and tab into backslash codes. Each input character is read once, so a backslash added
     * here is never escaped again: a"b becomes a\"b.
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

    @GET
    @Produces("application/json")
    @Path("autocomplete")
    public AutoCompleteResultList run(@QueryParam("q") String q) {

        // twinkql
        TwinkqlTemplate template = null;
        // A failure to build the template is logged and turned into GenericFatalException, so no
        // query is attempted.
        try {
            template = new TwinkqlTemplateFactory(TwinklListener.getInstance().getTwinkqlContext()).getTwinkqlTemplate();
        } catch (Exception e) {
            log.error(e);
            throw new GenericFatalException("Twinkql could not create template");
        }

        // prepare twinkql parameters Map
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("queryParam", sanitize(q));

        List<uk.co.quasarix.java.ea.twinkql.AutoCompleteResult> wb = null;
        try {
            wb = template.selectForList("autoCompleteNS", "getAutoCompleteResult", params,
                    uk.co.quasarix.java.ea.twinkql.AutoCompleteResult.class);
        } catch (Exception ex) {
            // throw a new exception.
            log.error(ex);
            throw new InvalidParametersException("Twinkql could not create template");
        }
        log.debug(wb);

        AutoCompleteResultList list2Return = new AutoCompleteResultList();
        // Only url, label and context district are copied from each query row, and an empty query
        // result gives an empty list.
        for (uk.co.quasarix.java.ea.twinkql.AutoCompleteResult body : wb) {
            AutoCompleteResult result = new AutoCompleteResult(
                    body.getUrl(),
                    body.getLabel(),
                    body.getContextDistrict());
            list2Return.getResults().add(result);
        }

        return list2Return;

    }

}
