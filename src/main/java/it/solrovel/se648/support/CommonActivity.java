package it.solrovel.se648.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageButton;

import it.solrovel.se648.MenuItemAboutActivity;
import it.solrovel.se648.R;

/**
 * Base of every screen. It applies the layout, restores the shared data store, finds the navbar
 * buttons and routes the back key.
 */
public class CommonActivity extends Activity
{
	// To be set by subclasses before calling CommonActivity::onCreate method
	protected int contentViewToSet=Uti.nullResource;
	
	// Activity data
	protected ActivityDataStore activityDataStore;
	
	// Navbar components (setup in commonactivity)
	protected ImageButton navbarImageButtonHome;
	protected ImageButton navbarImageButtonNext;
	protected boolean HNImageButtonsOk;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The no-title feature has to be requested before setContentView. A subclass that leaves
		// contentViewToSet at Uti.nullResource gets no layout and so no navbar buttons.
		super.onCreate(savedInstanceState);
		
		// Tolle the standard window title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Redefine activity layout
		if (contentViewToSet!=Uti.nullResource)
			setContentView(contentViewToSet);

		// Get intent data
		Intent currentIntent=getIntent();
		// Only the first screen of a run lacks this extra; it starts from a fresh store with
		// default keys of 1.
		if (currentIntent.hasExtra("activityDataStore")) {
			activityDataStore=(ActivityDataStore)currentIntent.getExtras().get("activityDataStore");
		} else {
			// In caso fosse la prima attivazione, genera contenitori vuoti
			activityDataStore=new ActivityDataStore();
		}
		
		// HomePage / Next Page ImageButton buttons.
		// Stored in navbar
		navbarImageButtonHome=(ImageButton)findViewById(R.id.NavbarImageButtonHome);
		navbarImageButtonNext=(ImageButton)findViewById(R.id.NavbarImageButtonNext);
		// Subclasses must check HNImageButtonsOk before touching either button.
		if (navbarImageButtonHome!=null && navbarImageButtonNext!=null) {
			HNImageButtonsOk=true;
		} else {
			HNImageButtonsOk=false;
		}
}

	// ---------------------------------------
	// ACTION MENU CREATION AND MANAGEMENT
	// ---------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    // Get menu item id set in resources layout 
	    // to the options menu instance
	    MenuInflater mi=getMenuInflater();
	    mi.inflate(R.menu.menu_app, menu);
	    
	    // Return true to build the app menu
	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) 
		{
			case R.id.menu_main_about:
				// launchActivity also finishes the current screen, so the About screen replaces
				// it.
				launchActivity(getApplicationContext(), MenuItemAboutActivity.class, ActivityDirection.EnterFromRight);
				return true;

		    default:
		        return super.onOptionsItemSelected(item);
		}
	}

	// ---------------------------------------
	// BACK KEY MANAGEMENT
	// ---------------------------------------
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
        // The back key is always consumed. The default onBackKeyDown does nothing, so back stays
        // inactive unless a subclass overrides it.
        if (keyCode == KeyEvent.KEYCODE_BACK)  
        {  
        	onBackKeyDown();
            return true;  
        }  
        return super.onKeyDown(keyCode, event);  
    }  
	
	// To be override for managing special back keys
	public void onBackKeyDown() {}

	// Enum with possible directions for navigation
	public enum ActivityDirection {
		/**
		 * EnterFromLeft is used for moving back and EnterFromRight for moving forward.
		 */
		EnterFromLeft,
		EnterFromRight
	}

	// Helper for navigation
	public void launchActivity(Context packageContext, Class<?> cls, ActivityDirection dir) {
		// Passes the store, starts the target, slides, then finishes this screen, so one screen at
		// a time is alive and backward moves go through onBackKeyDown.
		Intent i=new Intent(packageContext, cls);

		// Set activity data
		i.putExtra("activityDataStore", activityDataStore);

		// Move to the next activity
		startActivityForResult(i, 0);
		
		// Slide animation according to the direction
		if (dir==ActivityDirection.EnterFromLeft)
			overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
		else
			overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
		
		// Close this activity
		this.finish();
	}
}
