package uk.co.quasarix.java.ea.util;

/**
 * The summary classification of the water bodies of an operational catchment.
 */
public class OPSummaryClassificationUtility extends SummaryClassificationUtility {

	public OPSummaryClassificationUtility(String namespace) {
		super(namespace);
	}
}
