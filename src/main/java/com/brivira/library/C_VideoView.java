package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view that tells a PlayPauseListener when playback is started or paused, and remembers
 * the pause: isPaused() is true from pause() until the next start().
 */
public class C_VideoView extends VideoView {

	private PlayPauseListener playPauseListener;
	/**
	 * Starts false, so a view that was never started does not count as paused.
	 */
	private boolean paused;

	public C_VideoView(Context context) {
		super(context);
	}

	public C_VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public C_VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPlayPauseListener(PlayPauseListener listener) {
		playPauseListener = listener;
	}

	/** True while playback is paused by pause(). */
	public boolean isPaused() {
		return paused;
	}

	@Override
	public void start() {
		super.start();
		// Cleared before the listener runs, so isPaused() already reads false inside onPlay().
		paused = false;
		if (playPauseListener != null)
			playPauseListener.onPlay();
	}

	@Override
	public void pause() {
		super.pause();
		// Set before the listener runs, so isPaused() already reads true inside onPause().
		paused = true;
		if (playPauseListener != null)
			playPauseListener.onPause();
	}
}
