package uk.co.quasarix.java.ea.twinkql;

/**
 * One row of the search by name: an area of any kind.
 */
public class SearchResult
{

	/** the area's URI */
	String url;

	/** the area's label */
	String label;

	/** the water body or catchment type */
	String wbtype;

	/**
	 * Fields start null; wbtype is stored as given, not cut to its last path segment.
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

	public String getWbtype()
	{
		return wbtype;
	}

	public void setWbtype(String wbtype)
	{
		this.wbtype = wbtype;
	}
}
