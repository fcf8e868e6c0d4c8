/*
 * Handles the button of the email-updated thanks dialog shown by UpdateEmailTask: any click flags
 * the owning activity for a reload, whatever button index is passed.
 */
package com.brivira.vod;

import android.content.DialogInterface;

        class EmailUpdatedListener implements DialogInterface.OnClickListener {

            final UpdateEmailTask task;


            // -------------------------------------------------------------------------------------------------
            EmailUpdatedListener(UpdateEmailTask parent) {

                // Kept so the click can reach the activity through task.owner.
                task = parent;

            }


            // -------------------------------------------------------------------------------------------------
            public void onClick(DialogInterface dialog, int whichButton) {

                // Mark that a reload is required

                task.owner.reloadRequired = true;

            }

        }
