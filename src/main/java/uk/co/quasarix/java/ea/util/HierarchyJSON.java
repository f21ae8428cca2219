/*
 * Builds the JSON and SPARQL filter text for the hierarchy views. create builds a tree of
 * classification elements from a DAO, recursing up to four levels. It then reorders the first
 * root's children into a fixed order, attaches the status list and serialises the result with the
 * shared Gson. createRNAGFilters runs four scheme queries through createFilter, which groups flat
 * parent/child result rows into parent rows holding sorted child lists. The two construct methods
 * turn request value lists into SPARQL FILTER clauses, or into an empty string when "all" is
 * present.
 */
package uk.co.quasarix.java.ea.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.twinkql.template.TwinkqlTemplate;

import uk.co.quasarix.java.ea.twinkql.AdvancedSearchResult;
import uk.co.quasarix.java.ea.twinkql.HierarchyResult;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.resource.json.ReasonsForNotAchievingGoodFiltersWrapper;
import uk.co.quasarix.java.ea.web.resource.json.ReasonsForNotAchievingGoodFiltersWrapper.RNAGHierarchyRow;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyTreeViewHierarchyWrapper;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyTreeViewHierarchyWrapper.WaterBodyTreeViewHierarchyRow;

/**
 * Class containing util methods for creating json responses for queries
 *
 * 
 */
public class HierarchyJSON {

	static Logger log = Logger.getLogger(HierarchyJSON.class);
	/**
	 * One pretty-printing Gson instance is shared by both JSON builders, so the output is indented
	 * and spread over many lines.
	 */
	protected static Gson gson = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Method to configure the query process up for a query
	 * 
	 * @param template is the TwinkqlTemplate object
	 * @return the JSON being returned to the client
	 * 
	 */
	public static String create(TwinkqlTemplate template) {

		WaterBodyHierarchyDAO dao = new WaterBodyHierarchyDAO(template, "none");
		BidiMap rootClassificationElements = dao.getOrderedRootElements();

		// Passing level 0 makes createTable label the root rows as level 1.
		WaterBodyTreeViewHierarchyWrapper wapper = createTable(dao, rootClassificationElements, 0);

		String[] firstLevelOrder = new String[] { "Ecological", "Chemical", "Quantitative", "Chemical (GW)" };

		ArrayList<WaterBodyTreeViewHierarchyRow> orderedItems = new ArrayList<WaterBodyTreeViewHierarchyRow>();

		// The first root row after sorting is taken as the overall node. An empty root list makes
		// get(0) throw, and this row's child table exists because level 1 is below the recursion
		// limit.
		WaterBodyTreeViewHierarchyRow overall = wapper.getData().get(0);

		// Each fixed label is matched against the children and inserted at its index. Every
		// earlier label must have been found, because add(i, row) throws IndexOutOfBoundsException
		// when i exceeds the list size. For example, if "Ecological" is missing, adding "Chemical"
		// at index 1 into an empty list fails.
		for (int i = 0; i < firstLevelOrder.length; i++) {
			for (WaterBodyTreeViewHierarchyRow row : overall.getChild_table().getData()) {
				if (firstLevelOrder[i].equals(row.getTable().getLabel())) {
					orderedItems.add(i, row);
					break;
				}
			}
		}

		// Children whose labels are not among the four fixed ones are dropped here.
		overall.getChild_table().setData(orderedItems);
		wapper.setStatus(createEnum_Status(template));

		return gson.toJson(wapper);
	}

	/**
	 * Method to configure the query process up for a RNAG query
	 * 
	 * @param template is the TwinkqlTemplate object
	 * @return the JSON being returned to the client
	 * 
	 */
	public static String createRNAGFilters(TwinkqlTemplate template) {

		ReasonsForNotAchievingGoodFiltersWrapper wapper = new ReasonsForNotAchievingGoodFiltersWrapper();

		// Each scheme name is both the query run by createFilter and the text it searches to
		// choose which child wrapper setter to fill.
		wapper.setPressure(createFilter(template, "getPressureScheme"));
		wapper.setSwmi(createFilter(template, "getSwmiScheme"));
		wapper.setActivity(createFilter(template, "getActivityScheme"));
		wapper.setCategory(createFilter(template, "getCategoryScheme"));

		String jsonClassification = gson.toJson(wapper);
		log.debug("RETURNING: " + jsonClassification);
		return jsonClassification;
	}

	/*
	 * Method to create a tree view table wrapper from the classification elements
	 */
	public static WaterBodyTreeViewHierarchyWrapper createTable(WaterBodyHierarchyDAO dao,
			BidiMap classificationElements, int level) {
		WaterBodyTreeViewHierarchyWrapper wapper = new WaterBodyTreeViewHierarchyWrapper();
		ArrayList<WaterBodyTreeViewHierarchyRow> data = new ArrayList<WaterBodyTreeViewHierarchyRow>();

		WaterBodyTreeViewHierarchyWrapper wrapperChildTable = null;
		// The level is incremented on entry, so each row records its own depth: 1 for roots and at
		// most 4.
		level = level + 1;

		int order = 0;

		for (Object element : classificationElements.values()) {

			WaterBodyTreeViewHierarchyRow row = wapper.new WaterBodyTreeViewHierarchyRow();
			WaterBodyTreeViewHierarchyRow.Table table = row.new Table();

			// "N/A" labels are skipped in any case before order is incremented, so order counts
			// only the kept labels.
			if (((String) element).equalsIgnoreCase("N/A")) {
				continue;
			}

			// The id is the map key found by reverse lookup of the label, converted to text by
			// string concatenation.
			table.setId(classificationElements.inverseBidiMap().get(element) + "");
			table.setLabel((String) element);
			table.setLevel(level + "");
			table.setOrder(order++ + "");

			row.setTable(table);

			// No more than 4 levels
			if (level < 4) {
				wrapperChildTable = createTable(dao, dao.getChildren((String) element), level);
			}

			row.setChild_table(wrapperChildTable);

			data.add(row);
		}

		// Rows are sorted by their type's natural ordering, which can differ from the order values
		// assigned above.
		Collections.sort(data);

		wapper.setData(data);

		return wapper;
	}

	/**
	 * Method to create the list of statuses from the filter query
	 */
	private static List<String> createEnum_Status(TwinkqlTemplate template) {

		List<String> statusList = new ArrayList<String>();

		List<AdvancedSearchResult> resultName = null;

		try {

			// Any query failure is logged and rethrown as InvalidParametersException. Statuses are
			// then copied in result order.
			resultName = template.selectForList("FilterNS", "getStatuses", null, AdvancedSearchResult.class);

		} catch (Exception ex) {

			log.error("Error at twinkql getStatuses()", ex);
			throw new InvalidParametersException();

		}

		log.debug(resultName);

		for (AdvancedSearchResult advancedSearchResult : resultName) {

			statusList.add(advancedSearchResult.getStatus());

		}
		return statusList;

	}

	// Hierarchy tree for RNAG page
	private static List<RNAGHierarchyRow> createFilter(TwinkqlTemplate template, String type) {

		List<RNAGHierarchyRow> list = new ArrayList<RNAGHierarchyRow>();
		List<HierarchyResult> resultName = null;

		try {
			resultName = template.selectForList("FilterNS", type, null, HierarchyResult.class);
		} catch (Exception ex) {
			log.error("Error at twinkql getSkosScheme()", ex);
			throw new InvalidParametersException();
		}

		ReasonsForNotAchievingGoodFiltersWrapper wrapper = new ReasonsForNotAchievingGoodFiltersWrapper();

		// Results must list rows with the same parent ID next to each other, because the inner
		// scan below moves i forward past every sibling it consumes.
		for (int i = 0; i < resultName.size(); i++) {

			HierarchyResult hierarchyResult = resultName.get(i);

			RNAGHierarchyRow row = wrapper.new RNAGHierarchyRow();

			/*
			 * Starts with a parent
			 */
			if (!StringUtils.isEmpty(hierarchyResult.getParentName())
					&& !hierarchyResult.getParentName().toLowerCase().contains("null")) {
				RNAGHierarchyRow.Table pTable = row.new Table(hierarchyResult.getParentID(), hierarchyResult
						.getParentName());
				if (!StringUtils.isEmpty(hierarchyResult.getChildName())
						&& !hierarchyResult.getChildName().toLowerCase().contains("null")) {

					/*
					 * This is a family structure
					 */
					List<RNAGHierarchyRow> childrenList = new ArrayList<RNAGHierarchyRow>();
					row.setParent_table(pTable);

					RNAGHierarchyRow childRow = wrapper.new RNAGHierarchyRow();
					RNAGHierarchyRow.Table cTable = row.new Table(hierarchyResult.getChildID(), hierarchyResult
							.getChildName());
					childRow.setParent_table(cTable);
					childrenList.add(childRow);
					/*
					 * Check after here to see if there are any more children
					 */
					for (int j = i + 1; j < resultName.size(); j++) {

						HierarchyResult childResult = resultName.get(j);

						if (!row.getParent_table().getId().equals(childResult.getParentID())) {
							i = j - 1;
							break;
						}

						RNAGHierarchyRow siblingRow = wrapper.new RNAGHierarchyRow();
						RNAGHierarchyRow.Table siblings = row.new Table(childResult.getChildID(), childResult.getChildName());
						siblingRow.setParent_table(siblings);
						childrenList.add(siblingRow);
						// If the scan runs to the end, i is left at the last index, so the outer
						// loop also ends.
						i = j;

					}
					/*
					 * End check to see if there are any more children
					 */
					ReasonsForNotAchievingGoodFiltersWrapper childWrapper = new ReasonsForNotAchievingGoodFiltersWrapper();
					if (childrenList != null) {
						Collections.sort(childrenList);
					}

					// The query name picks the field. For example, "getPressureScheme" contains
					// "Pressure", so the children go into the pressure list.
					if (type.contains("Pressure")) {
						childWrapper.setPressure(childrenList);
					}
					if (type.contains("Swmi")) {
						childWrapper.setSwmi(childrenList);
					}
					if (type.contains("Activity")) {
						childWrapper.setActivity(childrenList);
					}
					if (type.contains("Category")) {
						childWrapper.setCategory(childrenList);
					}

					row.setChild_table(childWrapper);
					list.add(row);

				} else {
					/*
					 * Else is a single parent node, no children
					 */
					row.setParent_table(pTable);
					// A parent with no valid child becomes a leaf row with no child table.
					row.setChild_table(null);
					list.add(row);
				}
			}
		}

		Collections.sort(list);

		return list;

	}

	public static String constructClassificationItemFilter(List<String> item) {

		// "all" anywhere in the list disables filtering entirely.
		if (item.contains("all")) {
			return "";
		} else {

			String template = "?element = wbc:wbc_%s";
			String classItemParam = "";

			for (int i = 0; i < item.size(); i++) {

				// keep only characters valid in a prefixed name
				classItemParam += String.format(template, item.get(i).replaceAll("[^A-Za-z0-9_.-]", ""));
				if (i < (item.size() - 1)) {
					classItemParam = classItemParam + " || ";
				}
			}

			return "FILTER (" + classItemParam + ")";
		}
	}


	public static String constructStatusFilter(List<String> status) {

		if (status.contains("all")) {
			return "";
		} else {

			String template = "contains(str(?status),\"%s\") ";
			String statusParam = "";

			for (int i = 0; i < status.size(); i++) {

				// escape the value for use inside a quoted literal
				statusParam += String.format(template, status.get(i).replace("\\", "\\\\").replace("\"", "\\\""));

				if (i < (status.size() - 1)) {
					statusParam = statusParam + " || ";
				}
			}

			// "high" is also a substring of "nothigh", so those statuses are excluded unless
			// nothigh was asked for. Because && binds tighter than ||, ["good","high"] gives good
			// || (high && !nothigh).
			if (status.contains("high") && !status.contains("nothigh")) {
				statusParam = statusParam + " && !contains(str(?status),\"nothigh\") ";
			}

			return "FILTER (" + statusParam + ")";
		}
	}
}
