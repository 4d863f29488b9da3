/*
 * Turns the level, area and charge stored by the three choice pages into a code set via
 * ConfigManager, then resolves each file name in that set to an Android resource id kept in
 * activityDataStore. The thumbnail is shown at once, while the buttons open the zoomable schema or
 * outlet picture, or the note pages, which work from the same store. computeUserSelection must run
 * before the thumbnail and button handlers, since they read the resource ids it fills in.
 */
package it.solrovel.se648;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import it.solrovel.se648.support.CommonActivity;
import it.solrovel.se648.support.ConfigManager;
import it.solrovel.se648.support.Uti;

// Result Selection S-E648
//
public class ChoiceResultActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		contentViewToSet = R.layout.activity_choice_result;
		
		super.onCreate(savedInstanceState);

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
				launchActivity(v.getContext(), SuggestionChoiceMailActivity.class, ActivityDirection.EnterFromRight);
			}
		} );

		// Page specific
		computeUserSelection();
		
		ImageView iv = (ImageView) findViewById(R.id.act_choiceresult_imageview_thumbpanel);
		// A file name that did not resolve is stored as Uti.nullResource, so a placeholder picture
		// is shown instead.
		if (activityDataStore.residPictureThumbPanel == Uti.nullResource)
			iv.setImageResource(R.drawable.thumb_panel_nopict);
		else
			iv.setImageResource(activityDataStore.residPictureThumbPanel);
		
		Button bt1 = (Button) findViewById(R.id.act_choiceresult_button_result_board_schema);
		// The buttons are looked up nested: each later button is wired only when every earlier one
		// was found in the layout.
		if (bt1 != null)
		{
			bt1.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Image id and return class are written to the shared store just before the
					// viewer opens, and only when the schema picture resolved; otherwise the click
					// does nothing.
					if (activityDataStore.residPictureSchema != Uti.nullResource) 
					{
						activityDataStore.ZoomableImageView_ShowResourceId = activityDataStore.residPictureSchema;
						activityDataStore.ZoomableImageView_BackKeyReturnActivity = ChoiceResultActivity.class;
						launchActivity(v.getContext(), ShowZoomableImageActivity.class, ActivityDirection.EnterFromRight);
					}
				}
			} );
			
			Button bt2 = (Button) findViewById(R.id.act_choiceresult_button_result_board_code_note);
			if (bt2 != null)
			{
				bt2.setOnClickListener( new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						launchActivity(v.getContext(), ResultBoardCodeNoteActivity.class, ActivityDirection.EnterFromRight);
					}
				} );
				
				Button bt3 = (Button) findViewById(R.id.act_choiceresult_button_result_outlet_table);
				if (bt3 != null)
				{
					bt3.setOnClickListener( new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Same pattern as the schema button, using the outlet picture instead.
							if (activityDataStore.residPictureOutletLight != Uti.nullResource) 
							{
								activityDataStore.ZoomableImageView_ShowResourceId = activityDataStore.residPictureOutletLight;
								activityDataStore.ZoomableImageView_BackKeyReturnActivity = ChoiceResultActivity.class;
								launchActivity(v.getContext(), ShowZoomableImageActivity.class, ActivityDirection.EnterFromRight);
							}
						}
					} );
					
					Button bt4 = (Button) findViewById(R.id.act_choiceresult_button_result_outletlight_note);
					if (bt4 != null)
					{
						bt4.setOnClickListener( new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								launchActivity(v.getContext(), ResultOutletLightNoteActivity.class, ActivityDirection.EnterFromRight);
							}
						} );
					}
				}
			}
		}
		
	}

	private void computeUserSelection() {
		// Acquire code set
		ConfigManager cfgMgr = new ConfigManager();
		// All three values from the choice pages are passed together to select the code set.
		activityDataStore.codeSet = cfgMgr.acquireCodeSet(this, activityDataStore.getSetLevel(), activityDataStore.getSetArea(), activityDataStore.getSetCharge());
		
		if (activityDataStore.codeSet == null)
		{
			// really, should never ever happen
			Uti.LogE("Unexpected null value in activityDataStore.codeSet");
			// A null code set logs an error, closes this page and ends the whole process through
			// System.exit.
			finish();
			System.exit(0);
		}
		else
		{
			// Each entry of the code set is a file name; failed lookups become Uti.nullResource
			// rather than 0.
			activityDataStore.residPictureThumbPanel      = getResouceByFileName(activityDataStore.codeSet.pictureThumbPanel);
			activityDataStore.residPictureSchema          = getResouceByFileName(activityDataStore.codeSet.pictureSchema);
			activityDataStore.residPictureOutletLight     = getResouceByFileName(activityDataStore.codeSet.pictureOutletLight);
			activityDataStore.residTextSchemaNote         = getResouceByFileName(activityDataStore.codeSet.textSchemaNote);
			activityDataStore.residTextOutletLightNote    = getResouceByFileName(activityDataStore.codeSet.textOutletLightNote);
			activityDataStore.residTextAdvancedSolutionNote = getResouceByFileName(activityDataStore.codeSet.textAdvancedSolutionNote);
		}
	}
	
	/**
	 * Maps a file name to a resource id by its extension: .txt is looked up under raw, .png and
	 * .jpg under drawable, and any other extension logs a warning and returns Uti.nullResource.
	 */
	private int getResouceByFileName(String fileName) {
		
		String resPrefix = "";
		String fileNameExt = Uti.getExtention(fileName);
		
		if (fileNameExt.trim().equalsIgnoreCase(".txt"))
			resPrefix = "raw/";
		else if (fileNameExt.trim().equalsIgnoreCase(".png"))
			resPrefix = "drawable/";
		else if (fileNameExt.trim().equalsIgnoreCase(".jpg"))
			resPrefix = "drawable/";
		else
		{
			Uti.LogW("Unexpected resource file extension: " + fileNameExt);
			return Uti.nullResource;
		}
		
		String cleanResName = Uti.removeExtention( fileName );
		
		// With a null type, getIdentifier takes the type from the name itself, e.g. a name
		// panel_a.png becomes drawable/panel_a; an unknown name returns 0, which is turned into
		// Uti.nullResource.
		final int identifier = getResources().getIdentifier(resPrefix + cleanResName,  null,  getPackageName());
		if (identifier == 0)
		{
			Uti.LogW("Not found resource having name " + fileName);
			return Uti.nullResource;
		}
		
		return identifier;
	}
	
	@Override
	public void onBackKeyDown() {
		// Back returns to the charge choice, the last selection step.
		launchActivity(this, ChoiceCActivity.class, ActivityDirection.EnterFromLeft);
	}

}
