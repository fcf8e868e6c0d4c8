/*
 * Loads a fixed Widevine test setup: video URL, provider, license endpoint and empty user data. It
 * then saves and refreshes the fields, using the same provider and endpoint as
 * WidevineAltPresetClickListener but a different video file.
 */
package com.brivira.vod;

import android.view.View;

class WidevinePresetClickListener implements View.OnClickListener {
    final VodActivity owner;

    WidevinePresetClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        VodActivity.drmVideoUrl = "widevine://drmvod2.iptv.example/wv/12901_10min_base_sampleff_720p.wvm";
        owner.drmPortal = "exampleportal";
        owner.drmServerUrl = "http://drmvod2.iptv.example/widevine/cypherpc/cgi-bin/GetEMMs.cgi";
        owner.drmUserData = "";
        owner.saveDrmSettings();
        owner.fillDrmFields();
    }
}
