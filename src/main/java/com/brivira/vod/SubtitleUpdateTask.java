/*
 * Updates the subtitle view every 100 ms from the activity's activeSubtitles while playback runs,
 * and reposts itself on subtitleHandler even when playback is stopped, so the loop runs until its
 * callbacks are removed.
 */
package com.brivira.vod;

import android.text.Html;
import android.view.View;

import com.brivira.library.subtitle.Caption;

import java.util.Collection;

class SubtitleUpdateTask implements Runnable{
    final VodPlayerActivity activity;

    SubtitleUpdateTask(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VodPlayerActivity.isActive && activity.isPlayerReady() && activity.isPlaybackRunning())
        {
            int cp = activity.getCurrentPosition();
            // The first caption whose range holds the position is shown and stops the scan; each
            // earlier caption that has already ended hides the view. At 5000 ms, a 1000 to 3000
            // caption hides it, then a 4000 to 6000 caption shows.
            for (Caption s : (Collection<Caption>) activity.activeSubtitles.captions.values())
            {
                if (cp >= s.startTime.getMillis() && cp <= s.endTime.getMillis())
                {
                    activity.subtitleView.setText(Html.fromHtml(s.text));
                    activity.subtitleView.setVisibility(View.VISIBLE);
                    break;
                }
                else if (cp > s.endTime.getMillis())
                {
                    activity.subtitleView.setVisibility(View.INVISIBLE);
                }
            }
        }
        activity.subtitleHandler.postDelayed(this, 100L);
    }
}
