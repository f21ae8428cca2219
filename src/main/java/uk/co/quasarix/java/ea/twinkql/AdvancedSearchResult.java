/*
 * AdvancedSearchResult holds one row of search results as string properties, filled either by the
 * eight-argument constructor or by setters, and read back through getters and toString. Most
 * setters store their argument unchanged, null included; setTypeWb is the only one that turns null
 * into "" and keeps just the last path segment. Two getters reshape values on read: getCycle
 * returns the last path segment without changing the field, while getCertainty rewrites the stored
 * field each time it is called. Because toString prints the raw fields, its output for certainty
 * depends on whether getCertainty has already run.
 */
package uk.co.quasarix.java.ea.twinkql;

import org.apache.commons.io.FilenameUtils;

/**
 * Class AdvancedSearchResult
 */
public class AdvancedSearchResult 
{

	/** rff value. */
	String rff;
	
	/** cassification id value. */
	String classificationID;
	
	/** waterbody value*/
	String waterbody;
	
	/** waterbody label */
	String waterbodyLabel;
	
	/** status of overall rff */
	String status;
	
	/** year value */
	String year;
	
	/** cycle value */
	String cycle;
	
	/** Level 2 Value (in accordance to Data service Query Results) */
	String level2Value;
	
	/** Level 2 Label (in accordance to Data service Query Results) */	
	String level2Label;
	
	/** type wb values **/
	String typeWb="";
	
	/** rbd value  **/
	String rbd="";
	
	/** label rbd  **/
	String labelRbd="";
	
	/** op catchment value **/
	String opCatchment="";
	
	/** op catchment label **/
	String labelOp ="";
	
	/** man catchment value **/
	String manCatchment="";
	
	/** man catchment label **/
	String labelMan="";
	
	/** wbhd label **/
	String wbhdLabel="";
	
	/** waterbody id **/
	String wbId = "";
	
	/**
	 * The fields from typeWb down to level start as "", while rff, classificationID, waterbody,
	 * waterbodyLabel, status, year, cycle, level2Value and level2Label start as null.
	 */
	String easting = "";
	
	String northing = "";
	
	String ngr = "";
	
	String certainty = "";
	
	String confidence = "";
	
	String level = "";
	
	
	
	
	

	public String getClassificationID() 
	{
		return classificationID;
	}

	public void setClassificationID(String classificationID) 
	{
		this.classificationID = classificationID;
	}

	public String getWaterbody()
	{
		return waterbody;
	}

	public void setWaterbody(String waterbody) 
	{
		this.waterbody = waterbody;
	}

	public String getStatus() 
	{
		return status;
	}

	public void setStatus(String status) 
	{
		this.status = status;
	}

	public String getYear() 
	{
		return year;
	}

	public void setYear(String year)
	{
		this.year = year;
	}

	public String getCycle() 
	{
		// The stored cycle keeps its full value; only the returned copy is trimmed, so "cycles/2"
		// reads back as "2" while toString still shows "cycles/2".
		if(cycle != null)
		{
			return FilenameUtils.getName(cycle);
		}
		else
		{
			return cycle;
		}
	}

	public void setCycle(String cycle)
	{
		this.cycle = cycle;
	}

	public String getWaterbodyLabel() 
	{
		return waterbodyLabel;
	}

	public void setWaterbodyLabel(String waterbodyLabel) 
	{
		this.waterbodyLabel = waterbodyLabel;
	}


		
	/**
	 * Leaves every field at its initial value, null or "" as declared, for callers that fill the
	 * object through setters.
	 */
	public AdvancedSearchResult() 
	{
	}
	
	public String getRff() 
	{
		return rff;
	}

	public void setRff(String rff) 
	{
		this.rff = rff;
	}

	

	public String getLevel2Value()
	{
		return level2Value;
	}

	public void setLevel2Value(String level2Value) 
	{
		this.level2Value = level2Value;
	}

	public String getLevel2Label() {
		return level2Label;
	}

	public void setLevel2Label(String level2Label) 
	{
		this.level2Label = level2Label;
	}

	/**
	 * level2Value is not a parameter, so it stays null here, and the fields declared with "" keep
	 * that value; cycle is stored untrimmed and only getCycle shortens it.
	 */
	public AdvancedSearchResult(String rff, String classificationID, String waterbody, String waterbodyLabel, String status, String year, String cycle, String level2Label)
	{
		this.classificationID = classificationID;
		this.rff = rff;
		this.waterbody = waterbody;
		this.waterbodyLabel = waterbodyLabel;
		this.status = status;
		this.year = year;
		this.cycle = cycle;
		this.level2Label = level2Label;
	}
	
	public String getTypeWb() 
	{
		return typeWb;
	}

	public void setTypeWb(String typeWb) 
	{
		// The only setter in this class that guards against null: null becomes "", and
		// "types/River" is stored as "River".
		if (typeWb != null)
		{
			this.typeWb = FilenameUtils.getName(typeWb);
		}
		else
		{
			this.typeWb = "";
		}
	}

	public String getRbd() 
	{
		return rbd;
	}

	public void setRbd(String rbd)
	{
		this.rbd = rbd;
	}

	public String getLabelRbd()
	{
		return labelRbd;
	}

	public void setLabelRbd(String labelRbd) {
		this.labelRbd = labelRbd;
	}

	public String getOpCatchment()
	{
		return opCatchment;
	}

	public void setOpCatchment(String opCatchment)
	{
		this.opCatchment = opCatchment;
	}

	public String getLabelOp() 
	{
		return labelOp;
	}

	public void setLabelOp(String labelOp)
	{
		this.labelOp = labelOp;
	}

	public String getManCatchment() 
	{
		return manCatchment;
	}

	public void setManCatchment(String manCatchment)
	{
		this.manCatchment = manCatchment;
	}

	public String getLabelMan() 
	{
		return labelMan;
	}

	public void setLabelMan(String labelMan) 
	{
		this.labelMan = labelMan;
	}

	public String getWbhdLabel() 
	{
		return wbhdLabel;
	}

	public void setWbhdLabel(String wbhdLabel)
	{
		this.wbhdLabel = wbhdLabel;
	}

	

	public String getEasting()
	{
		return easting;
	}

	public void setEasting(String easting)
	{
		this.easting = easting;
	}
	

	public String getNorthing() 
	{
		return northing;
	}

	public void setNorthing(String northing) 
	{
		this.northing = northing;
	}

	public String getNgr() 
	{
		return ngr;
	}

	public void setNgr(String ngr) 
	{
		this.ngr = ngr;
	}

	

	public String getCertainty()
	{	
		if (certainty != null)
		{
			// The result is written back into the field, so "levels/very-high" becomes "very high"
			// on the first call; a second call leaves it the same because no separator or hyphen
			// remains, but toString prints the raw value until this getter has run.
			certainty = FilenameUtils.getName(certainty).replace("-", " ");
		}
		
		return certainty;
	}

	public void setCertainty(String certainty) 
	{
		this.certainty = certainty;
	}

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public String getWbId() 
	{
		return wbId;
	}

	public void setWbId(String wbId) 
	{
		this.wbId = wbId;
	}

	public String getConfidence() 
	{
		return confidence;
	}

	public void setConfidence(String confidence)
	{
		this.confidence = confidence;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("AdvancedSearchResult [rff=");
		builder.append(rff);
		builder.append(", classificationID=");
		builder.append(classificationID);
		builder.append(", waterbody=");
		builder.append(waterbody);
		builder.append(", waterbodyLabel=");
		builder.append(waterbodyLabel);
		builder.append(", status=");
		builder.append(status);
		builder.append(", year=");
		builder.append(year);
		builder.append(", cycle=");
		// The raw cycle field is printed here, not the trimmed value that getCycle returns.
		builder.append(cycle);
		builder.append(", level2Value=");
		builder.append(level2Value);
		builder.append(", level2Label=");
		builder.append(level2Label);
		builder.append(", typeWb=");
		builder.append(typeWb);
		builder.append(", rbd=");
		builder.append(rbd);
		builder.append(", labelRbd=");
		builder.append(labelRbd);
		builder.append(", opCatchment=");
		builder.append(opCatchment);
		builder.append(", labelOp=");
		builder.append(labelOp);
		builder.append(", manCatchment=");
		builder.append(manCatchment);
		builder.append(", labelMan=");
		builder.append(labelMan);
		builder.append(", wbhdLabel=");
		builder.append(wbhdLabel);
		builder.append(", wbId=");
		builder.append(wbId);
		builder.append(", easting=");
		builder.append(easting);
		builder.append(", northing=");
		builder.append(northing);
		builder.append(", ngr=");
		builder.append(ngr);
		builder.append(", certainty=");
		builder.append(certainty);
		builder.append(", level=");
		builder.append(level);
		builder.append("]");
		return builder.toString();
	}
	
	

}
