// Stand-in for the support library's android.support.v4.content.WakefulBroadcastReceiver (not in support-v4 r7): the
// BroadcastReceiver base of the app's GCM receiver; the app uses none of its wake-lock helpers.
package android.support.v4.content;

import android.content.BroadcastReceiver;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
}
