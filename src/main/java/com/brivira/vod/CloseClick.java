/*
 * Close-button handler: returns to the catalog, then shows the service-terms prompt again when
 * termsState is anything other than 1.
 */
package com.brivira.vod;

import android.view.View;

class CloseClick implements View.OnClickListener {         
	
	final VodActivity activity;
	
	CloseClick(VodActivity activity) { 
		this.activity = activity; 
	}
	@Override
	public void onClick(View v) { 
		activity.returnToCatalog(); 
		
		// Check if terms & conditions not read yet
		if (VodActivity.appConfig.termsState != 1)
			activity.showServiceTermsPrompt();
	}
}
