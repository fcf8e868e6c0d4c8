/*
 * Carries out a confirmed environment switch. It flips isProduction, stores the matching base URL
 * string under BaseUrl, updates the admin dialog's environment label and restarts the app.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.widget.TextView;

class EnvironmentSwitchConfirmListener implements DialogInterface.OnClickListener {
    final EnvironmentSwitchClickListener parent;

    EnvironmentSwitchConfirmListener(EnvironmentSwitchClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.isProduction = !parent.owner.isProduction;
        // Chosen after the flip, so switching from staging picks BaseUrl_Production.
        int resId = parent.owner.isProduction ? AppResourceIds.BaseUrl_Production : AppResourceIds.BaseUrl_Staging;

        VodActivity.preferences.edit().putString("BaseUrl", parent.owner.getString(resId)).apply();
        ((TextView) parent.owner.accountDialog.findViewById(VodResourceIds.TV_Admin_Environment)).setText(parent.owner.isProduction ? "Production" : "Staging");
        // The restart comes last, after the preference write and the label update.
        parent.owner.restartForChangeApp();
    }
}
