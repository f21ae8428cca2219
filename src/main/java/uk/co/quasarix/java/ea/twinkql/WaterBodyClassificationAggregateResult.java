package uk.co.quasarix.java.ea.twinkql;

/**
 * One row of a classification aggregate query: the number of water bodies with a status in a
 * year and cycle.
 */
public class WaterBodyClassificationAggregateResult
{

	/** year and cycle */
	String yearandcycle;

	/** classification status */
	String status;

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

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * Kept as text. WaterBodyClassificationAggregate parses it with Integer.valueOf, so a null or
	 * non-integer count throws NumberFormatException there.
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
