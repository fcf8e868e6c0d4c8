/*
 * Loads an alternate fixed Widevine test setup: video URL, provider, license endpoint and empty
 * user data. It then saves these values and refreshes the dialog fields through fillDrmFields.
 */
package com.brivira.vod;

import android.view.View;

class WidevineAltPresetClickListener implements View.OnClickListener {
    final VodActivity owner;

    WidevineAltPresetClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        VodActivity.drmVideoUrl = "widevine://drmvod2.iptv.example/wv/12901_10min_base_wwff.wvm";
        owner.drmPortal = "exampleportal";
        owner.drmServerUrl = "http://drmvod2.iptv.example/widevine/cypherpc/cgi-bin/GetEMMs.cgi";
        owner.drmUserData = "";
        owner.saveDrmSettings();
        owner.fillDrmFields();
    }
}
