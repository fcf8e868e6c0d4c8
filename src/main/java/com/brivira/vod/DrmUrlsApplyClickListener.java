/*
 * Applies the DRM settings typed into the admin dialog. It copies the video URL, provider, DRM
 * server URL and user data fields from accountDialog into the activity, then saves them.
 */
package com.brivira.vod;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class DrmUrlsApplyClickListener implements View.OnClickListener {
    final VodActivity owner;

    DrmUrlsApplyClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        final Dialog alertView = owner.accountDialog;
        // drmVideoUrl is static on VodActivity, while the other three values are fields of the
        // activity instance.
        VodActivity.drmVideoUrl = ((TextView) alertView
                .findViewById(VodResourceIds.ET_Admin_DRM_VideoURL)).getText()
                .toString();
        owner.drmPortal = ((TextView) alertView
                .findViewById(VodResourceIds.ET_Admin_DRM_Provider)).getText()
                .toString();
        owner.drmServerUrl = ((TextView) alertView
                .findViewById(VodResourceIds.ET_Admin_DRM_DRMURL)).getText()
                .toString();
        owner.drmUserData = ((TextView) alertView
                .findViewById(VodResourceIds.ET_Admin_DRM_UserData)).getText()
                .toString();
        // Called only after all four fields are copied, so the save sees the values just entered.
        owner.saveDrmSettings();
    }
}
