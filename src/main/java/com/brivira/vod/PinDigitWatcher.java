/*
 * Text watcher for the four PIN digit fields. Each change is appended to the owner's pincode and
 * focus moves to the next field. The fourth change closes the dialog and opens the transaction.
 */
package com.brivira.vod;

import android.text.Editable;
import android.text.TextWatcher;

class PinDigitWatcher implements TextWatcher {
//==========================================================================
	
	final SmartPayDialog owner;
	
	PinDigitWatcher(SmartPayDialog smartPayDialog)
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
		// The whole field text is appended, so this assumes one digit per field and pinIndex
		// starting at 0; entering 1, 2, 3, 4 gives "1234".
		owner.pincode = owner.pincode + e.toString();
		owner.pinIndex += 1;
		
		// check the sequence
		switch(owner.pinIndex) {
			case 1: owner.pinDigit2.requestFocus(); break;
			case 2: owner.pinDigit3.requestFocus(); break;
			case 3: owner.pinDigit4.requestFocus(); break;
			// Counts above 4 match no case, so later changes only keep appending.
			case 4: owner.showProgress(); owner.dialog.dismiss(); VodActivity.executeTask(new OpenTransactionTask(owner)); break;
		}
	}

//==========================================================================
}
