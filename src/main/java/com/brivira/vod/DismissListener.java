/*
 * Dialog button listener that returns the activity to its catalog, whichever button was pressed.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final VodActivity owner;

	DismissListener(VodActivity activity) {
		owner = activity;
	}

	public void onClick(DialogInterface dialog,int item) {
		owner.returnToCatalog();
	}
}
