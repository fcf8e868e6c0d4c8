/*
 * Choice callback for the proxy list that ShowDrmProxyDialogListener opens. The tapped row index
 * picks an entry of proxyUrls, stores it in drmProxyUrl and writes it into the account dialog's
 * proxy field.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.widget.EditText;

class DrmProxyChoiceListener implements DialogInterface.OnClickListener {
    final ShowDrmProxyDialogListener listener;

    DrmProxyChoiceListener(ShowDrmProxyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.drmProxyUrl = listener.activity.proxyUrls[which];
        ((EditText) listener.activity.accountDialog.findViewById(R.id.ET_Admin_DRM_M_Proxy)).setText(listener.activity.drmProxyUrl);
    }
}
