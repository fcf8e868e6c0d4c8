package com.brivira.vod;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor listener that sends the typed device code for verification when search, done or Enter is
 * pressed.
 */
class DeviceCodeEditorListener implements TextView.OnEditorActionListener {
	
	final VodActivity activity;
	
	DeviceCodeEditorListener(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true; // an Enter key-up: its key-down was the action

		// For any other action this stays false, so the editor handles the key as usual.
		boolean handled = false;
		
		// Handle the keyboard search/done action or the Enter key
		if (actionId == EditorInfo.IME_ACTION_SEARCH || 
			actionId == EditorInfo.IME_ACTION_DONE ||
			(event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
			event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			
			// Send verify code to server
			int deviceCode = 0; try { deviceCode = Integer.parseInt(activity.deviceCodeEdit.getText().toString()); } catch (Exception e) { }

			// Text that does not parse, and an entered "0", both leave the code at 0 and show the
			// invalid code message instead.
			if (deviceCode != 0) {
				activity.progressDialog.show(); // Inform user of long running operation
				VodActivity.executeTaskWithParams(new VerifyDeviceCodeTask(activity), deviceCode);
			} 
			else {
				DialogHelper.showResourceTitledDialog(AppResourceIds.T_VerifyDeviceCode, AppResourceIds.M_VerifyDeviceCode_NotOK_Invalid);
			}
			
	        // The action counts as handled even when the code is invalid.
	        handled = true;
		}
		
		return handled;
	}
}
