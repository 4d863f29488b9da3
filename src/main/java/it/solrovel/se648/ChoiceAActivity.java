/*
 * First step of the selection: offers up to three level buttons, stores the chosen level in the
 * shared activityDataStore and opens the area choice in ChoiceBActivity. Home leads to
 * WelcomeActivity, Next is hidden so moving forward requires picking a level, and back returns to
 * IntroductionActivity.
 */
package it.solrovel.se648;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import it.solrovel.se648.support.CommonActivity;

// Selection S-E648, side A of card
//
public class ChoiceAActivity extends CommonActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The layout id is assigned before super.onCreate runs, so the base class setup sees it.
		contentViewToSet = R.layout.activity_choicea;
		
		super.onCreate(savedInstanceState);

		// When the base class flag is false, no listener is wired and the page offers neither
		// navigation nor choices.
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
		navbarImageButtonNext.setVisibility(View.GONE);
		
		// Page specific
		Button bt;
		for (int ctr=0; ctr<3; ++ctr)
		{
			// Button ids are resolved by name at run time, e.g. ctr 2 gives
			// act_choicea_button_sel_2; names missing from the resources resolve to 0 and are
			// skipped.
			String btName = "act_choicea_button_sel_" + Integer.toString(ctr);
			int btResId = getResources().getIdentifier(btName, "id", getPackageName());
			
			if (btResId == 0)
				continue;
			
			bt = (Button) findViewById(btResId);
			
			bt.setOnClickListener( new View.OnClickListener() {
				
				public void onClick(View v) {
					switch (v.getId()) {
					    // The stored level is the button index plus one, so sel_0 stores 1 and
					    // sel_2 stores 3.
					    case R.id.act_choicea_button_sel_0: activityDataStore.setSetLevel(1); break;
					    case R.id.act_choicea_button_sel_1: activityDataStore.setSetLevel(2); break;
					    case R.id.act_choicea_button_sel_2: activityDataStore.setSetLevel(3); break;
					}
					launchActivity(v.getContext(), ChoiceBActivity.class, ActivityDirection.EnterFromRight);
				}
			} );
		}
	}

	// Override back key
	@Override
	public void onBackKeyDown() {
		launchActivity(this, IntroductionActivity.class, ActivityDirection.EnterFromLeft);
	}
	
}
