package com.brivira.vod;

import android.view.View;

class ToggleAccessClickListener implements View.OnClickListener {
    final VodActivity owner;

    ToggleAccessClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        // With the config disabled, kids mode turns on with no PIN; otherwise turning it on needs
        // a PIN unless this is the first run.
        if (!VodActivity.appConfig.enabled) {
            owner.setKidsMode(true);
        } else if (!VodActivity.isFirstRun) {
            owner.showKidsModePinDialog(true);
        } else {
            owner.hasCredits = false;
            owner.setKidsMode(false);
        }
    }
}
