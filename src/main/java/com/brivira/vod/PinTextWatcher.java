/*
 * Collects a four-digit PIN across four fields, moving focus one field on after each change. After
 * the fourth digit, it hides the keyboard, closes the dialog and starts PinCodeChecker with the
 * collected PIN. It shares typedPin and pinDigitCount on the activity with the PIN setup watcher.
 */
package com.brivira.vod;

import android.text.Editable;
import android.text.TextWatcher;

class PinTextWatcher implements TextWatcher {

	final VodActivity owner;

	PinTextWatcher(VodActivity activity) {
		owner = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		owner.typedPin = owner.typedPin + s.toString();
		owner.pinDigitCount = owner.pinDigitCount + 1;

		switch (owner.pinDigitCount) {
		case 1:
			owner.pinDigit2.requestFocus();
			break;
		case 2:
			owner.pinDigit3.requestFocus();
			break;
		case 3:
			owner.pinDigit4.requestFocus();
			break;
		case 4:
			owner.progressDialog.show();
			owner.hideKeyboard(owner.pinDigit4);
			owner.pinDialog.dismiss();

			VodActivity.executeTask(new PinCodeChecker(owner), owner.typedPin);
			break;
		// Counts above 4 fall here, so changes after the check has started do nothing.
		default:
			break;
		}
	}
}
