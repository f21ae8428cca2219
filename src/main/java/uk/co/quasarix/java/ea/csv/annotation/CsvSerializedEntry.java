package uk.co.quasarix.java.ea.csv.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a getter as a column of the CSV table that CsvAnnotationScanner builds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CsvSerializedEntry {

	/** the column header */
	String header();

	/** the sort key of the column; unsorted columns follow the sorted ones */
	String order() default "[unsorted]";

	/** for a ReasonsForNotAchievingGoodNode value, the name of its getter that gives the cell */
	String value() default "";
}
