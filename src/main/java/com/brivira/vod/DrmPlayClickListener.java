/*
 * Reads the six modular DRM fields from the account dialog, stores them on the activity and in the
 * shared preferences, and builds a license URL from them. It then opens the modular player with
 * the typed video URL. The video URL and the license URL are kept in static VodActivity fields,
 * and modularLicenseUrl is set before the player activity is started.
 */
package com.brivira.vod;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

class DrmPlayClickListener implements View.OnClickListener {

    final VodActivity activity;

    DrmPlayClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The video URL entered here is stored in modularVideoUrl and handed to the player as its "strVodUrl".
        VodActivity.modularVideoUrl = ((EditText) activity.accountDialog.findViewById(VodResourceIds.ET_Admin_DRM_M_VideoURL)).getText().toString();
        activity.drmProxyUrl = ((EditText) activity.accountDialog.findViewById(VodResourceIds.ET_Admin_DRM_M_Proxy)).getText().toString();
        activity.drmCustomKey = ((EditText) activity.accountDialog.findViewById(VodResourceIds.ET_Admin_DRM_M_CustomKey)).getText().toString();
        activity.drmVodId = ((EditText) activity.accountDialog.findViewById(VodResourceIds.ET_Admin_DRM_M_VodID)).getText().toString();
        activity.drmUserId = ((EditText) activity.accountDialog.findViewById(VodResourceIds.ET_Admin_DRM_M_UserID)).getText().toString();
        activity.drmMacAddress = ((EditText) activity.accountDialog.findViewById(VodResourceIds.ET_Admin_DRM_M_MAC)).getText().toString();

        // Each value is written with its own editor and apply(), so the six writes are queued
        // separately and saved asynchronously.
        VodActivity.preferences.edit().putString("strDRM_M_VideoURL", VodActivity.modularVideoUrl).apply();
        VodActivity.preferences.edit().putString("strDRM_M_Proxy", activity.drmProxyUrl).apply();
        VodActivity.preferences.edit().putString("strDRM_M_CustomKey", activity.drmCustomKey).apply();
        VodActivity.preferences.edit().putString("strDRM_M_VodID", activity.drmVodId).apply();
        VodActivity.preferences.edit().putString("strDRM_M_UserID", activity.drmUserId).apply();
        VodActivity.preferences.edit().putString("strDRM_M_MAC", activity.drmMacAddress).apply();

        // The values are joined as typed. For example, proxy "p", key "k", vod "v", user "u" and
        // mac "m" give "p?customKey=k&vodid=v&userid=u&mac=m".
        VodActivity.modularLicenseUrl = activity.drmProxyUrl + "?customKey=" + activity.drmCustomKey + "&vodid=" + activity.drmVodId + "&userid=" + activity.drmUserId + "&mac=" + activity.drmMacAddress;

        // The intent carries only the video URL and content_type 0. The license URL stays in the
        // static field.
        Intent intent = new Intent(activity, Player_Modular_Activity.class)
                .putExtra("strVodUrl", VodActivity.modularVideoUrl)
                .putExtra("content_type", 0);
        // The log entry shows the video URL and the license URL on separate lines.
        VodActivity.logMessage(DebugFlags.logEnabled, "Activity", "PlayWM - play - " + VodActivity.modularVideoUrl + VodActivity.lineSeparator + VodActivity.modularLicenseUrl);
        activity.startActivity(intent);
    }
}
