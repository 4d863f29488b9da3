package it.solrovel.se648.support;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Static helpers for resource ids, logging, file names and dp conversion.
 */
public class Uti 
{
	// Definition of default value for non-existent resource id
	public static int nullResource=-1;

	// ------------------------------
    // Routine for associate resource name to resid
	// ------------------------------
	public static int getResourceIdByName(String variableName, Context context, Class<?> c)
	{
		// Reads a static int field of c by name through reflection. Any failure yields
		// nullResource.
		int id = nullResource;
		try {
			Field idField = c.getDeclaredField(variableName);
			// For a static field the object argument of getInt is ignored.
			id = idField.getInt(idField);
		} catch (Exception e) {
			;
		}
		return id;
	}

	// ------------------------------
	// LOG messages management
	// ------------------------------
    public static String logTag = "se648";

    /**
     * All log helpers share logTag.
     */
    public static void LogW(String text)
    {
    		Log.w(logTag, text);
    }

    public static void LogE(String text)
    {
    		Log.e(logTag, text);
    }

    public static void LogV(String text)
    {
    		Log.v(logTag, text);
    }

    // ---------------------------------
    // Helpers routine for file extentions
    // ---------------------------------
    /* To REMOVE extetion from a filepath */
	public static String removeExtention(String filePath) {
	    File f = new File(filePath);

	    // if it's a directory, don't remove the extention
	    if (f.isDirectory()) return filePath;

	    String name = f.getName();

	    final int lastPeriodPos = name.lastIndexOf('.');
	    // Names with no dot or only a leading dot are kept, e.g. ".profile". "img/a.v2.png"
	    // becomes "img/a.v2".
	    if (lastPeriodPos <= 0)
	    {
	        // No period after first character - return name as it was passed in
	        return filePath;
	    }
	    else
	    {
	        // Remove the last period and everything after it
	        File renamed = new File(f.getParent(), name.substring(0, lastPeriodPos));
	        return renamed.getPath();
	    }
	 }

    /* To EXTRACT extetion from a filepath */
	public static String getExtention(String filePath) {
		// The result includes the dot: "a/b.png" gives ".png". A path without a dot gives "".
		int lastPeriodPos = filePath.lastIndexOf(".");
		String extension = lastPeriodPos < 0 ? "" : filePath.substring(lastPeriodPos, filePath.length());
	    return extension;
	}

    // ----------
	// CONVERT STANDARD DP IN PIXEL
	// ----------
	public static int convertDpToPixel(float dp, Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics=resources.getDisplayMetrics();
		// 160 dpi is the baseline, so 10 dp is 15 px at 240 dpi and 30 px at 480 dpi.
		float px = dp * (metrics.densityDpi / 160f);
		return Math.round(px);
	}
}
