/*
 * Wraps the info listener read by reflection from a player object and forwards info events to it
 * while enabled. When it is disabled or absent, true is returned, marking the event as handled.
 */
package com.c.a.player.listeners;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnInfoListener;

public class InfoListener
	extends MediaListenerBase
	implements OnInfoListener
{
	private OnInfoListener infoListener;
	
	public InfoListener( Object object ) 
	{
		infoListener = (OnInfoListener)readField( object, "mOnInfoListener" );
	}	

	@Override
	public boolean onInfo( android.media.MediaPlayer mp, int what, int extra ) 
	{
		if (infoListener != null && getEnabled() )
		{
			return infoListener.onInfo( mp, what, extra );
		}
		else
		{
			return true;
		}		
	}
}
