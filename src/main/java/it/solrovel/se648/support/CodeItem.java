package it.solrovel.se648.support;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of a code set. The quantity is a BigDecimal, so the mailed text shows it with the scale
 * written in the XML, e.g. "2.0" stays "2.0".
 */
public class CodeItem implements Serializable 
{
	// UID for save/load objects
	private static final long serialVersionUID = -3446535250293087667L;
	
	// The database row code unique identifier
	public int codeRow;
	
	public String codeCode; // Code
	public BigDecimal codeQuantity;
	public String codeDescription;	
}
