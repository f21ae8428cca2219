package uk.co.quasarix.java.ea.twinkql;

/**
 * One row of the searches by coordinates, postcode and place name: a water body with its operational
 * and management catchments and its river basin district.
 */
public class SearchResultComplete
{

	/** water body URI */
	String urlWaterbody;

	/** water body label */
	String labelWaterbody;

	/** water body type */
	String wbtype;

	/** operational catchment URI */
	String urlOperationalCatchment;

	/** operational catchment label */
	String labelOperationalCatchment;

	/** operational catchment type */
	String typeOperationalCatchment;

	/** management catchment URI */
	String urlManagementCatchment;

	/** management catchment label */
	String labelManagementCatchment;

	/** management catchment type */
	String typeManagementCatchment;

	/** river basin district URI */
	String urlRdb;

	/** river basin district label */
	String labelRdb;

	/**
	 * Every field starts null and every setter stores its argument as given, null included; no
	 * value is cut to a path segment.
	 */
	public String getUrlWaterbody()
	{
		return urlWaterbody;
	}

	public void setUrlWaterbody(String urlWaterbody)
	{
		this.urlWaterbody = urlWaterbody;
	}

	public String getLabelWaterbody()
	{
		return labelWaterbody;
	}

	public void setLabelWaterbody(String labelWaterbody)
	{
		this.labelWaterbody = labelWaterbody;
	}

	public String getWbtype()
	{
		return wbtype;
	}

	public void setWbtype(String wbtype)
	{
		this.wbtype = wbtype;
	}

	/**
	 * The operational and management catchments each carry a URI, a label and a type, set
	 * independently, so one group can be filled while the other stays null.
	 */
	public String getUrlOperationalCatchment()
	{
		return urlOperationalCatchment;
	}

	public void setUrlOperationalCatchment(String urlOperationalCatchment)
	{
		this.urlOperationalCatchment = urlOperationalCatchment;
	}

	public String getLabelOperationalCatchment()
	{
		return labelOperationalCatchment;
	}

	public void setLabelOperationalCatchment(String labelOperationalCatchment)
	{
		this.labelOperationalCatchment = labelOperationalCatchment;
	}

	public String getTypeOperationalCatchment()
	{
		return typeOperationalCatchment;
	}

	public void setTypeOperationalCatchment(String typeOperationalCatchment)
	{
		this.typeOperationalCatchment = typeOperationalCatchment;
	}

	public String getUrlManagementCatchment()
	{
		return urlManagementCatchment;
	}

	public void setUrlManagementCatchment(String urlManagementCatchment)
	{
		this.urlManagementCatchment = urlManagementCatchment;
	}

	public String getLabelManagementCatchment()
	{
		return labelManagementCatchment;
	}

	public void setLabelManagementCatchment(String labelManagementCatchment)
	{
		this.labelManagementCatchment = labelManagementCatchment;
	}

	public String getTypeManagementCatchment()
	{
		return typeManagementCatchment;
	}

	public void setTypeManagementCatchment(String typeManagementCatchment)
	{
		this.typeManagementCatchment = typeManagementCatchment;
	}

	/**
	 * The river basin district has a URI and a label only; unlike the catchments, there is no type
	 * field for it.
	 */
	public String getUrlRdb()
	{
		return urlRdb;
	}

	public void setUrlRdb(String urlRdb)
	{
		this.urlRdb = urlRdb;
	}

	public String getLabelRdb()
	{
		return labelRdb;
	}

	public void setLabelRdb(String labelRdb)
	{
		this.labelRdb = labelRdb;
	}
}
