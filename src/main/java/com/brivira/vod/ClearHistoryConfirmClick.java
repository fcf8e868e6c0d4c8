/*
 * Yes-button handler of the clear-history confirmation: runs a VodsClearViewHistoryTask for the
 * activity reached through the ClearHistoryClick that built the dialog.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ClearHistoryConfirmClick implements DialogInterface.OnClickListener {
	
	final ClearHistoryClick owner;
	
	ClearHistoryConfirmClick(ClearHistoryClick owner) { 
		this.owner = owner; 
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VodActivity.executeTaskWithParams(new VodsClearViewHistoryTask(owner.activity));
	}
}
