/*
 * Records which row the user ticked in the subtitle-language dialog by writing its index to the
 * shared VodActivity.subtitleChoice, which SubtitleSaveListener reads when the choice is
 * confirmed.
 */
package com.brivira.vod;

import android.content.DialogInterface;

        class SubtitleLanguageSelectListener implements DialogInterface.OnClickListener {

            final SubtitleLanguagesTask task;


            // -------------------------------------------------------------------------------------------------
            SubtitleLanguageSelectListener(SubtitleLanguagesTask parent) {

                task = parent;

            }


            // -------------------------------------------------------------------------------------------------
            public void onClick(DialogInterface dialog, int item) {

                VodActivity.subtitleChoice = item;

            }

        }
