/*
 * Click listener whose handler has no effect: its only statement is a null check on the current
 * item with an empty body.
 */
package com.brivira.vod;

import android.view.View;

class NullClickListener implements View.OnClickListener {

	final VodActivity owner;

	NullClickListener(VodActivity activity) {
		owner = activity;
	}

	public void onClick(View v) {

		if (VodActivity.vodItem != null) {
		}
	}      
}
