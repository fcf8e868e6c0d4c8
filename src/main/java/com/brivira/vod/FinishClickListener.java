/*
 * Dialog button listener that closes the activity by calling finish(), whichever button is
 * pressed.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final VodActivity owner;

	FinishClickListener(VodActivity activity) {
		owner = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
