/*
 * Dialog button listener that saves a payment mode on the activity, using the two flags fixed when
 * the listener was built, whichever button is clicked.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {

	final VodActivity owner;
	final boolean firstFlag;
	final boolean secondFlag;

	ConfirmListener (VodActivity activity, boolean first, boolean second) {
		owner = activity;
		firstFlag = first;
		secondFlag = second;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.savePaymentMode(firstFlag, secondFlag);
	}           
}
