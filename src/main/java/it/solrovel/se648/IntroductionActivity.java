/*
 * Shows the introduction text from a string resource rendered as HTML, then wires Home to
 * WelcomeActivity and Next to ChoiceAActivity, where the selection starts. Back also returns to
 * WelcomeActivity.
 */
package it.solrovel.se648;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import it.solrovel.se648.support.CommonActivity;

public class IntroductionActivity extends CommonActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		contentViewToSet = R.layout.activity_introduction;
		
		super.onCreate(savedInstanceState);

		TextView tv = (TextView) findViewById(R.id.act_introduction_textview_introductiontext);
		// The text is set before the flag check, so it appears even when the navigation buttons
		// are left unwired.
		tv.setText( Html.fromHtml(getString(R.string.act_introduction_text)) );
		
		// A false flag skips only the button wiring here; the text above is already shown.
		if (HNImageButtonsOk==false)
			return;

		// Home
		navbarImageButtonHome.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchActivity(v.getContext(), WelcomeActivity.class, ActivityDirection.EnterFromLeft);
			}
		} );
		
		// Next
		navbarImageButtonNext.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchActivity(v.getContext(), ChoiceAActivity.class, ActivityDirection.EnterFromRight);
			}
		} );
	}

	// Override back key
	@Override
	public void onBackKeyDown() {
		launchActivity(this, WelcomeActivity.class, ActivityDirection.EnterFromLeft);
	}

}
