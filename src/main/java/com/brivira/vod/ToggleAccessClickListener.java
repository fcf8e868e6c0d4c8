package com.brivira.vod;

import android.view.View;

class ToggleAccessClickListener implements View.OnClickListener {
    final VodActivity owner;

    ToggleAccessClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        // Without the server's PIN (offline), kids mode turns on with no PIN; otherwise turning it
        // on sets a PIN and turning it off checks it.
        if (!VodActivity.appConfig.enabled) {
            owner.setKidsMode(true);
        } else if (!VodActivity.kidsMode) {
            owner.showKidsModePinDialog(true);
        } else {
            owner.pinForContent = false;
            owner.setKidsMode(false);
        }
    }
}
