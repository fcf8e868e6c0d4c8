/*
 * Dialog button listener that calls finish() on the activity, whichever button is pressed.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class FinishListener implements DialogInterface.OnClickListener {

	final VodActivity owner;

	FinishListener(VodActivity activity) {
		owner = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
