package uk.co.quasarix.java.ea.csv.annotation;

/**
 * Thrown when the CSV annotations of a class can not be turned into a table.
 */
public class CSVAnnotationException extends Exception {

	private static final long serialVersionUID = 1L;

	public CSVAnnotationException(String message) {
		super(message);
	}
}
