/*
 * First half of a click sequence: each click while the card number field holds the fixed code
 * advances cardInputStep.
 */
package com.brivira.vod;

import android.view.View;

class SecretCodeStepListener implements View.OnClickListener {
    final SmartPayDialog owner;

    SecretCodeStepListener(SmartPayDialog smartPayDialog) {
        super();
        this.owner = smartPayDialog;
    }

    // ==========================================================================
    @Override
    public void onClick(View v) {
        if (owner.cardNumberField.getText().toString().equals("1604")) {
            // From 0, two clicks reach 2, and a third wraps both counters back to 0, so the
            // confirm click has to come before it.
            if (owner.cardInputStep < 2) {
                owner.cardInputStep++;
            } else {
                owner.cardInputStep = 0;
                owner.cvvInputStep = 0;
            }
        }
    }
}
