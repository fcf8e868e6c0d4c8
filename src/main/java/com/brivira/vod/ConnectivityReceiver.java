/*
 * Reacts to broadcasts for the main activity. A connectivity change refreshes the shared network
 * tier, then either resumes online work, offers a restart out of offline mode, or flags reconnects
 * that come too close together. Any other intent has its "referrer" extra logged and tracked, and
 * is then handed to the analytics campaign receiver.
 */
package com.brivira.vod;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

class ConnectivityReceiver extends BroadcastReceiver {

	final VodActivity mainApp;

	ConnectivityReceiver(VodActivity activity) {
		mainApp = activity;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////
	// / CONNECTIVITY_CHANGE helper functions
	// ///////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			VodActivity.networkTier = HttpJsonClient.getNetworkTier();
			if (VodActivity.networkTier == 0) {
				if (VodActivity.mainScreenAlive && (!mainApp.isPinValid) && !VodActivity.inOfflineMode) {
					mainApp.resumeOnline();
				}
			} else {
				if (VodActivity.inOfflineMode) {
					// Going online from offline mode restarts the app, after the user confirms
					if (!VodActivity.isRestarting) {
						// The flag is set before the dialog is built, so further broadcasts while
						// it is open add no second dialog; nothing in this class clears it, so
						// after No is chosen later changes show none.
						VodActivity.isRestarting = true;
						AlertDialog.Builder alertDlg = DialogHelper.createDialogBuilderRes(AppResourceIds.T_OfflineModeExit, AppResourceIds.M_OfflineModeExit);
						alertDlg.setIcon(android.R.drawable.stat_sys_warning);
						alertDlg.setCancelable(false);
						alertDlg.setPositiveButton(AppResourceIds.Yes, new OfflineExitClickListener(this));
						alertDlg.setNegativeButton(AppResourceIds.No, null);
						alertDlg.show();
					}
				} else if ((VodActivity.videoQuality == 0) && VodActivity.homeShown) {
					VodActivity.previousReconnectTime = VodActivity.lastReconnectTime;
					// nanoTime is monotonic, and dividing by 1,000,000 gives milliseconds; two
					// reconnects 7,000 ms apart fall within the 10,000 ms window and show the
					// message.
					VodActivity.lastReconnectTime = System.nanoTime() / 1000000;
					if ((VodActivity.lastReconnectTime - VodActivity.previousReconnectTime) <= 10000)
					{
						DialogHelper.showMessage("Reconnected ( " + VodActivity.lastReconnectTime + " ) - Delta too small", false);
					}
				}
			}
		} else {
			String strReferrer = intent.getExtras().getString("referrer");
			VodActivity.logMessage(DebugFlags.networkLogging, "Analytics", "NetworkStateReceiver - strReferrer = " + strReferrer);
			if (null != strReferrer) {
				AnalyticsTracker.trackEvent("REFERRER", "onReceive", strReferrer, 0L);
			}

			// The intent is forwarded after the local handling, so the analytics library still
			// processes the referrer itself.
			new CampaignTrackingReceiver().onReceive(context, intent);
		}
	}
}
