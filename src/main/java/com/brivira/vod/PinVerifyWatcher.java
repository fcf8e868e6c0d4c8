/*
 * Text watcher for two-pass PIN setup. While pincodeSetup is true, the first four digits are saved
 * in lastPin, the fields are cleared and the user is asked to repeat the code. The second four
 * digits are compared with lastPin. A match starts the set-PIN task. A mismatch shows an alert
 * whose button restarts setup through RetryPinDialogListener.
 */
package com.brivira.vod;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class PinVerifyWatcher implements TextWatcher {
//==========================================================================
	
	final SmartPayDialog owner;
	
	PinVerifyWatcher(SmartPayDialog smartPayDialog)
	{
		owner = smartPayDialog;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}


	@Override
	public void afterTextChanged(Editable e) {
		owner.pincode = owner.pincode + e.toString();
		owner.pinIndex += 1;
		
		// check the sequence
		switch(owner.pinIndex) {
			case 1: owner.pinDigit2.requestFocus(); break;
			case 2: owner.pinDigit3.requestFocus(); break;
			case 3: owner.pinDigit4.requestFocus(); break;
			case 4: 
				// pincodeSetup tells the first pass from the repeat pass.
				if(owner.pincodeSetup) {
					// first entry done: keep it and ask for the code again
					owner.lastPin = owner.pincode;
					owner.pincode = "";
					owner.pinDigit1.setText("");
					owner.pinDigit2.setText("");
					owner.pinDigit3.setText("");
					owner.pinDigit4.setText("");
					TextView tvbody  = (TextView)owner.dialog.findViewById(VodResourceIds.TV_Message);
					tvbody.setText(VodActivity.resources.getString(AppResourceIds.SP_TV_PC_VerifyNum));
					// If this watcher is on the digit fields, each setText("") above re-enters
					// afterTextChanged, appending nothing and raising pinIndex past 4 to no case.
					// That is why the reset to 0 must come after them.
					owner.pinIndex = 0;
					owner.pinDigit1.requestFocus();
					owner.pincodeSetup = false;
				}
				else {
					// Only an exact match of all four digits proceeds; for example, "1234" against
					// "1243" fails.
					if(owner.pincode.equals(owner.lastPin)) {
						VodActivity.showScreenToast(owner.mainApp, owner.pinDigit1);
						owner.dialog.dismiss();
						owner.showProgress();
						VodActivity.executeTask(new SetPinCodeTask(owner));
					}
					else {
						// The mismatch alert is built on owner.context, and its button takes the
						// user back to a fresh setup.
						owner.showProgress(); owner.dialog.dismiss();
				        new AlertDialog.Builder(owner.context)
				        .setTitle(VodActivity.resources.getString(AppResourceIds.SP_T_PC_SetupNum))
				        .setMessage(VodActivity.resources.getString(AppResourceIds.SP_TV_PC_VerifyNum_Failed))
				        .setCancelable(true)
				        .setNeutralButton(AppResourceIds.SP_Confirmation, new RetryPinDialogListener(this))
				        .show();
					}
				}
				break;
		}
	}
//==========================================================================
}
