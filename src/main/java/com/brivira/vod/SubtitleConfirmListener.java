/*
 * Applies the picked subtitle when the confirm button is pressed. A pending choice above -1,
 * stored by the selection listener, becomes the committed subtitleChoice. If a cast session
 * exists, a playerShowSubtitles message naming the track is then passed to the session's a method
 * along with the cast media namespace. Any failure there is only logged.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class SubtitleConfirmListener implements DialogInterface.OnClickListener {
    final Player_ChromeCast_Activity activity;
    SubtitleConfirmListener(Player_ChromeCast_Activity activity) {
        this.activity = activity;
    }
    public void onClick(final DialogInterface dialog, int id) {
        if (VodActivity.pendingSubtitleChoice > -1) {
            VodActivity.subtitleChoice = VodActivity.pendingSubtitleChoice;

            if (activity.castSession != null) {
                try {
                    int iSubTrackId = VodActivity.subtitleChoice;
                    // A choice one past the last track index becomes -1. With 3 tracks, choice 3
                    // sends "playerShowSubtitles(-1)", while choice 1 sends
                    // "playerShowSubtitles(1)".
                    if (iSubTrackId == activity.tracks.size()) {
                        iSubTrackId = -1;
                    }
                    String strMsg = "playerShowSubtitles("+iSubTrackId+")";
                    activity.castSession.a("urn:x-cast:com.google.cast.media.messages", strMsg);
                    DebugFlags.log(DebugFlags.flagN, "ChromeCast_Activity", "ChangeChromeCastSubtitles - mCastSession.sendDataMessage: " + strMsg);
                } catch (Exception e) {
                    DebugFlags.log(DebugFlags.traceEnabled, "Exception", "mCastSession.sendDataMessage" + VodActivity.lineSeparator +
                            "e = " + e);
                }
            }

        }
    }
}
