/*
 * Loads a fixed modular DRM test setup: video URL, provider, license server and empty user data.
 * It then saves these values and refreshes the dialog fields through fillDrmFields.
 */
package com.brivira.vod;

import android.view.View;

class PresetDrmClickListener implements View.OnClickListener {
    final VodActivity owner;

    PresetDrmClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        VodActivity.drmVideoUrl = "http://origin1.cdn.example/static/vodapp/DASH_Sample/Hitman_DRM/example3_hitman_encrypt.mpd";
        owner.drmPortal = "exampleportal";
        owner.drmServerUrl = "http://modulardrm.license.example/proxy";
        owner.drmUserData = "";
        owner.saveDrmSettings();
        owner.fillDrmFields();
    }
}
