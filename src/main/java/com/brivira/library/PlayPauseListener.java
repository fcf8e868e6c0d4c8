package com.brivira.library;

/**
 * Told by C_VideoView when its playback is started or paused (by the controls, a key or the code).
 */
public interface PlayPauseListener {
	/**
	 * Called after playback starts, with isPaused() already false.
	 */
	void onPlay();

	void onPause();
}
