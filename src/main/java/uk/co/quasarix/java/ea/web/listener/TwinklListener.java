package uk.co.quasarix.java.ea.web.listener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;
import org.twinkql.context.TwinkqlContext;
import org.twinkql.context.TwinkqlContextFactory;

/**
 * Started by the container: builds the Twinkql context over the SPARQL endpoint that the context
 * parameter sparqlEndpoint names, with the mapping files twinkql/*Map.xml, and holds it for the
 * resources.
 */
public class TwinklListener implements ServletContextListener {

    static Logger log = Logger.getLogger(TwinklListener.class);

    private static TwinklListener instance;

    private TwinkqlContext twinkqlContext;

    /**
     * Static so that resources and tests reach the one listener the container created; callers
     * must expect null outside the application's lifetime.
     */
    public static TwinklListener getInstance() {
        return instance;
    }

    public TwinkqlContext getTwinkqlContext() {
        return twinkqlContext;
    }

    @Override
    public void contextInitialized(ServletContextEvent event) {
        String endpoint = event.getServletContext().getInitParameter("sparqlEndpoint");
        log.info("Twinkql context over " + endpoint);
        twinkqlContext = new TwinkqlContextFactory(endpoint).getTwinkqlContext();
        // Published only after the context is built, so getInstance returns null until this
        // finishes and again after contextDestroyed.
        instance = this;
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
        instance = null;
    }
}
