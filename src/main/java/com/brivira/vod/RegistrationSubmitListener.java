/*
 * Validates a name and email form and, when both pass, closes the dialog and starts the payment
 * transaction. Each failed check shows its own message dialog and leaves the form open.
 */
package com.brivira.vod;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

class RegistrationSubmitListener implements View.OnClickListener {
	final SmartPayDialog owner;
	 final EditText nameField;
	final EditText emailField;

	
	RegistrationSubmitListener(SmartPayDialog smartPayDialog, EditText nameField, EditText emailField)
	{
		owner = smartPayDialog;

		this.nameField = nameField;
		this.emailField = emailField;

	}

	@Override
	public void onClick(View view) {
        // Both values are stored on the owner before any check, so they stay set even when
        // validation fails.
        owner.priceText = nameField.getText().toString();
        owner.accountId = emailField.getText().toString();
        if(owner.priceText == null || owner.priceText.isEmpty()) {
            DialogHelper.showDialog("", owner.mainApp.getString(AppResourceIds.SP_M_Details_EmptyName));
        }
        else {
            // Only the first character is tested, so "2Pac" is rejected but "Pac2" passes.
            if(Character.isDigit(owner.priceText.charAt(0))) {
                DialogHelper.showDialog("", owner.mainApp.getString(AppResourceIds.SP_M_Details_NameWithDigits));
            }
            else { // try e-mail
                if (owner.accountId == null || owner.accountId.isEmpty()
                        || !Patterns.EMAIL_ADDRESS.matcher(owner.accountId).matches()) {
                    DialogHelper.showDialog("", owner.mainApp.getString(AppResourceIds.SP_M_Details_InvalidEmail));
                } else { // initiate the payment process: OpenTransaction
                    owner.dialog.dismiss();
                    owner.showProgress();
                    VodActivity.executeTask(new OpenTransactionTask(owner));
                }
            }
        }
    }
	// ==========================================================================
}
