/*
 * Checks that extractPostcodeDistrict trims and upper-cases a UK postcode, with or without its
 * space, and returns the outward code, or null when the text is no postcode.
 */
package uk.co.quasarix.java.ea.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UkPostcodeParserTest {

    @Test
    public void givesTheOutwardCodeOfAFullPostcodeOrAnOutwardCode() {
        assertEquals("BS1", UkPostcodeParser.extractPostcodeDistrict("BS1 4DJ"));
        // Without the space, the last three characters are taken as the inward code, so bs14dj
        // gives BS1, while bs14 9dj gives BS14.
        assertEquals("BS1", UkPostcodeParser.extractPostcodeDistrict(" bs14dj "));
        assertEquals("BS14", UkPostcodeParser.extractPostcodeDistrict("bs14 9dj"));
        assertEquals("EC1A", UkPostcodeParser.extractPostcodeDistrict("EC1A 1BB"));
        assertEquals("W1", UkPostcodeParser.extractPostcodeDistrict("w1"));
    }

    @Test
    public void givesNullForTextThatIsNoPostcode() {
        assertNull(UkPostcodeParser.extractPostcodeDistrict(null));
        assertNull(UkPostcodeParser.extractPostcodeDistrict("Oxford"));
        // A short inward code, or an outward code that starts with a digit, is rejected rather
        // than cut down.
        assertNull(UkPostcodeParser.extractPostcodeDistrict("BS1 4D"));
        assertNull(UkPostcodeParser.extractPostcodeDistrict("1BS 4DJ"));
    }
}
