/*
 * Toggles the current VOD in favourites: picks editFavsMode 1 to add when its id is absent from
 * favouriteIds, 2 to remove when present, and runs an EditFavsTask with the id and mode.
 */
package com.brivira.vod;

import android.view.View;

class EditFavsClickListener implements View.OnClickListener {       
	
	final VodActivity activity;
	
	EditFavsClickListener(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
    	activity.progressDialog.show();
    	
    	// Set action to proceed into
    	if (!VodActivity.favouriteIds.contains(VodActivity.vodItem.itemId)) {
    		activity.editFavsMode = 1;
    	} else
    	{
    		activity.editFavsMode = 2;
    	}
    	
    	// Add/Remove VOD to list of favorites
    	VodActivity.executeTaskWithParams(new EditFavsTask(activity), VodActivity.vodItem.itemId, activity.editFavsMode);
	}
}
