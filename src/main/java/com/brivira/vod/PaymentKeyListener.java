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
			case 100: // Gamepad button Y
			case 164: // Volume mute
				bKeyHandled = true;
				paymentDialog.onEnterKey();
				paymentDialog.approveButton.requestFocus();
				break;
		}
		
		return bKeyHandled;
	}
}
