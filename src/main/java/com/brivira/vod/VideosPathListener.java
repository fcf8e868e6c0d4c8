/*
 * Saves the videos folder path typed into the given field, both to the activity and to
 * preferences. It then updates the path label in the account dialog when that dialog contains the
 * label.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

class VideosPathListener implements DialogInterface.OnClickListener {

    final VodActivity activity;
    final EditText pathInput;

    VideosPathListener(VodActivity activity, EditText input) {
        this.activity = activity;
        pathInput = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.videosPath = pathInput.getText().toString();
        VodActivity.preferences.edit().putString("strVideosPath", activity.videosPath).apply(); //save custom videos folder path
        // findViewById returns null when the dialog lacks this label, so the text is set only when
        // the label exists.
        activity.currentView = activity.accountDialog.findViewById(VodResourceIds.TV_Admin_ChangeVideosPath);
        if (activity.currentView != null)
            ((TextView) activity.currentView).setText(activity.videosPath);
    }
}
