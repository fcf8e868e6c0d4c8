/*
 * Tests MediaPlayerProxy's playback events against a fake MediaPlayer whose playing flag and
 * position the test sets by hand. Listeners push event names into a blocking queue. The test waits
 * on that queue with timeouts, so an event must arrive within the wait and a missing one shows up
 * as null. Every proxy is stopped in finally so its polling does not run on into other tests.
 */
package com.player.analytics.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.c.a.player.listeners.CompletionListener;
import com.player.analytics.MediaResource;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerProxyTest {

	/** A player whose state the test sets; a reset puts its position back to 0, a seek is kept. */
	static class Player extends MediaPlayer {
		/**
		 * volatile so a change made on the test thread is seen by whichever thread the proxy reads
		 * it from.
		 */
		volatile boolean playing;
		volatile int position;
		/**
		 * -1 means no seek has happened.
		 */
		int seekedTo = -1;

		@Override
		public void reset() {
			// Only the position is reset; the playing flag keeps its value.
			position = 0;
		}

		@Override
		public void setDataSource(Context context, Uri uri) {
		}

		@Override
		public void prepareAsync() {
		}

		@Override
		public void seekTo(int msec) {
			seekedTo = msec;
		}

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
			// The delta follows the five characters of "join ", and must be at least the 400 ms
			// slept between start and the playhead moving.
			assertTrue(join, join.startsWith("join ") && Long.parseLong(join.substring(5)) >= 400);

			player.playing = false;
			assertEquals("pause", events.poll(2, TimeUnit.SECONDS));
			// A single pause is reported, with no repeat within 500 ms while playback stays
			// stopped.
			assertNull(events.poll(500, TimeUnit.MILLISECONDS));
			player.playing = true;
			assertEquals("resume", events.poll(2, TimeUnit.SECONDS));
		} finally {
			proxy.stop();
		}
	}

	@Test
	public void aListenerOnAnObjectWithoutTheCallbackForwardsNothing() {
		// Passes only if the call throws nothing when the object has no completion callback.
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
			// A second start is reported for the restarted monitor.
			assertEquals("start", events.poll(2, TimeUnit.SECONDS));
			proxy.stop();
			Thread.sleep(300); // a poll under way ends
			player.position = 1500;
			// After stop, moving the playhead must bring no join within 600 ms; a join would mean
			// polling from the first start was still running.
			assertNull(events.poll(600, TimeUnit.MILLISECONDS));
		} finally {
			proxy.stop();
		}
	}

	@Test
	public void switchingSourceSeeksOnFromThePositionBeforeTheSwitch() {
		Player player = new Player();
		player.playing = true;
		player.position = 30000;
		MediaPlayerProxy proxy = new MediaPlayerProxy(player, new MediaResource());
		try {
			proxy.switchSource(RuntimeEnvironment.getApplication(), Uri.parse("http://media.example/next.mp4"), 5000, false);
			// prepareAsync does nothing here, so the prepared callback is invoked by hand to
			// finish the switch.
			proxy.getPreparedListener().onPrepared(player);
			// 35000 is the 30000 position before the switch plus the 5000 passed to switchSource.
			assertEquals(35000, player.seekedTo);
		} finally {
			proxy.stop();
		}
	}
}
