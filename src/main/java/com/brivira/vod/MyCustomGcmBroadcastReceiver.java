/*
 * Passes the extras of every broadcast it gets to a single static call in an imported SDK package,
 * and does nothing else.
 */
package com.brivira.vod;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class MyCustomGcmBroadcastReceiver extends WakefulBroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		com.clevertap.android.sdk.b.a(context, intent.getExtras());
	}
}
