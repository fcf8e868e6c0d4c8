/*
 * Asks for confirmation before clearing the image cache with a cancelable warning dialog. Yes runs
 * CacheClearConfirmListener, and No only closes the dialog.
 */
package com.brivira.vod;

import android.view.View;

class CacheClearClickListener implements View.OnClickListener {
    final VodActivity owner;

    CacheClearClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.createDialogBuilderRes(AppResourceIds.TV_Admin_Cache_Clear, AppResourceIds.M_ClearCache)
                .setIcon(android.R.drawable.stat_sys_warning)
                .setCancelable(true)
                .setPositiveButton(AppResourceIds.Yes, new CacheClearConfirmListener(this))
                .setNegativeButton(AppResourceIds.No, null).show();
    }
}
