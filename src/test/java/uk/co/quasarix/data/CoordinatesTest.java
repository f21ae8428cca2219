/*
 * Converts one grid point, given in metres, and checks its WGS84 latitude and longitude to within
 * 0.0002 degrees.
 */
package uk.co.quasarix.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordinatesTest {

    @Test
    public void convertsAGridReferenceToWgs84() {
        // the summit of Snowdon, SH 60986 54375: 53.06850 N, 4.07623 W
        Coordinates coordinates = new Coordinates();
        coordinates.setEasting(260986d);
        coordinates.setNorthing(354375d);
        coordinates.convertToLatLong();
        // Longitude is negative because the point lies west of Greenwich.
        assertEquals(53.06850, coordinates.getLatitude(), 0.0002);
        assertEquals(-4.07623, coordinates.getLongitude(), 0.0002);
    }
}
