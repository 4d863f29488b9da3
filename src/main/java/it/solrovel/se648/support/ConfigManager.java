/*
 * Finds the code set for one choice of level, area and charge by scanning the db_648 XML resource
 * with a pull parser. Each ItemRow element is gathered into a ReadCodeItem field by field, as text
 * events arrive under known tag names. At the row's end tag, it is kept only if its three set
 * values match the request. importReadCodeItem builds the CodeSet from the first kept row and
 * appends a CodeItem for each kept row. acquireCodeSet returns that set, or null when no row
 * matched or the parser failed.
 */
package it.solrovel.se648.support;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import it.solrovel.se648.R;

import java.io.IOException;
import java.math.BigDecimal;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigManager 
{
	/**
	 * Rebuilt by each acquireCodeSet call; importReadCodeItem creates it on the first matching
	 * row.
	 */
	private CodeSet codeSet=null;

	public CodeSet acquireCodeSet(Context context, int setLevel, int setArea, int setCharge) 
	{
		// Initialize the persistent one
		codeSet=null;
	
		// Setup the internal working copy
		Resources r = context.getResources();
		XmlResourceParser xrp = r.getXml(R.xml.db_648);
		ReadCodeItem readCodeItem=null;
		// Name of the field tag currently being read; while it is empty, text events are ignored.
		String codeRowKeyLoaded="";

		try
		{
			// Open and scan all elements (rows)
		    int eventType;
		    eventType = xrp.getEventType();
		    // The current event is read at the top of each pass and xrp.next() advances at the
		    // bottom, so each event is handled once.
		    while (eventType != XmlPullParser.END_DOCUMENT) 
		    {
			    eventType = xrp.getEventType();
			    if (eventType==XmlPullParser.START_TAG) 
			    {
		    		// A new row starts with a fresh ReadCodeItem. The continue skips the shared
		    		// next() at the bottom, since next() has already been called here.
		    		if (xrp.getName().contentEquals("ItemRow")) {
		    			readCodeItem=new ReadCodeItem();
				    	codeRowKeyLoaded="";
				    	xrp.next();
				    	continue;
		    		} else {
				    	boolean isKnownKey=false;
				    		 if (xrp.getName().contentEquals("setLevel")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("setArea")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("setCharge")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("codeRow")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("codeQuantity")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("codeCode")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("codeDescription")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("pictureThumbPanel")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("pictureSchema")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("pictureOutletLight")) isKnownKey=true;
			    		else if (xrp.getName().contentEquals("textSchemaNote")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("textOutletLightNote")) isKnownKey=true;
				    	else if (xrp.getName().contentEquals("textAdvancedSolutionNote")) isKnownKey=true;
				    	// Unknown tags clear the key, so text inside them is not stored in the
				    	// previous field.
				    	if (isKnownKey)
				    		codeRowKeyLoaded=xrp.getName();
				    	else
				    		codeRowKeyLoaded="";
				    }
			    } else if (eventType==XmlPullParser.END_TAG) {
    		    	// For example, a request for (2, 1, 3) keeps a row whose setLevel, setArea and
    		    	// setCharge read 2, 1 and 3, and drops one whose setCharge is 1.
    		    	if (xrp.getName().contentEquals("ItemRow")) {
    		    		// I have readed a complete record
    					if (readCodeItem.setLevel==setLevel && readCodeItem.setArea==setArea && readCodeItem.setCharge==setCharge)
    						importReadCodeItem(readCodeItem);

    					// Initialize the next reading
    					readCodeItem=null;
    				}
    		    } else if (eventType==XmlPullParser.TEXT) {
    		    	// Write field to the virtual slot
    		    	if (!codeRowKeyLoaded.equals("")) {
        		    	// Numeric fields go through Integer.parseInt or BigDecimal; the others
        		    	// keep the text as read.
        		    	if (codeRowKeyLoaded.contentEquals("setLevel")) readCodeItem.setLevel=Integer.parseInt(xrp.getText());
	    				else if (codeRowKeyLoaded.contentEquals("setArea")) readCodeItem.setArea=Integer.parseInt(xrp.getText());
	    				else if (codeRowKeyLoaded.contentEquals("setCharge")) readCodeItem.setCharge=Integer.parseInt(xrp.getText());
	    				else if (codeRowKeyLoaded.contentEquals("codeRow")) readCodeItem.codeRow=Integer.parseInt(xrp.getText());
	    			    else if (codeRowKeyLoaded.contentEquals("codeQuantity")) readCodeItem.codeQuantity=new BigDecimal(xrp.getText());
	    			    else if (codeRowKeyLoaded.contentEquals("codeCode")) readCodeItem.codeCode=xrp.getText();
	    			    else if (codeRowKeyLoaded.contentEquals("codeDescription")) readCodeItem.codeDescription=xrp.getText();
						else if (codeRowKeyLoaded.contentEquals("pictureThumbPanel")) readCodeItem.pictureThumbPanel=xrp.getText();
						else if (codeRowKeyLoaded.contentEquals("pictureSchema")) readCodeItem.pictureSchema=xrp.getText();
						else if (codeRowKeyLoaded.contentEquals("pictureOutletLight")) readCodeItem.pictureOutletLight=xrp.getText();
						else if (codeRowKeyLoaded.contentEquals("textSchemaNote")) readCodeItem.textSchemaNote=xrp.getText();
						else if (codeRowKeyLoaded.contentEquals("textOutletLightNote")) readCodeItem.textOutletLightNote=xrp.getText();
						else if (codeRowKeyLoaded.contentEquals("textAdvancedSolutionNote")) readCodeItem.textAdvancedSolutionNote=xrp.getText();
    		    	}
    		    }
				xrp.next();
			}
			xrp.close();
		} catch (XmlPullParserException e) {
			// A parse or read failure discards any rows gathered so far and returns null.
			return null;
		} catch (IOException e) {
			return null;
		}
		
    	return codeSet;
	}


	/**
	 * One row as read: the set selectors, the item fields, and the per-set picture and note names
	 * that a row carries.
	 */
	public class ReadCodeItem {
		public int setLevel;
		public int setArea;
		public int setCharge;
		
		public int codeRow;
		
		public String codeCode;
		
		public BigDecimal codeQuantity;
		public String codeDescription;

		public String pictureThumbPanel;
		public String pictureSchema;
		public String pictureOutletLight;

		public String textSchemaNote;
		public String textOutletLightNote;
		public String textAdvancedSolutionNote;
	}
	
	private void importReadCodeItem(ReadCodeItem readCodeItem) 
	{
		// Only the first matching row supplies the set-level values and the picture and note
		// names; the same fields of later rows are ignored.
		if (codeSet==null) {
			codeSet=new CodeSet();
			codeSet.setLevel=readCodeItem.setLevel;
			codeSet.setArea=readCodeItem.setArea;
			codeSet.setCharge=readCodeItem.setCharge;
			codeSet.pictureThumbPanel=readCodeItem.pictureThumbPanel;
			codeSet.pictureSchema=readCodeItem.pictureSchema;
			codeSet.pictureOutletLight=readCodeItem.pictureOutletLight;
			codeSet.textSchemaNote=readCodeItem.textSchemaNote;
			codeSet.textOutletLightNote=readCodeItem.textOutletLightNote;
			codeSet.textAdvancedSolutionNote=readCodeItem.textAdvancedSolutionNote;
		}
		
		// Create a row as read and add it to the set
		CodeItem codeItem=new CodeItem();
		// Each matching row becomes one CodeItem, appended in file order.
		codeItem.codeRow=readCodeItem.codeRow;
		codeItem.codeQuantity=readCodeItem.codeQuantity;
		codeItem.codeCode=readCodeItem.codeCode;
		codeItem.codeDescription=readCodeItem.codeDescription;
		codeSet.codeItem.add(codeItem);
	}
}
