/*
 * Builds the Cast options. The receiver app ID is taken from string resources: the main ID by
 * default. When VodActivity.autoLogin is false, the ID is chosen by the stored
 * iChromeCastEnvironment value. The ID is also kept in the static strCastAppID. A media
 * notification is set up with four actions, and its target activity is Player_ChromeCast_Activity.
 */
package com.brivira.vod;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider
{
	public CastOptions getCastOptions(Context appContext)
	{
		SharedPreferences prefs = appContext.getSharedPreferences(VodActivity.VP, Context.MODE_PRIVATE);
		
		strCastAppID = appContext.getString(AppResourceIds.App_ChromeCastAppID);
		if ( !VodActivity.autoLogin )
		{
			int idx = prefs.getInt("iChromeCastEnvironment", 0);
			// A stored value of 0, or any value other than 1 or 2, keeps the main ID.
			if ( idx == 1 )
				strCastAppID = appContext.getString(AppResourceIds.App_ChromeCastStagingAppID);
			else if (idx == 2)
				strCastAppID = appContext.getString(AppResourceIds.App_ChromeCastEvgenyAppID);
		}
		
		Class<?> cls = Player_ChromeCast_Activity.class; 
		// The int array picks, by index into the four actions, the ones shown in the compact
		// notification: 1 is the playback toggle and 3 is stop casting.
		NotificationOptions notiOptions = new NotificationOptions.Builder()
				.setActions(
					Arrays.asList
					(
						new String[] { "com.google.android.gms.cast.framework.action.REWIND", 
									   "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
									   "com.google.android.gms.cast.framework.action.FORWARD", 
									   "com.google.android.gms.cast.framework.action.STOP_CASTING" 
					} 
				),
				new int[] { 1, 3 }
				)
				.setSkipStepMs(skipStepMs)
				.setTargetActivityClassName(cls.getName())
				.build();
		CastMediaOptions cmo = new CastMediaOptions.Builder().setNotificationOptions(notiOptions).a(cls.getName()).build();
		
		CastOptions castOptions = new CastOptions.Builder().setReceiverApplicationId(strCastAppID).setCastMediaOptions(cmo).build();
		if (!VodActivity.autoLogin)
			DebugFlags.log(true, "ChromeCast", "to be initialized - Cast Receiver ID: "+strCastAppID);
		
		return castOptions;
	}

	@SuppressWarnings("unused")
	public List getAdditionalSessionProviders(Context context)
	{
		return null;
	}
	
	public static String strCastAppID;
	
	/**
	 * The skip step of the notification's rewind and forward actions: 120000 ms, which is two
	 * minutes.
	 */
	private final long skipStepMs = 120000;
}
