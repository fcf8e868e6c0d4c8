package com.brivira.vod;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final VodActivity owner;

	VideoCompletionListener(VodActivity activity) {
		owner = activity;
	}

	/**
	 * Acts only while the main screen is alive, and only while home is not yet shown.
	 */
	public void onCompletion(MediaPlayer mp) {

		if (VodActivity.mainScreenAlive) {
			owner.restartProgressOnResume = true;

			if (!VodActivity.homeShown) {
				if (owner.homeDownloaded) {
					owner.showHome();
				}
				else {
					if (owner.offlineMode) {
						// Progress reappears only when offline and no offline request, init
						// failure or earlier dismissal has happened.
						if (!owner.offlineRequested && !owner.initFailed && !owner.progressDismissed) {
							owner.progressDialog.show();
						}
					}
				}
			}
		}
	}
}
