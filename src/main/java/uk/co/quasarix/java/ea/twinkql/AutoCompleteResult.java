package uk.co.quasarix.java.ea.twinkql;

/**
 * One row of the autocomplete query: an area and the river basin district it lies in.
 */
public class AutoCompleteResult
{

	/** the area's URI */
	String url;

	/** the area's label */
	String label;

	/** the label of the area's river basin district */
	String contextDistrict;

	/**
	 * The three fields start null and the setters store values as given; url is kept whole, not
	 * cut to a path segment.
	 */
	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getContextDistrict()
	{
		return contextDistrict;
	}

	public void setContextDistrict(String contextDistrict)
	{
		this.contextDistrict = contextDistrict;
	}
}
