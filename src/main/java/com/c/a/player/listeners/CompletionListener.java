/*
 * Wraps the completion listener already stored on a player object, read by reflection. Completion
 * events are forwarded to it only while enabled; otherwise they are swallowed.
 */
package com.c.a.player.listeners;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

public class CompletionListener
	extends MediaListenerBase
	implements OnCompletionListener
{
	private OnCompletionListener completionListener;
	
	public CompletionListener( Object object ) 
	{
		completionListener = (OnCompletionListener)readField( object, "mOnCompletionListener" );
	}	
	
	@Override
	public void onCompletion( MediaPlayer mp ) 
	{
		if (completionListener != null && getEnabled() )
		{
			completionListener.onCompletion( mp );
		}		
	}
}
