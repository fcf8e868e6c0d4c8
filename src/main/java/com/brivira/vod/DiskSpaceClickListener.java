/*
 * Shows free space on the phone and on the SD card, in megabytes and gigabytes, from
 * getPhoneFreeMB and getSdFreeMB. If either query throws, the exception is logged and no dialog
 * appears.
 */
package com.brivira.vod;

import android.view.View;

class DiskSpaceClickListener implements View.OnClickListener {
    final VodActivity owner;

    DiskSpaceClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        try {
            long phoneMB = owner.getPhoneFreeMB();
            long sdMB = owner.getSdFreeMB();
            // GBs divide MB by 10.24, truncate to int, then divide by 100, giving two decimals cut
            // rather than rounded: 1500 MB gives 146, then 1.46 GBs.
            String message = "Phone: "
                    + phoneMB
                    + " MBs ("
                    + (int) (phoneMB / 10.24D) / 100.0F
                    + " GBs)"
                    + VodActivity.lineSeparator + "SD:    "
                    + sdMB
                    + " MBs ("
                    + (int) (sdMB / 10.24D) / 100.0F
                    + " GBs)";
            DialogHelper.showDialog(
                    owner.getString(AppResourceIds.TV_Admin_Cache_DiskSpace), message);
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception",
                    "dlcImages size/getMaxSize failed"
                            + VodActivity.lineSeparator + "e = " + e);
        }
    }
}
