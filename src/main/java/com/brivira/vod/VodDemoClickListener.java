package com.brivira.vod;

import android.view.View;

class VodDemoClickListener implements View.OnClickListener {
    final VodActivity owner;

    VodDemoClickListener(VodActivity activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        // drmVideoUrl is static, so this value is shared by every VodActivity instance, not only
        // this owner.
        VodActivity.drmVideoUrl = "widevine://vod.example/demo/12901_multinew.wvm";
        this.owner.drmPortal = "demoportal";
        this.owner.drmServerUrl = "http://drm.example/widevine/cypherpc/cgi-bin/GetEMMs.cgi";
        this.owner.drmUserData = "";
        // All four demo values are assigned before the save and the field refill, so both see the
        // demo settings together.
        this.owner.saveDrmSettings();
        this.owner.fillDrmFields();
    }
}
