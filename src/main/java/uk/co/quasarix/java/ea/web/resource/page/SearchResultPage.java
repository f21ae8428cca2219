package uk.co.quasarix.java.ea.web.resource.page;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.server.mvc.Template;

/**
 * The search results page, shown by its implicit view, index.ftl beside this class's name.
 */
@Template
@Produces(MediaType.TEXT_HTML)
public class SearchResultPage {

    private String json;

    public SearchResultPage(String json) {
        this.json = json;
    }

    /**
     * @return the areas found, as JSON
     */
    public String getJson() {
        return json;
    }
}
