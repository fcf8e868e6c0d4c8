package com.brivira.vod;

import android.view.View;

/**
 * Click handler that returns to the catalog and dismisses the current message.
 */
class ListReloadClick implements View.OnClickListener {       
	final VodActivity activity;

	ListReloadClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) { 
		
		// Set catalog layout
		activity.returnToCatalog(); 

		// Mark dismissed message as read, if there are any items
		if (activity.userMessages.size() > 0) activity.markMessageRead();
	}
}
