/*
 * Handles two download manager broadcasts. On completion, it refreshes the status through
 * RtlSettings and looks up the VOD id stored for the download id. It then opens the downloads
 * screen or records a percentage of 100 or -2 for that VOD, and removes the four per-download
 * keys. On a notification click, it stores the current progress of each known VOD and starts the
 * app's launch activity with the VOD, series, season and episode numbers as string extras.
 */
package com.brivira.vod;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brivira.library.RtlSettings;

public class DownloadReceiver extends BroadcastReceiver
{
	private SharedPreferences prefs;
	
	private final boolean enabled = true;
	private String logTag = "SmartVOD-DR";
	@SuppressWarnings("unused")
	private void log(String msg)
	{
	}
	
	@Override
	public void onReceive( Context context, Intent intent )
	{
		prefs = context.getSharedPreferences(VodActivity.VP, Context.MODE_PRIVATE);

		String intentAction = intent.getAction();
		if(intentAction.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) 
		{
			// When the extra is missing, id is -1.
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			RtlSettings.updateDownloadStatus(context, id);
			// 0 means no VOD is stored for this download. -5 is handled only on success, where it
			// opens the downloads list.
			int vodId = prefs.getInt(VodActivity.tempDownloadIdPrefix+id, 0);
			String msg = "DownloadReceiver - " + id + " Completed - ";
			// The status is read from the static RtlSettings.lastStatus right after
			// updateDownloadStatus was called for this id.
			switch ( RtlSettings.lastStatus )
			{
				case DownloadManager.STATUS_SUCCESSFUL :
					if ( vodId == -5 )
					{
						intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
						// NEW_TASK is needed because a receiver's context is not an activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
					else if ( vodId > 0 )
					{
						// The key is the VOD id followed by percentageSuffix, so VOD 42 gets "42"
						// plus the suffix.
						prefs.edit().putInt( vodId + VodActivity.percentageSuffix, 100 ).apply();
						log(vodId + VodActivity.percentageSuffix + " = 100");
					}
					msg += "SUCCESSFUL";
					break;
				case DownloadManager.STATUS_FAILED :
					if ( vodId > 0 )
					{
						// -2 in the percentage key marks a failed download.
						prefs.edit().putInt( vodId + VodActivity.percentageSuffix, -2 ).apply();
						log(vodId + VodActivity.percentageSuffix + " = " + -2);
					}
					msg += "FAILED, Reason = " + RtlSettings.lastReason;
					break;
				default :
					msg += RtlSettings.lastStatus + " - UNKNOWN";
					break;
			}
			log(msg);
			// The temporary keys are removed after every completion, whatever the status, so a
			// repeated broadcast for the same id finds vodId 0.
			prefs.edit()
			.remove(VodActivity.tempDownloadIdPrefix+id)
			.remove(VodActivity.tempDownloadSeriesIdPrefix+id)
			.remove(VodActivity.tempDownloadSeasonIdPrefix+id)
			.remove(VodActivity.tempDownloadEpisodeNumPrefix+id)
			.apply();
		}
		else if(intentAction.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) 
		{
			for ( long id : intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS) )
			{
				log("DownloadReceiver - " + id + " notified");
				int vodId = prefs.getInt(VodActivity.tempDownloadIdPrefix+id, 0);
				if ( vodId > 0 )
				{
					int status = RtlSettings.getDownloadProgress(context, id);
					// The key gets whatever getDownloadProgress returns for this id.
					prefs.edit().putInt( vodId + VodActivity.percentageSuffix, status ).apply();
					log(vodId + VodActivity.percentageSuffix + " = " + status);
					Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
					if ( launchIntent != null )
					{
						// All ids go out as strings, and a missing series, season or episode key
						// gives "0".
						launchIntent
						.putExtra("Source", "Download_Notification")
						.putExtra("VodId", vodId + "")
						.putExtra("SeriesId", prefs.getInt(VodActivity.tempDownloadSeriesIdPrefix+id, 0) + "")
						.putExtra("SeasonId", prefs.getInt(VodActivity.tempDownloadSeasonIdPrefix+id, 0) + "")
						.putExtra("EpisodeNum", prefs.getInt(VodActivity.tempDownloadEpisodeNumPrefix+id, 0) + "");
						context.startActivity(launchIntent);
					}
				}
			}
		}
	}

}
