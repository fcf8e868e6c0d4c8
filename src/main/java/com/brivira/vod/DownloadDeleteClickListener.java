/*
 * Handles a click on the current item's download control. When no download exists, it shows
 * progress and fetches the stream URL. Otherwise it shows a yes/no dialog that offers to cancel a
 * running download or delete a finished one, and DownloadDeleteConfirmListener acts on yes.
 */
package com.brivira.vod;

import android.view.View;

class DownloadDeleteClickListener implements View.OnClickListener {

	final VodActivity owner;

	DownloadDeleteClickListener(VodActivity activity) {
		owner = activity;
	}

	public void onClick(View v) {

		int downloadStatus = owner.getDownloadProgress(VodActivity.vodItem.downloadId);

		// Clicks on items not marked downloadable do nothing.
		if (VodActivity.vodItem.downloadable) {
			// A progress of -1 counts as no download; 0 to 99 counts as running (cancel texts),
			// and 100 or more as finished (delete texts).
			if (downloadStatus == -1) {
				owner.hasCredit = true;
				owner.isExternalPlay = false;

				owner.progressDialog.show();
				owner.fetchVodUrl();
			}
			else {
				int cancelMessage;
				int cancelTitle;

				if (downloadStatus < 100) {
					cancelTitle = AppResourceIds.T_Download_Cancel;
					cancelMessage = AppResourceIds.M_Download_Cancel;
				}
				else {
					cancelTitle = AppResourceIds.T_Download_Delete;
					cancelMessage = AppResourceIds.M_Download_Delete;
				}
				
				DialogHelper.createDialogBuilderRes(cancelTitle, cancelMessage)
					.setCancelable(true)
					.setPositiveButton(AppResourceIds.Yes, new DownloadDeleteConfirmListener(this))
					.setNegativeButton(AppResourceIds.No, null).show();
			}
		}
	}           
}
