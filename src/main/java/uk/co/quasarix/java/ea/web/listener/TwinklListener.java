package uk.co.quasarix.java.ea.web.listener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;
import org.dorvonex.template.DorvonexContext;

/**
 * Started by the container: builds the Dorvonex context over the data that the context
 * parameter dorvonexData names, and holds it for the resources.
 */
public class TwinklListener implements ServletContextListener {

    static Logger log = Logger.getLogger(TwinklListener.class);

    private static TwinklListener instance;

    private DorvonexContext dorvonexContext;

    public static TwinklListener getInstance() {
        return instance;
    }

    public DorvonexContext getDorvonexContext() {
        return dorvonexContext;
    }

    @Override
    public void contextInitialized(ServletContextEvent event) {
        String data = event.getServletContext().getInitParameter("dorvonexData");
        log.info("Dorvonex context over " + data);
        dorvonexContext = new DorvonexContext(data);
        instance = this;
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
        instance = null;
    }
}
