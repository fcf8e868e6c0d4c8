/*
 * Reacts to remote media client callbacks for the cast activity. a finishes the activity when it
 * has no remote media client or that client's q check returns false, then refreshes the device
 * name. b loads media info only while customData is still null and then refreshes the info views.
 * e puts the loading text in the subtitle view, and c and d do nothing.
 */
package com.brivira.vod;

class CastStatusListener implements com.google.android.gms.cast.framework.media.p {
    final Player_ChromeCast_Activity activity;
    CastStatusListener(Player_ChromeCast_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void a() {
        if ((activity.remoteMediaClient == null) || !activity.remoteMediaClient.q())
        {
            DebugFlags.log(DebugFlags.flagN, "ChromeCast_Activity", "onStatusUpdated - FAILED");
            activity.finish();
        }
        activity.updateCastDeviceName();
        DebugFlags.log(DebugFlags.flagN, "ChromeCast_Activity", "onStatusUpdated - DONE");
    }
    @Override
    public void b() {
        if (activity.customData == null)
        {
            activity.loadMediaInfo();
        }
        activity.updateInfo();
        DebugFlags.log(DebugFlags.flagN, "ChromeCast_Activity", "onMetadataUpdated - DONE");
    }
    @Override
    public void c() {
    }
    @Override
    public void d() {
    }
    @Override
    public void e() {
        activity.subtitleView.setText(activity.getResources().getString(AppResourceIds.PD_Loading));
    }
}
