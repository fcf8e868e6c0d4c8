/*
 * Collects a new kids mode PIN typed one digit per field across four fields, then has it typed
 * again to confirm. Each change appends the field's text to typedPin and moves focus to the next
 * field. After the first four digits, it saves that entry, clears the fields and starts over.
 * After the second four, it either starts SetKidsModePinTask with the PIN or shows a mismatch
 * dialog. The state lives on the activity, and pinDigitCount must start at 0 for the focus steps
 * to line up.
 */
package com.brivira.vod;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class PasswordTextWatcher implements TextWatcher {

	final VodActivity owner;

	PasswordTextWatcher(VodActivity activity) {
		owner = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// The field's whole text is appended, so each field is expected to hold one character; for
		// example, typing 1, 2, 3, 4 gives "1234".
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
		// All digits collected
			case 4: 	
				// First entry: keep it and ask for the same digits again
				if (owner.awaitingFirstPinEntry) {					
					// The first entry is kept before typedPin is emptied for the second pass.
					owner.firstPinEntry = owner.typedPin;
					owner.typedPin = "";
	
					owner.pinDigit1.setText("");
					owner.pinDigit2.setText("");
					owner.pinDigit3.setText("");
					owner.pinDigit4.setText("");
	
						TextView messageText = (TextView)owner.pinDialog.findViewById(VodResourceIds.TV_KidsMode_Message);
						messageText.setText(VodActivity.resources.getString(AppResourceIds.TV_PC_VerifyNum));
	
					// Resets the count after the fields are cleared. If this watcher is attached
					// to them, each setText("") also runs afterTextChanged, raising the count to 5
					// through 8, which falls into default; this line throws those extra counts
					// away.
					owner.pinDigitCount = 0;
	
					owner.pinDigit1.requestFocus();
					// Cleared last, so the next time the count reaches 4, the else branch compares
					// the two entries.
					owner.awaitingFirstPinEntry = false;
				}
				else {
					// Second entry: save the code only if both entries match
					if (owner.typedPin.equals(owner.firstPinEntry)) {
						owner.progressDialog.show();
						// The keyboard is hidden while the dialog's view still exists, before
						// dismiss.
						owner.hideKeyboard(owner.pinDialog.findViewById(VodResourceIds.ET_PC_Num1));						
						owner.pinDialog.dismiss();
						// The confirmed PIN goes to the task; typedPin is not cleared here.
						VodActivity.executeTask(new SetKidsModePinTask(owner), owner.typedPin);
					}
					else {
						owner.pinDialog.dismiss();
						// The button on this dialog reopens PIN entry through
						// PasswordRetryListener.
						DialogHelper.createDialogBuilderRes(AppResourceIds.T_PC_SetupNum, AppResourceIds.TV_PC_VerifyNum_Failed)
						.setCancelable(true)
						.setNeutralButton(AppResourceIds.Confirmation, new PasswordRetryListener(this))
						.show();
					}
				}
				break;
		default:
			break;
		}
	}
}
