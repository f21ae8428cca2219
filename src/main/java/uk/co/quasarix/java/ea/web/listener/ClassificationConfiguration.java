/*
 * Serves settings by key from classification.properties, loaded on the first call into one shared
 * Properties object; the class lock keeps concurrent first calls to a single load.
 */
package uk.co.quasarix.java.ea.web.listener;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The settings of the classification pages, read from classification.properties on the class path.
 */
public class ClassificationConfiguration {

    static Logger log = Logger.getLogger(ClassificationConfiguration.class);

    private static Properties properties;

    public static synchronized String getConfiguration(String key) {
        // properties is assigned before loading, so a failed load leaves it empty but non-null:
        // the load is not retried, and every key then returns null.
        if (properties == null) {
            properties = new Properties();
            try (InputStream is = ClassificationConfiguration.class.getResourceAsStream("/classification.properties")) {
                properties.load(is);
            } catch (Exception e) {
                log.error("Could not load classification.properties: " + e);
            }
        }
        return properties.getProperty(key);
    }
}
