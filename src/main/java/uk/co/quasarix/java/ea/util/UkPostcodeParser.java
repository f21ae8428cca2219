package uk.co.quasarix.java.ea.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads UK postcodes.
 */
public class UkPostcodeParser {

	/* the outward code (the postcode district), then the inward code, if any, with or without a space */
	private static final Pattern POSTCODE = Pattern.compile("([A-Z]{1,2}[0-9][A-Z0-9]?)(\\s*[0-9][A-Z]{2})?");

	/**
	 * @param postcode a full postcode, in any case, with or without its space, or an outward code alone
	 * @return the postcode district in upper case, or null for text that is no postcode
	 */
	public static String extractPostcodeDistrict(String postcode) {
		if (postcode == null) {
			return null;
		}
		Matcher matcher = POSTCODE.matcher(postcode.trim().toUpperCase());
		return matcher.matches() ? matcher.group(1) : null;
	}
}
