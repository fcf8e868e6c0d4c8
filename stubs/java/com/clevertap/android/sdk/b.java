// Stand-in for the CleverTap SDK's push renderer (obfuscated as com.clevertap.android.sdk.b): a(context, extras)
// shows a received push message as a notification: text from "nm", title from "nt" (default: the app's label).
// Extras without a message (not a CleverTap push) show nothing.
package com.clevertap.android.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public final class b {
    private static final String CHANNEL_ID = "clevertap_push";

    private b() {
    }

    public static void a(Context context, Bundle extras) {
        if (extras == null || extras.getString("nm") == null) {
            return;
        }
        String message = extras.getString("nm");
        String title = extras.getString("nt");
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
        manager.notify((title + "\n" + message).hashCode(), builder.build());
    }
}
