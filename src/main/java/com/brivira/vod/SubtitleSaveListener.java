/*
 * Saves the confirmed subtitle choice. It looks up row VodActivity.subtitleChoice in the task's
 * strArrays, keeps the code and label in static fields and preferences, and shows the label in the
 * account dialog.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.widget.TextView;

        class SubtitleSaveListener implements DialogInterface.OnClickListener {

            final SubtitleLanguagesTask task;


            // -------------------------------------------------------------------------------------------------
            SubtitleSaveListener(SubtitleLanguagesTask parent) {

                task = parent;

            }


            // -------------------------------------------------------------------------------------------------
            public void onClick(DialogInterface dialog, int whichButton) {

                VodActivity.logMessage(DebugFlags.flagO, "Subtitle", "SubtitleLanguages - saving new user chosen - " + task.strArrays[VodActivity.subtitleChoice][0] + " / " + task.strArrays[VodActivity.subtitleChoice][1]);
                dialog.dismiss();

                // The none row stores the literal string "null" as the code, which
                // SubtitleLanguagesTask matches again to preselect that row.
                VodActivity.defaultSubtitles = task.strArrays[VodActivity.subtitleChoice][0];
                VodActivity.defaultSubtitlesLabel = task.strArrays[VodActivity.subtitleChoice][1];

                // apply writes the preferences asynchronously, while the static fields already
                // hold the new values for the running app.
                VodActivity.preferences.edit()
                        .putString("strChosenSubtitlesLanguageCode", VodActivity.defaultSubtitles)
                        .putString("strChosenSubtitlesLanguageName", VodActivity.defaultSubtitlesLabel)
                        .apply();

                // Update the UI
                task.owner.contactValueView = (TextView) task.owner.accountDialog.findViewById(VodResourceIds.TV_Account_SubtitlesDefault);

                // findViewById returns null when the view is not in the account dialog's layout,
                // so the label is set only when the view is found.
                if (task.owner.contactValueView != null) {
                    task.owner.contactValueView.setText(VodActivity.defaultSubtitlesLabel);
                }
            }

        }
