/*
 * ActionResult holds one action record as plain string and integer properties, with a getter and
 * setter for each and a toString that prints every field. Most String setters turn a null argument
 * into "", so once such a property has been set its getter never returns null. The setters for
 * rff, waterbodyType and referenceCode also keep only the last path segment of the value passed
 * in. The measure and problem setters store their argument unchanged, null included. rffCount and
 * opCatchmentId are ints that default to 0 and are stored as given.
 */
package uk.co.quasarix.java.ea.twinkql;

import org.apache.commons.io.FilenameUtils;

public class ActionResult
{

	/**
	 * This field has no initializer, unlike the other String fields which start as "", so
	 * getWaterbodyLAbel returns null until setWaterbodyLAbel has been called.
	 */
	String waterbodyLAbel;
	String waterbody = "";
	String actionTitle = "";
	String leadOrganisationSector = "";
	String leadOrganisationPartyName = "";
	String actionFunding = "";
	String actionStatusLabel = "";
	String plannedStartDateLabel = "";
	String rff = "";
	/**
	 * Primitive ints start at 0, so a record whose setter was never called reports a count and id
	 * of 0 rather than null.
	 */
	int rffCount;
	int opCatchmentId;
	String actionType = "";
	String measure = "";
	String problem = "";
	String rbdLabel = "";
	String manCatchmentLabel = "";
	String opCatchmentLabel = "";
	String waterbodyType = "";
	String referenceCode = "";
	String measureTier1 = "";
	String measureTier2 = "";
	String measureTier3 = "";
	
	
	public String getWaterbodyLAbel()
	{
		return waterbodyLAbel;
	}
	public void setWaterbodyLAbel(String waterbodyLAbel)
	{
		// A null label is stored as "" so callers reading the getter never have to test for null
		// once the setter has run.
		if(waterbodyLAbel != null)
		{
			this.waterbodyLAbel = waterbodyLAbel;
		}
		else
		{
			this.waterbodyLAbel = "";
		}
	}
	public String getWaterbody()
	{
		return waterbody;
	}
	public void setWaterbody(String waterbody)
	{
		if (waterbody != null)
		{
			this.waterbody = waterbody;
		}
		else
		{
			this.waterbody = "";
		}
	}
	public String getActionTitle()
	{
		return actionTitle;
	}
	public void setActionTitle(String actionTitle)
	{
		if (actionTitle != null)
		{
			this.actionTitle = actionTitle;
		}
		else
		{
			this.actionTitle = "";
		}
	}
	public String getLeadOrganisationSector()
	{
		return leadOrganisationSector;
	}
	public void setLeadOrganisationSector(String leadOrganisationSector)
	{
		if (leadOrganisationSector != null)
		{
			this.leadOrganisationSector = leadOrganisationSector;
		}
		else
		{
			this.leadOrganisationSector = "";
		}
	}
	public String getLeadOrganisationPartyName()
	{
		return leadOrganisationPartyName;
	}
	public void setLeadOrganisationPartyName(String leadOrganisationPartyName)
	{
		if (leadOrganisationPartyName != null)
		{
			this.leadOrganisationPartyName = leadOrganisationPartyName;
		}
		else
		{
			this.leadOrganisationPartyName = "";
		}
	}
	public String getActionFunding()
	{
		return actionFunding;
	}
	public void setActionFunding(String actionFunding)
	{
		if(actionFunding != null)
		{
			this.actionFunding = actionFunding;
		}
		else
		{
			this.actionFunding = "";
		}
	}
	public String getActionStatusLabel()
	{
		return actionStatusLabel;
	}
	public void setActionStatusLabel(String actionStatusLabel)
	{
		if(actionStatusLabel != null)
		{
			this.actionStatusLabel = actionStatusLabel;
		}
		else
		{
			this.actionStatusLabel = "";
		}
	}
	public String getPlannedStartDateLabel()
	{
		return plannedStartDateLabel;
	}
	public void setPlannedStartDateLabel(String plannedStartDateLabel)
	{
		if (plannedStartDateLabel != null)
		{
			this.plannedStartDateLabel = plannedStartDateLabel;
		}
		else
		{
			this.plannedStartDateLabel = "";
		}
	}
	public String getRff()
	{
		return rff;
	}
	public void setRff(String rff)
	{
		// Null becomes "" here as in the other guarded setters, but a non-null value is trimmed
		// before it is stored.
		if(rff != null)
		{
			// FilenameUtils.getName keeps only the text after the last '/' or '\' separator; for
			// example "a/b/rff1" is stored as "rff1", and a value with no separator is kept whole.
			this.rff = FilenameUtils.getName(rff);
		}
		else
		{
			this.rff = "";
		}
	}
	public int getRffCount()
	{
		return rffCount;
	}
	public void setRffCount(int rffCount)
	{
		this.rffCount = rffCount;
	}
	public int getOpCatchmentId()
	{
		return opCatchmentId;
	}
	public void setOpCatchmentId(int opCatchmentId)
	{
		this.opCatchmentId = opCatchmentId;
	}
	public String getActionType()
	{
		return actionType;
	}
	public void setActionType(String actionType)
	{
		if(actionType != null)
		{
			this.actionType = actionType;
		}
		else
		{
			this.actionType = "";
		}
	}
	public String getRbdLabel()
	{
		return rbdLabel;
	}
	public void setRbdLabel(String rbdLabel)
	{
		if(rbdLabel != null)
		{
			this.rbdLabel = rbdLabel;
		}
		else
		{
			this.rbdLabel = "";
		}
	}
	public String getManCatchmentLabel()
	{
		return manCatchmentLabel;
	}
	public void setManCatchmentLabel(String manCatchmentLabel)
	{
		if (manCatchmentLabel != null)
		{
			this.manCatchmentLabel = manCatchmentLabel;
		}
		else
		{
			this.manCatchmentLabel = "";
		}
	}
	public String getOpCatchmentLabel()
	{
		return opCatchmentLabel;
	}
	public void setOpCatchmentLabel(String opCatchmentLabel)
	{
		if(opCatchmentLabel != null)
		{
			this.opCatchmentLabel = opCatchmentLabel;
		}
		else
		{
			this.opCatchmentLabel = "";
		}
	}
	public String getWaterbodyType()
	{
		return waterbodyType;
	}
	public void setWaterbodyType(String waterbodyType)
	{
		if (waterbodyType != null)
		{
			// Same trimming as setRff: "types/River" is stored as "River", and null becomes "".
			this.waterbodyType = FilenameUtils.getName(waterbodyType);
		}
		else
		{
			this.waterbodyType = "";
		}
	}
	public String getReferenceCode()
	{
		return referenceCode;
	}
	public void setReferenceCode(String referenceCode)
	{
		if(referenceCode != null)
		{
			// Same trimming as setRff, so only the last path segment of the reference code is
			// stored.
			this.referenceCode = FilenameUtils.getName(referenceCode);
		}
		else
		{
			this.referenceCode = "";
		}
	}
	public String getMeasureTier1()
	{
		return measureTier1;
	}
	public void setMeasureTier1(String measureTier1)
	{
		if (measureTier1 != null)
		{
			this.measureTier1 = measureTier1;
		}
		else
		{
			this.measureTier1 = "";
		}
	}
	public String getMeasureTier2()
	{
		return measureTier2;
	}
	public void setMeasureTier2(String measureTier2)
	{
		if(measureTier2 != null)
		{
			this.measureTier2 = measureTier2;
		}
		else
		{
			this.measureTier2 = "";
		}
	}
	public String getMeasureTier3()
	{
		return measureTier3;
	}
	public void setMeasureTier3(String measureTier3)
	{
		if(measureTier3 != null)
		{
			this.measureTier3 = measureTier3;
		}
		else
		{
			this.measureTier3 = "";
		}
	}
	 
	
	
	
	public String getMeasure()
	{
		return measure;
	}
	public void setMeasure(String measure)
	{
		// Unlike most setters in this class, the value is stored as given, so passing null makes
		// getMeasure return null instead of "".
		this.measure = measure;
	}
	public String getProblem()
	{
		return problem;
	}
	public void setProblem(String problem)
	{
		// Stored as given like setMeasure, so null passes straight through to getProblem.
		this.problem = problem;
	}
	@Override
	public String toString()
	{
		// Fields are printed in declaration order rather than getter order; waterbodyLAbel prints
		// as "null" if its setter never ran, and the ints print as numbers.
		StringBuilder builder = new StringBuilder();
		builder.append("ActionResult [waterbodyLAbel=");
		builder.append(waterbodyLAbel);
		builder.append(", waterbody=");
		builder.append(waterbody);
		builder.append(", actionTitle=");
		builder.append(actionTitle);
		builder.append(", leadOrganisationSector=");
		builder.append(leadOrganisationSector);
		builder.append(", leadOrganisationPartyName=");
		builder.append(leadOrganisationPartyName);
		builder.append(", actionFunding=");
		builder.append(actionFunding);
		builder.append(", actionStatusLabel=");
		builder.append(actionStatusLabel);
		builder.append(", plannedStartDateLabel=");
		builder.append(plannedStartDateLabel);
		builder.append(", rff=");
		builder.append(rff);
		builder.append(", rffCount=");
		builder.append(rffCount);
		builder.append(", opCatchmentId=");
		builder.append(opCatchmentId);
		builder.append(", actionType=");
		builder.append(actionType);
		builder.append(", measure=");
		builder.append(measure);
		builder.append(", problem=");
		builder.append(problem);
		builder.append(", rbdLabel=");
		builder.append(rbdLabel);
		builder.append(", manCatchmentLabel=");
		builder.append(manCatchmentLabel);
		builder.append(", opCatchmentLabel=");
		builder.append(opCatchmentLabel);
		builder.append(", waterbodyType=");
		builder.append(waterbodyType);
		builder.append(", referenceCode=");
		builder.append(referenceCode);
		builder.append(", measureTier1=");
		builder.append(measureTier1);
		builder.append(", measureTier2=");
		builder.append(measureTier2);
		builder.append(", measureTier3=");
		builder.append(measureTier3);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}
