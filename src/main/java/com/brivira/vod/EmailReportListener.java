/*
 * Dialog button handler that hands a report to an email app. It builds a send intent with a fixed
 * recipient and the given body, and a subject that starts with the app name.
 */
package com.brivira.vod;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

class EmailReportListener implements DialogInterface.OnClickListener {

    final VodActivity activity;
    final String reportBody;
    final String reportSubject;

    EmailReportListener(VodActivity activity, String reportBody, String reportSubject) {
        this.activity = activity;
        this.reportBody = reportBody;
        this.reportSubject = reportSubject;
    }

    public void onClick(DialogInterface dialog, int which) {
        String[] emails = new String[]{"reports@mail.example"};
        // For example, app name "Vod" and subject "Crash" give the subject "Vod - Crash".
        Intent intent = new Intent(Intent.ACTION_SEND).setType("plain/text").putExtra(Intent.EXTRA_EMAIL, emails)
                .putExtra(Intent.EXTRA_TEXT, reportBody).putExtra(Intent.EXTRA_SUBJECT, VodActivity.appConfig2.appName + " - " + reportSubject);
        // If no activity can handle the send intent, the exception is caught and the dialog flow
        // simply ends.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no email app: the report is not sent
        }
    }
}
