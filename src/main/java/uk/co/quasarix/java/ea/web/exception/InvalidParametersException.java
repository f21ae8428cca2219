package uk.co.quasarix.java.ea.web.exception;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * Thrown when a request's parameters can not be used: answers 400 Bad Request.
 */
public class InvalidParametersException extends WebApplicationException {

    private static final long serialVersionUID = 1L;

    public InvalidParametersException() {
        super(Response.Status.BAD_REQUEST);
    }

    public InvalidParametersException(String message) {
        super(message, Response.Status.BAD_REQUEST);
    }
}
