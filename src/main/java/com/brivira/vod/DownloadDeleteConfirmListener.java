/*
 * Runs on the yes button of the cancel/delete dialog. It cancels the current item's download
 * through the activity, reached via the click listener that built the dialog. If event analytics
 * is on, it also sends a Download event.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class DownloadDeleteConfirmListener implements DialogInterface.OnClickListener {

	final DownloadDeleteClickListener owner;

	DownloadDeleteConfirmListener(DownloadDeleteClickListener downloadDeleteClickListener) {
		owner = downloadDeleteClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {

		owner.owner.cancelDownload(VodActivity.vodItem.downloadId);

		if (VodActivity.eventAnalyticsEnabled) {

			// Runs before the two puts, which add Type and Status to the static analyticsParams
			// map that sendEvent then receives.
			VodActivity.fillAnalyticsItem();

			VodActivity.analyticsParams.put("Type", VodActivity.getItemLabel());

			// "Cancelled" is sent for both a cancelled and a deleted download.
			VodActivity.analyticsParams.put("Status",  "Cancelled");

			VodActivity.sendEvent("Download", VodActivity.analyticsParams);
		}
	}
}
