package com.brivira.vod;

import android.content.DialogInterface;

        class SubtitleSelectListener2 implements DialogInterface.OnClickListener {

            final SubtitleLanguagesTask task;


            // -------------------------------------------------------------------------------------------------
            SubtitleSelectListener2(SubtitleLanguagesTask parent) {

                task = parent;

            }


            // -------------------------------------------------------------------------------------------------
            public void onClick(DialogInterface dialog, int item) {

                VodActivity.subtitleChoice = item;

            }

        }
