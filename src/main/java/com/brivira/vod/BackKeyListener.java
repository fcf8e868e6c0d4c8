/*
 * Back-key listener for a dialog: returns to the catalog and, while termsState isn't 1, shows the
 * service-terms prompt again.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final VodActivity activity;
	
	BackKeyListener(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.returnToCatalog(); 
			
			// Check if terms & conditions not read yet
			if (VodActivity.appConfig.termsState != 1)
				activity.showServiceTermsPrompt();
		}

		// False leaves Back unconsumed, so the dialog still gets its default handling.
		return false;
	}
}
