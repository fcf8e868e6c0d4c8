/*
 * Click handler that acts as the approve button while that button is enabled, and otherwise
 * toggles the soft keyboard.
 */
package com.brivira.vod;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardToggleClickListener implements View.OnClickListener
{
    final SmartPayDialog  owner;

    KeyboardToggleClickListener(SmartPayDialog smartPayDialog)
    {
        super();
        this.owner = smartPayDialog;

    }

    // ==========================================================================
    @Override
    public void onClick(View v)
    {
        // performClick runs the approve button's own listener, so approval logic lives only there.
        if(owner.approveButton.isEnabled()) {
            owner.approveButton.performClick();
        }
        else {
            ((InputMethodManager) owner.mainApp.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
