/*
 * Shows the screen reached after a choice result, with one button to the suggestion detail and one
 * that mails the chosen code list. The mail body comes from the shared activityDataStore: its
 * codeSet items are formatted into one block, and the raw schema note resource is read as text.
 * Both are put into a string resource template and offered through a send chooser. Navigation goes
 * through launchActivity, which passes the data store on and finishes this screen.
 */
package it.solrovel.se648;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import it.solrovel.se648.support.CodeItem;
import it.solrovel.se648.support.CommonActivity;
import it.solrovel.se648.support.Uti;

import java.io.InputStream;

public class SuggestionChoiceMailActivity extends CommonActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must be set before super.onCreate, which calls setContentView with it and then looks up
		// the navbar buttons.
		contentViewToSet=R.layout.activity_suggestion_choice_mail;
		super.onCreate(savedInstanceState);

		// Listeners are wired only when both navbar buttons were found, so a layout without them
		// also leaves the two feature buttons without listeners.
		if (HNImageButtonsOk) {
			// Home page button override
			navbarImageButtonHome.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					launchActivity(v.getContext(), WelcomeActivity.class, ActivityDirection.EnterFromLeft);
				} } );
			// Hidden because this screen has no next step.
			navbarImageButtonNext.setVisibility(View.GONE);
			
	    	// Button features
			Button bt=(Button)findViewById(R.id.act_suggestionchoicemail_button_showsuggestion);
			bt.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					launchActivity(v.getContext(), SuggestionDetailActivity.class, ActivityDirection.EnterFromRight);
				}});
			bt=(Button)findViewById(R.id.act_suggestionchoicemail_button_sendmail);
			bt.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// Create codes list
					String mailCodesText="";
					int c=0;
					// Each item adds two lines, and every item after the first is preceded by
					// "\n\n". For example, items (2, A1, Pipe) and (1, B2, Box) give "Nr. 2 -
					// A1\nPipe\n\n\nNr. 1 - B2\nBox\n". An empty codeItem list gives "".
					for (CodeItem ci : activityDataStore.codeSet.codeItem) {
						// separator set?
						if (++c>1)
							mailCodesText+="\n\n";
						// mail message
						mailCodesText+="Nr. "+String.valueOf(ci.codeQuantity)+" - "+ci.codeCode+"\n";
						mailCodesText+=ci.codeDescription+"\n";
					}
					
					// Create schema note
					String mailNoteText="";
					// With no schema note resource, the ##2 slot is filled with an empty string.
					if (activityDataStore.residTextSchemaNote!=Uti.nullResource) {
						// Read note from RAW resource
						try (InputStream inputStream=getResources().openRawResource(activityDataStore.residTextSchemaNote))
						{
							byte []b=new byte[inputStream.available()];
							inputStream.read(b);
							mailNoteText=new String(b);
						} catch (Exception e) {
							// A failed read leaves the note empty and marks the store as having no
							// schema note, so later screens given this store skip it too.
							activityDataStore.residTextSchemaNote=Uti.nullResource;
						}
					}

					// Create the intent
			    	Intent intent = new Intent(android.content.Intent.ACTION_SEND);  
	                intent.setType("plain/text");  

			    	// Take mail subject and body
			    	String mailSubjectText = getResources().getString(R.string.act_suggestionchoicemail_mail_subject);
			    	String mailBodyText = getResources().getString(R.string.act_suggestionchoicemail_mail_message);
			    	// replace inserts the text as it is, '$' and '\' included.
			    	mailBodyText=mailBodyText.replace("##1", mailCodesText);
			    	mailBodyText=mailBodyText.replace("##2", mailNoteText);
	                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, mailSubjectText);
	                intent.putExtra(android.content.Intent.EXTRA_TEXT, mailBodyText);
	                
	                // Replaces the earlier plain/text type, so the intent goes out as
	                // message/rfc822.
	                intent.setType("message/rfc822");  

	                // Show menu to let user decide how to start the mail
	                startActivity(Intent.createChooser(intent, "Send mail")) ;  
				}});
		}	
	}

	@Override
	public void onBackKeyDown() {
		launchActivity(this, ChoiceResultActivity.class, ActivityDirection.EnterFromLeft);
	}
}
