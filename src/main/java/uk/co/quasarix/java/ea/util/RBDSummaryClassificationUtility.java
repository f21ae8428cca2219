package uk.co.quasarix.java.ea.util;

/**
 * The summary classification of the water bodies of a river basin district.
 */
public class RBDSummaryClassificationUtility extends SummaryClassificationUtility {

	public RBDSummaryClassificationUtility(String namespace) {
		super(namespace);
	}
}
