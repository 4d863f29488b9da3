/*
 * Holds the user's choices and the resources derived from them, carried between screens as a
 * Serializable intent extra. The three choice values start at 1. Changing any one through its
 * setter drops the cached codeSet and resets every resource id to Uti.nullResource, so data found
 * for an earlier choice never outlives it.
 */
package it.solrovel.se648.support;

import java.io.Serializable;

public class ActivityDataStore implements Serializable
{
	/**
	 * Fixed so that a serialized store stays readable by this class.
	 */
	private static final long serialVersionUID = -1039373932068247387L;

	public CodeSet codeSet=null;

	private int setLevel=1;
	public int getSetLevel() { return setLevel; } 
	public void setSetLevel(int setLevel) { 
		// Assigning the same value again still clears codeSet and the resids.
		this.setLevel=setLevel; 
		codeSet=null; 
		resetResids();
	}
	private int setArea=1;
	public int getSetArea() { return setArea; } 
	public void setSetArea(int setArea) { 
		this.setArea=setArea; 
		codeSet=null; 
		resetResids();
	}
	private int setCharge=1;
	public int getSetCharge() { return setCharge; } 
	public void setSetCharge(int setCharge)  { 
		this.setCharge=setCharge; 
		codeSet=null; 
		resetResids();
	}
		    
    // --------------------------------------------
    // Resids at run-time (after solution acquired)
    // --------------------------------------------
	public int residPictureThumbPanel; 
	public int residPictureSchema; 
	public int residPictureOutletLight; 
	public int residTextSchemaNote;
	public int residTextOutletLightNote;
	public int residTextAdvancedSolutionNote;
	// --------------------------------------------

	// Calling activity (when used by ZoomableImageView)
	public Class<?> ZoomableImageView_BackKeyReturnActivity; 

	// Resource to show (when used by ZoomableImageView)
    public int ZoomableImageView_ShowResourceId;
    
    // --------------------
	// Constructor with all defaults
    public ActivityDataStore()
    {
    	// Initialize all resids
    	resetResids();
    }
    
    // --------------------------
    private void resetResids()
    {
    	// Initialize resids
    	residPictureThumbPanel=Uti.nullResource;
    	residPictureSchema=Uti.nullResource;
    	residPictureOutletLight=Uti.nullResource;
    	residTextSchemaNote=Uti.nullResource;
    	residTextOutletLightNote=Uti.nullResource;
    	residTextAdvancedSolutionNote=Uti.nullResource;
    }
}
