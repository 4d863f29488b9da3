/*
 * Third step of the selection: offers up to five charge buttons, stores the chosen charge in the
 * shared activityDataStore and opens ChoiceResultActivity. By then level, area and charge from the
 * three steps all sit in the store for the result page to read. Home leads to WelcomeActivity,
 * Next is hidden, and back returns to ChoiceBActivity.
 */
package it.solrovel.se648;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import it.solrovel.se648.support.CommonActivity;

// Selection S-E648, side C of the card
//
public class ChoiceCActivity extends CommonActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		contentViewToSet = R.layout.activity_choicec;
		
		super.onCreate(savedInstanceState);

		// If the base class flag is false, nothing below is wired.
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
		for (int ctr=0; ctr<5; ++ctr)
		{
			// Example: ctr 4 gives act_choicec_button_sel_4; an id of 0 means the name does not
			// exist and the button is skipped.
			String btName = "act_choicec_button_sel_" + Integer.toString(ctr);
			int btResId = getResources().getIdentifier(btName, "id", getPackageName());
			
			if (btResId == 0)
				continue;
			
			bt = (Button) findViewById(btResId);
			
			bt.setOnClickListener( new View.OnClickListener() {
				
				public void onClick(View v) {
					switch (v.getId()) {
					    // Charge is the button index plus one, so values run from 1 to 5.
					    case R.id.act_choicec_button_sel_0: activityDataStore.setSetCharge(1); break;
					    case R.id.act_choicec_button_sel_1: activityDataStore.setSetCharge(2); break;
					    case R.id.act_choicec_button_sel_2: activityDataStore.setSetCharge(3); break;
					    case R.id.act_choicec_button_sel_3: activityDataStore.setSetCharge(4); break;
					    case R.id.act_choicec_button_sel_4: activityDataStore.setSetCharge(5); break;
					}
					launchActivity(v.getContext(), ChoiceResultActivity.class, ActivityDirection.EnterFromRight);
				}
			} );
		}
	}

	// Override back key
	@Override
	public void onBackKeyDown() {
		launchActivity(this, ChoiceBActivity.class, ActivityDirection.EnterFromLeft);
	}
	
}
