/*
 * Exercises ExoPlaybackMonitor's static session calls. Every test first initializes the monitor
 * and ends by stopping the session, so no session carries over from one test to the next.
 */
package com.player.analytics;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackMonitorTest {

	@Before
	public void initialize() {
		// analytics off: the sessions send nothing
		ExoPlaybackMonitor.initialize("account", "user", RuntimeEnvironment.getApplication(), null, false, false);
	}

	@After
	public void stopSession() {
		ExoPlaybackMonitor.stopSession();
	}

	/**
	 * Every title has the same URL, name and id, so two calls describe the same title.
	 */
	private static MediaResource title(Map properties) {
		return new MediaResource("http://media.example/title.mp4", false, properties, "Title", "101");
	}

	@Test
	public void theSameTitleStartsAgainWithoutAKnownBitrate() {
		ExoPlaybackMonitor.beginSession(new MediaPlayer(), title(null));
		MediaResource again = title(null);
		ExoPlaybackMonitor.beginSession(new MediaPlayer(), again);
		// The second session on the same title, begun with no properties, still gets "MediaPlayer"
		// as its streamer type.
		assertEquals("MediaPlayer", again.getStreamerType());
	}

	@Test
	public void extraParamsSetBeforeTheSessionAllReachItsTitle() {
		ExoPlaybackMonitor.setGlobalExtraParam("1", "male");
		ExoPlaybackMonitor.setGlobalExtraParam("2", "37");
		MediaResource title = title(new HashMap());
		ExoPlaybackMonitor.beginSession(new MediaPlayer(), title);
		// Both global params set before beginSession end up in the title's own properties map.
		assertEquals("male", title.getProperties().get("1"));
		assertEquals("37", title.getProperties().get("2"));
	}

	@Test
	public void aPlayerThatCannotBeTrackedStartsNoSession() {
		// Passes only if beginSession with a null player throws nothing.
		ExoPlaybackMonitor.beginSession(null, title(null));
	}
}
