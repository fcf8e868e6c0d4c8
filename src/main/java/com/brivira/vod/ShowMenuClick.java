/*
 * Click handler that returns to the catalog, without the terms check that CloseClick adds.
 */
package com.brivira.vod;

import android.view.View;

class ShowMenuClick implements View.OnClickListener { 
	
	final VodActivity activity;
	
	ShowMenuClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.returnToCatalog();
	}
}
