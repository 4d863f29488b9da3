package it.solrovel.se648.support;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Rows that share one setLevel/setArea/setCharge. The picture and note names come from the first
 * matching row only.
 */
public class CodeSet implements Serializable 
{
	// UID for save/load objects
	private static final long serialVersionUID = 4079092804831155715L;

	// Atributes for the set itself
	public int setLevel;
	public int setArea;
	public int setCharge;

	// The panel thumbnail image file
	public String pictureThumbPanel;

	// The schema image file
	public String pictureSchema;

	// The outlet/light image file
	public String pictureOutletLight;

	// The note about schema
	public String textSchemaNote;

	// The outlet/light note about schema
	public String textOutletLightNote;

	// The advanced solution note
	public String textAdvancedSolutionNote;

	/**
	 * Rows are kept in document order.
	 */
	public ArrayList<CodeItem>codeItem=new ArrayList<CodeItem>();
}
