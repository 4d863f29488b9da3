/*
 * Second step of the selection: offers up to four area buttons, stores the chosen area in the
 * shared activityDataStore and opens the charge choice in ChoiceCActivity. Home leads to
 * WelcomeActivity, Next is hidden so an area must be picked, and back returns to ChoiceAActivity,
 * where the level was picked.
 */
package it.solrovel.se648;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import it.solrovel.se648.support.CommonActivity;

// Selection S-E648, side B of card
//
public class ChoiceBActivity extends CommonActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		contentViewToSet = R.layout.activity_choiceb;
		
		super.onCreate(savedInstanceState);

		// With the base class flag false, the page gets neither navigation nor choice listeners.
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
		for (int ctr=0; ctr<4; ++ctr)
		{
			// Names are built per index, e.g. ctr 3 gives act_choiceb_button_sel_3; a name the
			// resources lack yields id 0 and is skipped.
			String btName = "act_choiceb_button_sel_" + Integer.toString(ctr);
			int btResId = getResources().getIdentifier(btName, "id", getPackageName());
			
			if (btResId == 0)
				continue;
			
			bt = (Button) findViewById(btResId);
			
			bt.setOnClickListener( new View.OnClickListener() {
				
				public void onClick(View v) {
					switch (v.getId()) {
					    // Area is the button index plus one, giving values 1 to 4.
					    case R.id.act_choiceb_button_sel_0: activityDataStore.setSetArea(1); break;
					    case R.id.act_choiceb_button_sel_1: activityDataStore.setSetArea(2); break;
					    case R.id.act_choiceb_button_sel_2: activityDataStore.setSetArea(3); break;
					    case R.id.act_choiceb_button_sel_3: activityDataStore.setSetArea(4); break;
					}
					launchActivity(v.getContext(), ChoiceCActivity.class, ActivityDirection.EnterFromRight);
				}
			} );
		}
	}

	// Override back key
	@Override
	public void onBackKeyDown() {
		launchActivity(this, ChoiceAActivity.class, ActivityDirection.EnterFromLeft);
	}
	
}
