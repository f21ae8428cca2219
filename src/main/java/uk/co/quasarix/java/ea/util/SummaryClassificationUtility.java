package uk.co.quasarix.java.ea.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.twinkql.template.TwinkqlTemplate;

import uk.co.quasarix.java.ea.twinkql.WaterBodyClassificationAggregateResult;
import uk.co.quasarix.java.ea.twinkql.WaterBodySummaryAggregateResult;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.ClassificationConfiguration;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyClassificationAggregate;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyClassificationAggregateWrapper;

/*
 * The classification status logic for the river basin district, operational catchment
 * and management catchment summary pages
 * 
 */

public abstract class SummaryClassificationUtility {

	/*
	 * the twinkql namespace used to select the queries for the page
	 */
	protected String namespace = null;

	/* class variable for logging purposes */
	static Logger log = Logger.getLogger(SummaryClassificationUtility.class);

	/* column header for chemical water classification status */
	protected String[] chemicalHeader = { "Fail", "Good" };
	/* column header for ecological water classification status */
	protected String[] ecologicalHeader = { "Bad", "Poor", "Moderate", "Good", "High" };
	/* column header for quantative water classification status */
	protected String[] quantitativeHeader = { "Poor", "Good" };
	/* column header for chemical groundwater classification status */
	protected String[] chemicalHeaderGW = { "Poor", "Good" };

	/*
	 * Namespace constants the channel code to get the specific sparql as the page
	 * for different page.
	 */
	public static final String RDB_NAMESPACE = "rdbNS";
	public static final String OP_NAMESPACE = "operationalCatchmentNS";
	public static final String MC_NAMESPACE = "managementCatchmentNS";

	/* the limitation for the highest year and cycle */
	protected static String YEAR_LIMIT = "2015 Cycle 2";

	/*
	 * the two wapper objects presenting the WB classification for surface water and
	 * ground water respectively
	 */
	private WaterBodyClassificationAggregateWrapper surfaceWapper = null;
	/**
	 * Both wrappers stay null until calculateWBClassificationStatus runs.
	 */
	private WaterBodyClassificationAggregateWrapper groundWapper = null;
	/*
	 * the Ecology element constant is used to query and set wapper object,
	 */
	public static String ECOLOGICAL_ELEMENT = "Ecological";
	/*
	 * the Chemical element constant is used to query and set wapper object,
	 */
	public static String CHEMICAL_ELEMENT = "Chemical";
	/*
	 * the Quantitative for ground water element constant is used to query and set
	 * wapper object,
	 */
	public static String QUANTITATIVE_ELEMENT = "Quantitative";
	/*
	 * the Chemical for ground water element constant is used to query and set
	 * wapper object,
	 */
	public static String CHEMICALGW_ELEMENT = "Chemical (GW)";

	/**
	 * Starts empty and is replaced only when both wrappers return a year/cycle list.
	 */
	private List<String> yearandcycles = new ArrayList<String>();

	/**
	 * Construct the summary classification for the surface water bodies for this
	 * site
	 * 
	 */
	private WaterBodyClassificationAggregateWrapper calculateSurfaceWBClassificationStatus(TwinkqlTemplate template,
			String id) {

		WaterBodyClassificationAggregateWrapper surfaceWrapper = new WaterBodyClassificationAggregateWrapper();

		List<WaterBodyClassificationAggregateResult> surfaceChWBList = null;
		// Chemical and ecological use the same query and differ only in elementParam. Each failure
		// is logged and rethrown as InvalidParametersException.
		try {

			HashMap<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", CHEMICAL_ELEMENT);
			vparams.put("yearlimitParam", YEAR_LIMIT);

			surfaceChWBList = template.selectForList(namespace,
					"getSurfaceWaterBodyClassificationAggregateResult", vparams,
					WaterBodyClassificationAggregateResult.class);

		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		WaterBodyClassificationAggregate chemicalResult = new WaterBodyClassificationAggregate();
		// The header array is passed as the list of status columns: two for chemical, five for
		// ecological.
		chemicalResult.addAllStatus(surfaceChWBList, Arrays.asList(chemicalHeader));
		surfaceWrapper.setChemical(chemicalResult);

		List<WaterBodyClassificationAggregateResult> surfaceEcoWBList = null;
		try {
			HashMap<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", ECOLOGICAL_ELEMENT);
			vparams.put("yearlimitParam", YEAR_LIMIT);

			surfaceEcoWBList = template.selectForList(namespace,
					"getSurfaceWaterBodyClassificationAggregateResult", vparams,
					WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		WaterBodyClassificationAggregate ecologicalResult = new WaterBodyClassificationAggregate();
		ecologicalResult.addAllStatus(surfaceEcoWBList, Arrays.asList(ecologicalHeader));
		surfaceWrapper.setEcological(ecologicalResult);

		// The totals query takes both elements at once, under elementParam1 and elementParam2.
		HashMap<String, Object> vparams = new HashMap<String, Object>();
		vparams.put("queryParam", id);
		vparams.put("yearlimitParam", YEAR_LIMIT);
		vparams.put("elementParam1", CHEMICAL_ELEMENT);
		vparams.put("elementParam2", ECOLOGICAL_ELEMENT);

		// This query is not inside a try block, so a failure here propagates with its own
		// exception type instead of InvalidParametersException.
		List<WaterBodySummaryAggregateResult> result = template.selectForList(namespace,
				"getNumbersOfSurfaceWaterBody", vparams,
				WaterBodySummaryAggregateResult.class);
		surfaceWrapper.calculateTotal(result);

		return surfaceWrapper;
	}

	/*
	 * Construct the summary classification for the ground water bodies for this
	 * site
	 */
	private WaterBodyClassificationAggregateWrapper calculateGroundWBClassificationStatus(TwinkqlTemplate template,
			String id) {

		WaterBodyClassificationAggregateWrapper groundWrapper = new WaterBodyClassificationAggregateWrapper();

		List<WaterBodyClassificationAggregateResult> groundChWBList = null;
		try {

			HashMap<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", CHEMICALGW_ELEMENT);
			vparams.put("yearlimitParam", YEAR_LIMIT);

			groundChWBList = template.selectForList(namespace,
					"getGroundWaterBodyClassificationAggregateResult", vparams,
					WaterBodyClassificationAggregateResult.class);

		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		WaterBodyClassificationAggregate chemicalResult = new WaterBodyClassificationAggregate();
		// Groundwater chemical uses its own Poor/Good header, not the surface Fail/Good one.
		chemicalResult.addAllStatus(groundChWBList, Arrays.asList(chemicalHeaderGW));
		groundWrapper.setChemical(chemicalResult);

		List<WaterBodyClassificationAggregateResult> groundEcoWBList = null;
		try {
			HashMap<String, Object> vparams = new HashMap<String, Object>();
			vparams.put("queryParam", id);
			vparams.put("elementParam", QUANTITATIVE_ELEMENT);
			vparams.put("yearlimitParam", YEAR_LIMIT);

			groundEcoWBList = template.selectForList(namespace,
					"getGroundWaterBodyClassificationAggregateResult", vparams,
					WaterBodyClassificationAggregateResult.class);
		} catch (Exception ex) {
			log.error(ex);
			throw new InvalidParametersException();
		}

		WaterBodyClassificationAggregate ecologicalResult = new WaterBodyClassificationAggregate();
		ecologicalResult.addAllStatus(groundEcoWBList, Arrays.asList(quantitativeHeader));
		// Quantitative status is stored in the ecological slot, so surface and ground wrappers
		// have the same shape: chemical plus one other element.
		groundWrapper.setEcological(ecologicalResult);

		HashMap<String, Object> vparams = new HashMap<String, Object>();
		vparams.put("queryParam", id);
		vparams.put("yearlimitParam", YEAR_LIMIT);
		vparams.put("elementParam1", CHEMICALGW_ELEMENT);
		vparams.put("elementParam2", QUANTITATIVE_ELEMENT);

		List<WaterBodySummaryAggregateResult> result = template.selectForList(namespace,
				"getNumbersOfGroundWaterBody", vparams, WaterBodySummaryAggregateResult.class);

		groundWrapper.calculateTotal(result);

		return groundWrapper;
	}

	/**
	 * This must run before the getters are read, since it fills both wrappers and the merged
	 * year/cycle list.
	 */
	public void calculateWBClassificationStatus(TwinkqlTemplate template, String id) {
		surfaceWapper = calculateSurfaceWBClassificationStatus(template, id);
		groundWapper = calculateGroundWBClassificationStatus(template, id);
		List<String> surfaceYearandcycles = surfaceWapper.getYearandcycles();
		List<String> groundYearandcycles = groundWapper.getYearandcycles();
		// If either side returns null, the previous list is kept and the per-wrapper lists stay in
		// place.
		if (surfaceYearandcycles != null && groundYearandcycles != null) {
			List<String> master = new ArrayList<String>();
			master.addAll(surfaceYearandcycles);
			for (String yearandcycle : groundYearandcycles) {
				// This builds a union without duplicates: surface entries first, then ground
				// entries not already present.
				if (!master.contains(yearandcycle)) {
					master.add(yearandcycle);
				}
			}
			// Sorting and then reversing gives descending string order. The comparison is by text,
			// not by number.
			Collections.sort(master);
			Collections.reverse(master);
			// The lists are cleared on the wrappers so the merged list is held only once, on this
			// object.
			surfaceWapper.setYearandcycles(null);
			groundWapper.setYearandcycles(null);
			this.setYearandcycles(master);
		}

	}

	public WaterBodyClassificationAggregateWrapper getSurfaceWapper() {
		return surfaceWapper;
	}

	public void setSurfaceWapper(WaterBodyClassificationAggregateWrapper surfaceWapper) {
		this.surfaceWapper = surfaceWapper;
	}

	public WaterBodyClassificationAggregateWrapper getGroundWapper() {
		return groundWapper;
	}

	public void setGroundWapper(WaterBodyClassificationAggregateWrapper groundWapper) {
		this.groundWapper = groundWapper;
	}

	/**
	 * The namespace selects the twinkql query set that every query in this class runs under.
	 */
	protected SummaryClassificationUtility(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * obtain an instance for the calculation of Status of waterbodies corresponding
	 * to the operational catchment, river basin district and management catchment,
	 * respectively according to the different channel code
	 * 
	 * @throws Exception if the namespace is not recognised
	 */
	public static SummaryClassificationUtility getInstance(String namespace) throws Exception {

		SummaryClassificationUtility instance = null;

		// YEAR_LIMIT is static, so reading the configuration here changes the limit for every
		// instance, including ones created earlier. Until the first call, the initializer value
		// applies.
		YEAR_LIMIT = ClassificationConfiguration.getConfiguration("YEAR_LIMIT");

		// Switching on a null namespace throws NullPointerException before any case is tried.
		switch (namespace) {
		case MC_NAMESPACE:
			instance = new MCSummaryClassificationUtility(namespace);
			break;

		case OP_NAMESPACE:
			instance = new OPSummaryClassificationUtility(namespace);
			break;

		case RDB_NAMESPACE:
			instance = new RBDSummaryClassificationUtility(namespace);
			break;

		default:
			throw new Exception("Unrecogized namespace '" + namespace + "'" + " in building the summary page.");
		}

		return instance;
	}

	public List<String> getYearandcycles() {
		return yearandcycles;
	}

	public void setYearandcycles(List<String> yearandcycles) {
		this.yearandcycles = yearandcycles;
	}

}
