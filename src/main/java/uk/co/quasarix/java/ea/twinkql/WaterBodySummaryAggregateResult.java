package uk.co.quasarix.java.ea.twinkql;

/**
 * One row of a summary query: the number of water bodies classified in a year and cycle.
 */
public class WaterBodySummaryAggregateResult
{

	/** year and cycle */
	String yearandcycle;

	/** number of water bodies */
	String count;

	public String getYearandcycle()
	{
		return yearandcycle;
	}

	public void setYearandcycle(String yearandcycle)
	{
		this.yearandcycle = yearandcycle;
	}

	/**
	 * Parsed by calculateTotal with Integer.valueOf; anything but integer text throws
	 * NumberFormatException.
	 */
	public String getCount()
	{
		return count;
	}

	public void setCount(String count)
	{
		this.count = count;
	}
}
