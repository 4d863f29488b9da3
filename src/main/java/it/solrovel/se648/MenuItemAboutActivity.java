/*
 * Shows the about text from a string resource rendered as HTML, with back leading to
 * WelcomeActivity.
 */
package it.solrovel.se648;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import it.solrovel.se648.support.CommonActivity;

// Menu About item
public class MenuItemAboutActivity extends CommonActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		contentViewToSet = R.layout.activity_menu_item_about;
		
		super.onCreate(savedInstanceState);

		TextView tv = (TextView) findViewById(R.id.act_menuitemabout_textview_text);
		// Html.fromHtml lets the string resource carry markup, such as bold text or line breaks.
		tv.setText( Html.fromHtml(getString(R.string.act_menuitemabout_text)) );
	}

	// Override back key
	@Override
	public void onBackKeyDown() {
		launchActivity(this, WelcomeActivity.class, ActivityDirection.EnterFromLeft);
	}

}
