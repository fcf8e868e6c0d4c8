/*
 * Second half of a click sequence that works only while the card number field holds a fixed code
 * and cardInputStep has reached 2.
 */
package com.brivira.vod;

import android.view.View;

class SecretCodeConfirmListener implements View.OnClickListener {
    final SmartPayDialog owner;

    SecretCodeConfirmListener(SmartPayDialog smartPayDialog) {
        super();
        owner = smartPayDialog;
    }

    // ==========================================================================
    @Override
    public void onClick(View v)
    {
    if (owner.cardNumberField .getText().toString().equals("1604") && owner.cardInputStep == 2) {
        // Starting from 0, the first such click raises cvvInputStep to 1, and the second resets
        // both counters and calls onEnterKey.
        if (owner.cvvInputStep < 1) {
            owner.cvvInputStep++;
        } else {
            owner.cardInputStep = 0;
            owner.cvvInputStep = 0;
            owner.onEnterKey();
        }
    }
}
}
