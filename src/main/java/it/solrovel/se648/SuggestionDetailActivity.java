/*
 * Shows the advanced solution note, read as text from the raw resource whose id the shared data
 * store holds, with home navigation and no next step. Back returns to the mail choice screen.
 */
package it.solrovel.se648;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import it.solrovel.se648.support.CommonActivity;
import it.solrovel.se648.support.Uti;

import java.io.InputStream;

public class SuggestionDetailActivity extends CommonActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		contentViewToSet=R.layout.activity_suggestion_detail;
		super.onCreate(savedInstanceState);
		
		if (HNImageButtonsOk) {
			// Home page button override
			navbarImageButtonHome.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					launchActivity(v.getContext(), WelcomeActivity.class, ActivityDirection.EnterFromLeft);
				} } );
			navbarImageButtonNext.setVisibility(View.GONE);
			
	    	// Insert advanced solution note text in the TextView
	    	TextView tv;
			tv=(TextView)findViewById(R.id.act_suggestiondetail_textview_note_content);
			if (activityDataStore.residTextAdvancedSolutionNote!=Uti.nullResource) {
				// The whole stream is read into one buffer sized by available() and decoded with
				// the platform default charset.
				try (InputStream inputStream=getResources().openRawResource(activityDataStore.residTextAdvancedSolutionNote)) {
					byte []b=new byte[inputStream.available()];
					inputStream.read(b);
					tv.setText(new String(b));
				} catch (Exception e) {
					activityDataStore.residTextAdvancedSolutionNote=Uti.nullResource;
				}
			}
			// Reached both when no note id was set and when the read above failed and cleared it,
			// so the view is emptied in either case.
			if (activityDataStore.residTextAdvancedSolutionNote==Uti.nullResource)
				tv.setText("");
		}
	}

	@Override
	public void onBackKeyDown() {
		launchActivity(this, SuggestionChoiceMailActivity.class, ActivityDirection.EnterFromLeft);
	}
}
