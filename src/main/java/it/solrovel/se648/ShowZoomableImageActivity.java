/*
 * Shows a bitmap in a zoomable view, using the resource id from the shared data store. The Back
 * key returns to whichever activity the store names.
 */
package it.solrovel.se648;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import it.solrovel.se648.support.CommonActivity;
import it.solrovel.se648.support.ZoomableImageView;

public class ShowZoomableImageActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		contentViewToSet = R.layout.activity_show_zoomable_image;

		super.onCreate(savedInstanceState);

		ZoomableImageView ziv = (ZoomableImageView)findViewById(R.id.zoomableImageView1);
		if ( ziv != null ) {
			// The resource id must be set in the store before this activity starts.
			Bitmap picture = BitmapFactory.decodeResource(getBaseContext().getResources(), activityDataStore.ZoomableImageView_ShowResourceId);
			ziv.setImageBitmap(picture);
		}
	}
	
	@Override
    public void onBackKeyDown() {
		launchActivity(this, activityDataStore.ZoomableImageView_BackKeyReturnActivity, CommonActivity.ActivityDirection.EnterFromLeft);
    }

}
