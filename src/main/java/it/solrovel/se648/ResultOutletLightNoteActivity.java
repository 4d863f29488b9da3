/*
 * Shows a note text read from a raw resource named in the shared data store. It uses the same
 * navigation as the board-code note screen: Home goes to WelcomeActivity, Back goes to
 * ChoiceResultActivity, and Next is hidden.
 */
package it.solrovel.se648;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import it.solrovel.se648.support.CommonActivity;
import it.solrovel.se648.support.Uti;

import java.io.InputStream;

public class ResultOutletLightNoteActivity extends CommonActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		contentViewToSet = R.layout.activity_result_outletlight_note;
		
		super.onCreate(savedInstanceState);

		if ( HNImageButtonsOk ) {
					
			navbarImageButtonHome.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View v) {
  					launchActivity(v.getContext(), WelcomeActivity.class, CommonActivity.ActivityDirection.EnterFromLeft);
  				}
  			});

			navbarImageButtonNext.setVisibility(View.GONE);
			
            final TextView tv = (TextView) findViewById(R.id.act_resultoutletlightnote_textview_note_content);
            
        	if ( activityDataStore.residTextOutletLightNote != Uti.nullResource ) {
        		try (InputStream inputStream = getResources().openRawResource(activityDataStore.residTextOutletLightNote)) {
        			byte[] b = new byte[inputStream.available()];
        			inputStream.read(b);
        			tv.setText(new String(b));
        		} 
        		catch ( Exception e) {
        			// A failed load resets the stored id, so the note is blanked below and later
        			// visits do not retry.
        			activityDataStore.residTextOutletLightNote = Uti.nullResource;
                }
        	}
        	// This covers both a missing id and one cleared by a failed load.
        	if ( activityDataStore.residTextOutletLightNote == Uti.nullResource ) {
   				tv.setText("");
        	}
		}

	}

	@Override
    public void onBackKeyDown() {
		launchActivity(this, ChoiceResultActivity.class, CommonActivity.ActivityDirection.EnterFromLeft);
    }

}
