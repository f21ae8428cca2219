package uk.co.quasarix.java.ea.util;

/**
 * The summary classification of the water bodies of a management catchment.
 */
public class MCSummaryClassificationUtility extends SummaryClassificationUtility {

	public MCSummaryClassificationUtility(String namespace) {
		super(namespace);
	}
}
