package uk.co.quasarix.java.ea.web.exception;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * Thrown when the application can not serve a request: answers 500 Internal Server Error.
 */
public class GenericFatalException extends WebApplicationException {

    private static final long serialVersionUID = 1L;

    public GenericFatalException(String message) {
        super(message, Response.Status.INTERNAL_SERVER_ERROR);
    }
}
