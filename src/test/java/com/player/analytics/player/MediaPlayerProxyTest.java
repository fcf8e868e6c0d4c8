package com.player.analytics.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.c.a.player.listeners.CompletionListener;
import com.player.analytics.MediaResource;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerProxyTest {

	/** A player whose state the test sets. */
	static class Player extends MediaPlayer {
		volatile boolean playing;
		volatile int position;

		@Override
		public boolean isPlaying() {
			return playing;
		}

		@Override
		public int getCurrentPosition() {
			return position;
		}
	}

	@Test
	public void pauseOnlyAfterJoinAndJoinTimeFromStart() throws Exception {
		Player player = new Player();
		BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		MediaPlayerProxy proxy = new MediaPlayerProxy(player, new MediaResource());
		proxy.setStartListener(() -> events.add("start"));
		proxy.setJoinListener(delta -> events.add("join " + delta));
		proxy.setPauseListener(() -> events.add("pause"));
		proxy.setResumeListener(() -> events.add("resume"));
		try {
			// Not playing before join is no pause.
			assertNull(events.poll(500, TimeUnit.MILLISECONDS));

			player.playing = true;
			assertEquals("start", events.poll(2, TimeUnit.SECONDS));
			// Join waits for the playhead to move; its time is measured from start.
			Thread.sleep(400);
			player.position = 1500;
			String join = events.poll(2, TimeUnit.SECONDS);
			assertTrue(join, join.startsWith("join ") && Long.parseLong(join.substring(5)) >= 400);

			player.playing = false;
			assertEquals("pause", events.poll(2, TimeUnit.SECONDS));
			assertNull(events.poll(500, TimeUnit.MILLISECONDS));
			player.playing = true;
			assertEquals("resume", events.poll(2, TimeUnit.SECONDS));
		} finally {
			proxy.stop();
		}
	}

	@Test
	public void aListenerOnAnObjectWithoutTheCallbackForwardsNothing() {
		new CompletionListener(new Object()).onCompletion(new Player());
	}

	@Test
	public void startingARunningMonitorAgainLeavesNoFormerPolling() throws Exception {
		Player player = new Player();
		player.playing = true;
		BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		MediaPlayerProxy proxy = new MediaPlayerProxy(player, new MediaResource());
		proxy.setStartListener(() -> events.add("start"));
		proxy.setJoinListener(delta -> events.add("join"));
		try {
			assertEquals("start", events.poll(2, TimeUnit.SECONDS));
			// as the reset after a completion does
			proxy.start();
			assertEquals("start", events.poll(2, TimeUnit.SECONDS));
			proxy.stop();
			Thread.sleep(300); // a poll under way ends
			player.position = 1500;
			assertNull(events.poll(600, TimeUnit.MILLISECONDS));
		} finally {
			proxy.stop();
		}
	}
}
