package com.brivira.vod;

import android.view.View;
import android.widget.TextView;

/**
 * Click handler that prepares the rating dialog for the current VOD and shows it.
 */
class RatingDialogClick implements View.OnClickListener {      

	final VodActivity activity;
	
	RatingDialogClick(VodActivity activity) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View v) {
		activity.ratedItemId = VodActivity.vodItem.itemId;
		// The rating bar starts at 5 on every opening, not at the last value.
		activity.ratingBar.setRating(5f);
		
		// Customize rating dialog based on type of VOD
		if (!VodActivity.isSeries) {
			((TextView) activity.alertDialog.findViewById(VodResourceIds.TV_RatingBar)).setText(AppResourceIds.TV_RatingBar);
			// ratedItemKind is 1 for a single VOD and 3 for a series episode, along with the matching
			// dialog text.
			activity.ratedItemKind =  1;
		} else {
			((TextView) activity.alertDialog.findViewById(VodResourceIds.TV_RatingBar)).setText(AppResourceIds.TV_RatingBar_Episode);
			activity.ratedItemKind =  3;
		}

		// Show rating dialog
		activity.alertDialog.show();
	}
}
