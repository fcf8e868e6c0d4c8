/*
 * Checks the phone number and PIN typed into the account dialog. If they pass, it saves the
 * number, shows progress and runs MmitSubmitTask with them. Otherwise it shows a verify-details
 * dialog and leaves the account dialog open.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.EditText;

class MmitSubmitListener implements View.OnClickListener {

    final VodActivity activity;
    final String requestTag;
    final String requestType;

    MmitSubmitListener(VodActivity activity, String requestTag, String requestType) {
        this.activity = activity;
        this.requestTag = requestTag;
        this.requestType = requestType;
    }

    @Override
    public void onClick(View view) {

        String inputMsisdn = ((EditText) activity.accountDialog.findViewById(VodResourceIds.ET_MMIT_PhoneNumber)).getText().toString();
        String inputPinCode = ((EditText) activity.accountDialog.findViewById(VodResourceIds.ET_MMIT_PinCode)).getText().toString();
        // The phone number is always required. An empty PIN is accepted only when paymentMode is
        // 1.
        boolean valid = (inputMsisdn == null || inputMsisdn.isEmpty() || (activity.paymentMode != 1 && (inputPinCode == null || inputPinCode.isEmpty()))) ? false : true;
        if (valid) {
            VodActivity.preferences.edit().putString("strMMIT_PhoneNumber", inputMsisdn).apply(); //save last submitted phone number
            activity.hideKeyboard(view);
            activity.progressDialog.setMessage(activity.getString(AppResourceIds.MMIT_Processing));
            activity.progressDialog.show();
            // retryCount starts again at 1 for this new submission before the task is queued.
            activity.retryCount = 1;
            // Task arguments in order are the number and the PIN, then "5" when paymentMode is 1
            // and "4" otherwise, then the tag and type given to the constructor.
            VodActivity.executeTask(new MmitSubmitTask(activity),
                    inputMsisdn, inputPinCode, (activity.paymentMode == 1) ? "5" : "4", requestTag, requestType);
            // The account dialog closes only on the valid path, after executeTask has been called.
            activity.accountDialog.dismiss();
        } else
            DialogHelper.showResourceDialog(AppResourceIds.MMIT_T_VerifyDetails, AppResourceIds.MMIT_M_VerifyDetails_Failed);
    }
}
