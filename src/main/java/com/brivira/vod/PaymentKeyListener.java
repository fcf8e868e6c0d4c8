/*
 * Maps the Y button and the mute key on the card form to SmartPayDialog.onEnterKey, whose body is
 * empty, and then moves focus to the approve button.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PaymentKeyListener implements DialogInterface.OnKeyListener {

	final SmartPayDialog paymentDialog;

	PaymentKeyListener(SmartPayDialog smartPayDialog) {
		super();
		this.paymentDialog = smartPayDialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    	boolean bKeyHandled = false;
		
    	switch (keyCode) {
			case KeyEvent.KEYCODE_BUTTON_Y:
			case KeyEvent.KEYCODE_VOLUME_MUTE:
				bKeyHandled = true;
				paymentDialog.onEnterKey();
				paymentDialog.approveButton.requestFocus();
				break;
		}
		
		// Returning true consumes only those two keys; all other keys go on to default handling.
		return bKeyHandled;
	}
}
