package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Action helpers.
 */
public class Action {

    /**
     * Builds the Gson that a resource writes its JSON with.
     */
    public static class GsonFactory {

        /**
         * @param fieldNamingPolicy the naming of the JSON fields, or null for the field names
         * @param datePattern the format of dates, or null for Gson's own
         */
        public static Gson build(FieldNamingPolicy fieldNamingPolicy, String datePattern) {
            GsonBuilder builder = new GsonBuilder();
            if (fieldNamingPolicy != null) {
                builder.setFieldNamingPolicy(fieldNamingPolicy);
            }
            if (datePattern != null) {
                builder.setDateFormat(datePattern);
            }
            return builder.create();
        }
    }
}
