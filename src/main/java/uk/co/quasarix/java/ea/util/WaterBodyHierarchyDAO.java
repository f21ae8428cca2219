package uk.co.quasarix.java.ea.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.TreeBidiMap;
import org.apache.log4j.Logger;
import org.twinkql.template.TwinkqlTemplate;

import uk.co.quasarix.java.ea.twinkql.HierarchyResult;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;

/**
 * Reads the hierarchy of classification elements, of all water bodies or of one.
 */
public class WaterBodyHierarchyDAO {

	static Logger log = Logger.getLogger(WaterBodyHierarchyDAO.class);

	private TwinkqlTemplate template;

	/**
	 * @param waterbody the water body chosen, or "none": the hierarchy of elements is the same for each
	 */
	public WaterBodyHierarchyDAO(TwinkqlTemplate template, String waterbody) {
		this.template = template;
	}

	/**
	 * @return the elements without a parent, id <-> label, ordered by id
	 */
	public BidiMap getOrderedRootElements() {
		return select("getClassificationRootElements", null);
	}

	/**
	 * @return the children of the element with this label, id <-> label, ordered by id
	 */
	public BidiMap getChildren(String label) {
		return select("getClassificationChildren", label);
	}

	private BidiMap select(String queryId, String label) {

		Map<String, Object> params = new HashMap<String, Object>();
		// The root query gets a null label; the map still carries the key.
		params.put("labelParam", label);

		List<HierarchyResult> rows = null;
		try {
			rows = template.selectForList("FilterNS", queryId, params, HierarchyResult.class);
		} catch (Exception ex) {
			log.error("Error at twinkql " + queryId, ex);
			throw new InvalidParametersException();
		}

		// TreeBidiMap orders by id as text, so "10" sorts before "9", and it rejects null ids or
		// names. A name already held by another id moves to the later id, dropping the earlier
		// entry.
		BidiMap elements = new TreeBidiMap();
		for (HierarchyResult row : rows) {
			elements.put(row.getChildID(), row.getChildName());
		}
		return elements;
	}
}
