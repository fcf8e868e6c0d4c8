/*
 * Submits a voucher code from the voucher field's keyboard action: a search or done action, or an
 * Enter key-down. It reads the text, and if it is 3 to 15 characters long, it shows progress and
 * starts VoucherTask with the code and "0". Other lengths get an error dialog.
 */
package com.brivira.vod;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class VoucherEditorActionListener implements TextView.OnEditorActionListener {

	final VodActivity owner;

	VoucherEditorActionListener(VodActivity activity) {
		owner = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true; // an Enter key-up: its key-down was the action
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			String voucherCode = owner.voucherInput.getText().toString();

			// Bounds are inclusive and the text is not trimmed: "AB" (2 characters) and any
			// 16-character code are rejected, while "ABC" and a 15-character code pass, with
			// spaces counting.
			if (voucherCode.length() >= 3 && voucherCode.length() <= 15) {
				owner.progressDialog.show();
				VodActivity.executeTask(new VoucherTask(owner), new String[]{voucherCode, "0"});
			}
			else {
				DialogHelper.showResourceDialog(AppResourceIds.T_Voucher, AppResourceIds.M_Voucher_NotOK);
			}
			// True marks the action as handled; the false below leaves any other action to the
			// default handling.
			return true;
		}
		return false;
	}
}
