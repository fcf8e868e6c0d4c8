/*
 * Wraps the prepared listener read from a player object, forwarding to it while enabled. It can
 * also apply one queued seek once preparation completes.
 */
package com.c.a.player.listeners;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

public class PreparedListener
	extends MediaListenerBase
	implements OnPreparedListener
{
	private OnPreparedListener preparedListener;
	private boolean pendingSeek = false;
	private int seekPosition = 0;
	
	public PreparedListener( Object object ) 
	{
			preparedListener = (OnPreparedListener)readField( object, "mOnPreparedListener" );		
	}

	@Override
	public void onPrepared( MediaPlayer mp ) 
	{
		if (preparedListener != null && getEnabled() )
		{
			preparedListener.onPrepared(mp);
		}
		
		// The queued seek runs once per setPendingSeek(true). A player that is not yet playing is
		// started first, and the position is in milliseconds.
		if ( this.pendingSeek )
		{
			if ( mp.isPlaying() == true )
			{
				mp.seekTo( seekPosition );
			}
			else
			{
				mp.start();
				mp.seekTo( seekPosition );
			}
			pendingSeek = false;
		}
	}
	
	public void setPendingSeek( boolean pendingSeek )
	{
		this.pendingSeek = pendingSeek;
	}
	
	public void setSeekPosition( int seekPosition )
	{
		this.seekPosition = seekPosition;
	}
}
