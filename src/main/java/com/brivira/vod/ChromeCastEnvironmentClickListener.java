/*
 * Opens a single-choice list of three ChromeCast environments, each labelled with its app ID
 * string, with the current castEnvironment preselected. Row taps go to ChromeCastChoiceListener
 * and Confirmation goes to ChromeCastConfirmListener.
 */
package com.brivira.vod;

import android.view.View;

class ChromeCastEnvironmentClickListener implements View.OnClickListener {
    final VodActivity owner;

    ChromeCastEnvironmentClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        // Reset first, so confirming without tapping a row keeps the current environment rather
        // than a choice left from an earlier opening.
        owner.dialogChoice = owner.castEnvironment;
        String[] items = new String[]{"Production " + owner.getString(AppResourceIds.App_ChromeCastAppID), "Staging " + owner.getString(AppResourceIds.App_ChromeCastStagingAppID), "Jordan " + owner.getString(AppResourceIds.App_ChromeCastEvgenyAppID)};
        DialogHelper.newDialogBuilder().setTitle(AppResourceIds.TV_Admin_ChromeCastEnvironment).setSingleChoiceItems(items, owner.castEnvironment, new ChromeCastChoiceListener(this))
                .setPositiveButton(AppResourceIds.Confirmation, new ChromeCastConfirmListener(this)).setNegativeButton(AppResourceIds.Cancel, null).setCancelable(true).show();
    }
}
