/*
 * Shows toasts and alert dialogs through static helpers that all depend on one shared static
 * context. The dialog helpers funnel into newDialogBuilder, which wraps that context in the
 * AlertDialogTheme style. They then add a title, a message and a single neutral confirmation
 * button with no listener, so pressing it just dismisses the dialog. The context field must be
 * assigned before any helper runs, and the helpers show UI, so they belong on the UI thread.
 */
package com.brivira.vod;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

public class DialogHelper {
    protected static Context context;

    /**
     * Toasts only when autoLogin is off and adminAccessEnabled is on; in every other case the
     * message is dropped without notice.
     */
    protected static void showMessage(String strMessage, boolean bLongDuration) {
        if (!VodActivity.autoLogin && VodActivity.adminAccessEnabled) showToast(strMessage, bLongDuration);
    }
    protected static void showToast(String strMessage, boolean bLongDuration) {
        Toast.makeText(context, strMessage, bLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
    protected static void showResourceDialog(int titleId, int messageId) {
        showTitledDialog(context.getString(titleId), context.getString(messageId));
    }
    /**
     * Unlike showDialog, this appends VodActivity.messageSuffix to the message before building the
     * dialog.
     */
    protected static void showTitledDialog(String strTitle, String strMessage) {
        createDialogBuilder(strTitle, strMessage + VodActivity.messageSuffix).
                setNeutralButton(AppResourceIds.Confirmation, null).show();
    }
    protected static void showResourceTitledDialog(int titleId, int messageId) {
        createDialogBuilderRes(titleId, messageId).
                setNeutralButton(AppResourceIds.Confirmation, null).show();
    }
    protected static void showDialog(String strTitle, String strMessage) {
        createDialogBuilder(strTitle, strMessage).setNeutralButton(AppResourceIds.Confirmation, null).show();
    }
    protected static void showSimpleDialog(String strMessage) {
        newDialogBuilder().setMessage(strMessage).
                setNeutralButton(AppResourceIds.Confirmation, null).show();
    }
    protected static AlertDialog.Builder createDialogBuilderRes(int titleId, int messageId) {
        return newDialogBuilder().setTitle(titleId).setMessage(messageId);
    }
    protected static AlertDialog.Builder createDialogBuilder(String strTitle, String strMessage) {
        return newDialogBuilder().setTitle(strTitle).setMessage(strMessage);
    }
    protected static AlertDialog.Builder newDialogBuilder() {
        return new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme));
    }
}
