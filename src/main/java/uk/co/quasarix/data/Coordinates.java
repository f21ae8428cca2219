package uk.co.quasarix.data;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * A point on the British National Grid (OSGB36 easting and northing), converted to WGS84
 * latitude and longitude.
 */
public class Coordinates {

	private static final CRSFactory CRS_FACTORY = new CRSFactory();
	private static final CoordinateReferenceSystem BRITISH_NATIONAL_GRID = CRS_FACTORY.createFromName("EPSG:27700");
	private static final CoordinateReferenceSystem WGS84 = CRS_FACTORY.createFromName("EPSG:4326");

	private Double easting;
	private Double northing;
	private Double latitude;
	private Double longitude;

	public void setEasting(Double easting) {
		this.easting = easting;
	}

	public void setNorthing(Double northing) {
		this.northing = northing;
	}

	/**
	 * Converts the easting and northing to latitude and longitude.
	 */
	public void convertToLatLong() {
		ProjCoordinate latLong = new ProjCoordinate();
		new CoordinateTransformFactory().createTransform(BRITISH_NATIONAL_GRID, WGS84)
				.transform(new ProjCoordinate(easting, northing), latLong);
		longitude = latLong.x;
		latitude = latLong.y;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}
}
