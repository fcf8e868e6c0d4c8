/*
 * Wraps the error listener read by reflection from a player object and forwards errors to it while
 * enabled. When it is disabled or absent, true is returned, marking the error as handled.
 */
package com.c.a.player.listeners;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

public class ErrorListener
	extends MediaListenerBase
	implements OnErrorListener
{
	private OnErrorListener errorListener;
	
	public ErrorListener( Object object ) 
	{
		errorListener = (OnErrorListener)readField( object, "mOnErrorListener" );
	}	
	
	@Override
	public boolean onError( android.media.MediaPlayer mp, int what, int extra ) 
	{
		if (errorListener != null && getEnabled() )
		{
			return errorListener.onError( mp, what, extra );
		}
		else
		{
			return true;
		}
	}
}
