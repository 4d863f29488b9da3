/*
 * Builds the start screen. Two HTML string resources are rendered into text views. One button
 * moves to the introduction screen, passing the data store, and two others open news and guide
 * URLs from string resources in whatever app handles a view intent. The back key ends the app.
 */
package it.solrovel.se648;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import it.solrovel.se648.support.CommonActivity;

public class WelcomeActivity extends CommonActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		contentViewToSet=R.layout.activity_welcome;
		super.onCreate(savedInstanceState);
		
		// Translate HTML string section
		TextView tv;
		tv=(TextView)findViewById(R.id.act_welcome_textview_welcometext_top);
		// Html.fromHtml turns the markup in the string into styled text; otherwise the raw tags
		// would show literally.
		tv.setText(Html.fromHtml(getString(R.string.act_welcome_text_top)));
		tv=(TextView)findViewById(R.id.act_welcome_textview_welcometext_bottom);
		tv.setText(Html.fromHtml(getString(R.string.act_welcome_text_bottom)));		
		
		// Button features
		Button bt;
		bt=(Button)findViewById(R.id.act_welcome_button_cei648);
		bt.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				launchActivity(v.getContext(), IntroductionActivity.class, ActivityDirection.EnterFromRight);
			}});
		bt=(Button)findViewById(R.id.act_welcome_button_news);
		bt.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Unlike launchActivity, this start leaves the welcome screen running beneath the
				// app that opens the URL.
				String url = getResources().getString(R.string.act_welcome_news_url);
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
			}});
		bt=(Button)findViewById(R.id.act_welcome_button_guide);
		bt.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				String url = getResources().getString(R.string.act_welcome_guide_url);
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
			}});
	}

	@Override
	public void onBackKeyDown() {
		// Back here finishes the screen and then ends the whole process instead of returning to
		// any earlier activity.
		finish();
		System.exit(0);
	}
}
