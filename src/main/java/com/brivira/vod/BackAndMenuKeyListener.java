/*
 * Key listener for the VOD dialogs. Releasing BACK either hides the episode overlay or dismisses
 * the series dialogs. Releasing PAGE_UP clicks the edit-favourites view that matches the visible
 * dialog and panel. Every other key, including the presses of BACK and PAGE_UP, is returned
 * unconsumed.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackAndMenuKeyListener implements DialogInterface.OnKeyListener {
    final VodActivity activity;

    BackAndMenuKeyListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Starts as true, so a PAGE_UP release is consumed even when neither dialog is showing and
        // nothing is clicked.
        boolean rval = true;

        // close player overlay or dismiss dialogs
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            // On phones, the first BACK with the series dialog open hides the overlay while the
            // episode panel is shown, and the next BACK dismisses the dialogs. Tablets dismiss on
            // the first BACK.
            if (!VodActivity.isTablet) {
                if (activity.seriesDialog.isShowing()) {
                    if (activity.episodeLayout.isShown()) {
                        activity.setOverlayVisible(false);
                    } else {
                        activity.dismissSeriesDialogs();
                    }
                } else {
                    activity.dismissSeriesDialogs();
                }
            } else {
                activity.dismissSeriesDialogs();
            }
        } else if ((keyCode == KeyEvent.KEYCODE_PAGE_UP) && (event.getAction() == KeyEvent.ACTION_UP)) {
            // PAGE_UP acts as a shortcut click on the title's, the series' or the episode's
            // edit-favourites view, depending on which dialog and panel is shown.
            if (activity.mainDialog.isShowing()) {
                VodActivity.detailsEditFavsView.performClick();
            } else if (activity.seriesDialog.isShowing()) {
                if (!activity.episodeLayout.isShown()) {
                    VodActivity.seriesEditFavsView.performClick();
                } else {
                    VodActivity.episodeEditFavsView.performClick();
                }
            }
        } else {
            // Returning false lets the dialog run its default handling for this key.
            rval = false;
        }

        return rval;
    }
}
