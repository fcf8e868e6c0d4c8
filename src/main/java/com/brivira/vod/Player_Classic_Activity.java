/*
 * Plays video in a C_VideoView by overriding the hooks of VodPlayerActivity. initPlayback resets
 * the counters and builds the prepared, error, completion, play/pause and key listeners. It
 * attaches all but the play/pause listener to the view, and then passes the seek value to the base
 * class. Most other methods call the view directly, so they need initPlayback to have run and
 * onStopPlayer not yet to have cleared the view. isPlayerReady reports exactly that.
 */
package com.brivira.vod;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.brivira.library.C_VideoView;
import com.brivira.library.PlayPauseListener;

public class Player_Classic_Activity extends VodPlayerActivity
{
	private C_VideoView videoView;
	private PlayPauseListener playPauseListener;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnErrorListener errorListener;
	private MediaPlayer.OnCompletionListener completionListener;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The references are dropped only after the base class has finished its own onDestroy.
        videoView = null;
        playPauseListener = null;
        preparedListener = null;
        errorListener = null;
        completionListener = null;
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "onDestroy Done");
    }
    
    @Override
	protected void initPlayback( int seek )
	{
		bufferingCount = 0;
		// playCount starts at -1 for non-free content and at 0 for free content.
		playCount = (!VodActivity.isFree) ? -1 : 0;
		pauseCount = 0;
    	videoView = (C_VideoView) findViewById(VodResourceIds.videoview);
    	preparedListener = new PlayerPreparedListener(this);
    	playPauseListener = new ClassicPlayerCallback(this);
        errorListener = new PlayerErrorListener(this);
		completionListener = new PlayerCompletionListener(this);
    	
		videoView.setMediaController(playerControls);
		videoView.setKeepScreenOn(true);
		videoView.setOnPreparedListener(preparedListener);
		videoView.setOnErrorListener(errorListener);
		videoView.setOnCompletionListener(completionListener);
		videoView.setOnKeyListener(new ClassicPlayerKeyListener(this));
		
		// The play/pause listener is attached only for non-free content, though it is built in
		// every case.
		if ( !VodActivity.isFree ) videoView.setPlayPauseListener(playPauseListener);
    	
    	// All listeners are set on the view before the base class receives the seek value.
    	super.initPlayback(seek);
	}

	@Override
	protected boolean isPlayerReady()
	{
		return ( videoView != null );
	}

	@Override
	protected boolean isPlaybackRunning()
	{
		return videoView.isPlaying();
	}

	@Override
	protected boolean isPaused()
	{
		return videoView.isPaused();
	}

	@Override
	protected int getCurrentPosition()
	{
		return videoView.getCurrentPosition();
	}

	@Override
	protected int getDuration()
	{
		return videoView.getDuration();
	}

	@Override
	protected void openVideo( Uri source )
	{
		videoView.setVideoURI(source);
	}

	@Override
	protected void seekToPosition(int msec)
	{
		videoView.seekTo(msec);
	}

	@Override
	protected void resumePlayer()
	{
		videoView.start();
	}

	@Override
	protected void pausePlayer()
	{
		videoView.pause();
	}

	@Override
	protected void onReleasePlayer()
	{
		videoView.stopPlayback();
	}

	@Override
	protected void onStopPlayer()
	{
		videoView = null;
	}

	@Override
	protected void onResumeHook()
	{
		// The saved position is restored only when the controls are hidden and the view is
		// paused. The controls are then shown.
		if ( !controlsVisible && videoView.isPaused() )
		{
        	// startSeekMs holds the position saved by onPauseHook, so pausing at 65000 ms resumes
        	// from 65000.
        	videoView.seekTo(startSeekMs);
        	videoView.start();
            setControlsVisible(true);
        }
	}

	@Override
	protected void onPauseHook()
	{
		// videoView is null after onStopPlayer, and the hook does nothing then.
		if ( videoView != null )
		{
            // The position is saved before the pause, and whether or not the view is already
            // paused.
            startSeekMs = videoView.getCurrentPosition();
            if ( !videoView.isPaused() )
            {
            	videoView.pause();
            }
        }
	}

	@Override
	public Object getMonitoredPlayer()
	{
		// Null before initPlayback and after onStopPlayer.
		return videoView;
	}

	@Override
	protected View getVideoContainer()
	{
		return videoView;
	}
}
