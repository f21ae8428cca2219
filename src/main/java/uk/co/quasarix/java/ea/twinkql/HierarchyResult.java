package uk.co.quasarix.java.ea.twinkql;

/**
 * One row of a hierarchy query: a parent and one of its children.
 */
public class HierarchyResult
{

	/** parent id */
	String parentID;

	/** parent name */
	String parentName;

	/** child id */
	String childID;

	/** child name */
	String childName;

	/**
	 * WaterBodyHierarchyDAO reads only childID and childName; the parent values are not used
	 * there. All fields start null.
	 */
	public String getParentID()
	{
		return parentID;
	}

	public void setParentID(String parentID)
	{
		this.parentID = parentID;
	}

	public String getParentName()
	{
		return parentName;
	}

	public void setParentName(String parentName)
	{
		this.parentName = parentName;
	}

	public String getChildID()
	{
		return childID;
	}

	public void setChildID(String childID)
	{
		this.childID = childID;
	}

	public String getChildName()
	{
		return childName;
	}

	public void setChildName(String childName)
	{
		this.childName = childName;
	}
}
