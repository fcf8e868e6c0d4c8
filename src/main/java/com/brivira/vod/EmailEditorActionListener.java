/*
 * Handles the email field's editor action: on search, done or an Enter key-down it reads the text
 * into owner.emailText, then reports it unchanged, starts an update, or reports it invalid.
 */
package com.brivira.vod;

import android.util.Patterns;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailEditorActionListener implements TextView.OnEditorActionListener {
    final VodActivity owner;

    EmailEditorActionListener(VodActivity activity) {
        this.owner = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true; // an Enter key-up: its key-down was the action
        boolean handled = false;
        // Search, done or Enter key pressed
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            handled = true;
            this.owner.emailText = this.owner.emailEdit.getText().toString();
            // Text equal to appConfig.savedEmail only shows the not-changed dialog and sends no
            // request.
            if (this.owner.emailText.equals(VodActivity.appConfig.savedEmail)) {
                DialogHelper.showResourceTitledDialog(AppResourceIds.T_EmailUpdate, AppResourceIds.M_EmailNotChanged);
            } else if (this.owner.emailText != null && Patterns.EMAIL_ADDRESS.matcher(this.owner.emailText).matches()) {
                // Only text matching Patterns.EMAIL_ADDRESS gets here; the progress dialog opens
                // and UpdateEmailTask starts with the typed text before the keyboard is hidden.
                this.owner.emailTypedByUser = true;
                this.owner.progressDialog.show();
                VodActivity.executeTask(new UpdateEmailTask(this.owner), this.owner.emailText);
                this.owner.hideKeyboard(view);
            } else {
                DialogHelper.showResourceTitledDialog(AppResourceIds.T_EmailUpdate, AppResourceIds.M_EmailNotLegal);
            }
        }

        // False for other action ids leaves them to the platform's default handling.
        return handled;
    }
}
