package com.brivira.vod;

import android.view.View;

class VodDemoClickListener implements View.OnClickListener {
    final VodActivity owner;

    VodDemoClickListener(VodActivity activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        // accountEmail2 is static, so this value is shared by every VodActivity instance, not only
        // this owner.
        VodActivity.accountEmail2 = "widevine://vod.example/demo/12901_multinew.wvm";
        this.owner.drmPortal = "demoportal";
        this.owner.accountEmail = "http://drm.example/widevine/cypherpc/cgi-bin/GetEMMs.cgi";
        this.owner.drmUserData = "";
        // All four demo values are assigned before the save and the field refill, so both see the
        // demo settings together.
        this.owner.saveDrmSettings();
        this.owner.fillDrmFields();
    }
}
