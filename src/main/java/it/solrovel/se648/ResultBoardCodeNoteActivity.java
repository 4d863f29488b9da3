/*
 * Builds a screen that lists the code items held in the shared activity data store and then shows
 * a note text read from a raw resource. Each item gets a thin grey divider above it, and one more
 * divider closes the list. The Home button returns to WelcomeActivity, the Back key to
 * ChoiceResultActivity, and the Next button is hidden. When HNImageButtonsOk is false, none of
 * this content is built. If the note resource fails to load, its id in the store is reset to
 * nullResource, so the note stays empty on this visit and on later ones.
 */
package it.solrovel.se648;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.solrovel.se648.support.CodeItem;
import it.solrovel.se648.support.CommonActivity;
import it.solrovel.se648.support.Uti;

import java.io.InputStream;

public class ResultBoardCodeNoteActivity extends CommonActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The layout is chosen before the superclass onCreate runs, so it is in place for whatever
		// setup that call does.
		contentViewToSet = R.layout.activity_result_board_code_note;
		
		super.onCreate(savedInstanceState);

		if ( HNImageButtonsOk ) {
					
			navbarImageButtonHome.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View v) {
  					launchActivity(v.getContext(), WelcomeActivity.class, CommonActivity.ActivityDirection.EnterFromLeft);
  				}
  			});

			navbarImageButtonNext.setVisibility(View.GONE);
			
    		final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.act_resultboardcodenote_linearlayout_code);
            final LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            final LinearLayout.LayoutParams viLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The height is set to 1 dp in pixels, which overrides MATCH_PARENT, so each divider
            // draws as a thin line. One params object is shared by every divider, and another by
            // every text view.
            viLayoutParams.height = Uti.convertDpToPixel(1, this);

            // Each item adds a divider and then its text. An empty codeItem leaves only the
            // closing divider below.
            for (CodeItem i : activityDataStore.codeSet.codeItem) {

            	View lineView = new View(this);
                lineView.setLayoutParams(viLayoutParams);
                lineView.setBackgroundColor(0xFF7C7C7C);
                linearLayout.addView(lineView);

            	TextView textView = new TextView(this);
            	textView.setLayoutParams(tvLayoutParams);
            	textView.setTextAppearance(getBaseContext(), android.R.style.TextAppearance_Medium);
            	textView.setTextColor(Color.BLACK);
				// For quantity 3, code A1 and description D, this shows a bold line "Nr. 3 - A1",
				// a line break, then D. HTML tags inside the code or description are parsed too.
				textView.setText(Html.fromHtml(String.format("<b>Nr. %s - %s</b><br>%s", String.valueOf(i.codeQuantity), i.codeCode, i.codeDescription))); 
        		linearLayout.addView(textView);
            }
            View lineView = new View(this);
            lineView.setLayoutParams(viLayoutParams);
            lineView.setBackgroundColor(0xFF7C7C7C);
            linearLayout.addView(lineView);

            final TextView tv = (TextView) findViewById(R.id.act_resultboardcodenote_textview_note_content);
            
        	if ( activityDataStore.residTextSchemaNote != Uti.nullResource ) {
        		try (InputStream inputStream = getResources().openRawResource(activityDataStore.residTextSchemaNote)) {
        			// The buffer is sized from available() and filled in one read. new String
        			// decodes it with the platform default charset.
        			byte[] b = new byte[inputStream.available()];
        			inputStream.read(b);
        			tv.setText(new String(b));
        		} 
        		catch ( Exception e) {
        			// Any failure to open or read clears the id in the shared store. The check
        			// below then blanks the note, and later visits skip loading.
        			activityDataStore.residTextSchemaNote = Uti.nullResource;
                }
        	}
        	// This also blanks the note when no resource id was set at all.
        	if ( activityDataStore.residTextSchemaNote == Uti.nullResource ) {
   				tv.setText("");
        	}
		}

	}

	@Override
    public void onBackKeyDown() {
		launchActivity(this, ChoiceResultActivity.class, CommonActivity.ActivityDirection.EnterFromLeft);
    }

}
