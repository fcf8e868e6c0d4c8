/*
 * Checks tracking and stream-parsing behaviour against a local HTTP service started before each
 * test and stopped after it. The service records every request path in a blocking queue, so a test
 * can wait for requests in the order they arrived. Playlist requests get a one-line playlist whose
 * segment path starts from the root. The other tests cover an Analytics tracker fed a decimal
 * duration and the JSON produced from a list of maps.
 */
package com.c.a.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.c.a.hls.HlsCdnParser;
import com.c.a.util.JsonUtils;
import com.player.analytics.MediaResource;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	/** A local service that answers every request (playlists with a segment named from the root) and keeps its path. */
	private HttpServer service;
	private String base;
	private final BlockingQueue<String> paths = new LinkedBlockingQueue<String>();

	@Before
	public void startService() throws Exception {
		// Port 0 lets the system pick a free port, and backlog 0 leaves the queue length to the
		// system default.
		service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		service.createContext("/", exchange -> {
			paths.add(exchange.getRequestURI().getPath());
			// A .m3u8 path gets a playlist whose only entry, "/b/seg.ts", is root-relative; any
			// other path gets an empty body.
			byte[] body = exchange.getRequestURI().getPath().endsWith(".m3u8") ? "#EXTM3U\n/b/seg.ts\n".getBytes() : new byte[0];
			// A length of -1 tells HttpServer that no body follows, which is what an empty body
			// needs.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		service.start();
		// Built from the port actually bound, since port 0 was asked for.
		base = "http://127.0.0.1:" + service.getAddress().getPort();
	}

	@After
	public void stopService() {
		service.stop(0);
	}

	private static MediaResource titleLasting(String duration) {
		MediaResource title = new MediaResource("http://media.example/title.mp4", false, null, "Title", "101");
		Map metadata = new HashMap();
		metadata.put("duration", duration);
		title.setMediaMetadata(metadata);
		return title;
	}

	@Test
	public void aDecimalDurationKeepsTheJoinTime() {
		Analytics tracker = new Analytics();
		// Gives the tracker a queue the test can read, where sendJoinTime's event is expected
		// first.
		tracker.pendingEvents = new LinkedList();
		tracker.setContent(titleLasting("5400000.5"));
		tracker.sendJoinTime(500, 0);
		assertEquals("joinTime", ((TrackerEvent) tracker.pendingEvents.get(0)).getName());
	}

	@Test
	public void aDecimalDurationLosesNoQueuedEvent() throws Exception {
		Analytics tracker = new Analytics();
		tracker.setContent(titleLasting("5400000.5"));
		tracker.sessionInfo = new HashMap();
		// "h" holds host:port without the scheme; the events sent by flushQueue must arrive at
		// this service.
		tracker.sessionInfo.put("h", base.substring("http://".length()));
		tracker.sessionInfo.put("pt", "5");
		tracker.code = "A_1";
		List start = new LinkedList();
		start.add(new BasicNameValuePair("duration", ""));
		tracker.flushQueue(Arrays.asList(new TrackerEvent("start", start), new TrackerEvent("pause", new LinkedList())));
		// Each poll waits up to 10 s, and the order of the paths shows both events were sent,
		// start before pause.
		assertEquals("/start", paths.poll(10, TimeUnit.SECONDS));
		assertEquals("/pause", paths.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void mapsInAListAreSentAsJson() throws Exception {
		Map properties = Collections.singletonMap("tracks", Arrays.asList(Collections.singletonMap("lang", "en")));
		assertEquals("{\"tracks\":[{\"lang\":\"en\"}]}", JsonUtils.wrapForJson(properties).toString());
	}

	@Test
	public void aSegmentNamedFromTheRootIsFoundOnThePlaylistsHost() throws Exception {
		String[] found = new String[1];
		// The result arrives through the callback, which writes into a one-element array because a
		// lambda cannot assign a local variable.
		new HlsCdnParser(true, false, null).parse(base + "/a/master.m3u8", 10, (parser, result) -> found[0] = result.getPlaylistUrl());
		// Polls up to 100 times at 100 ms, about 10 s, idling the main looper so callbacks posted
		// to it run.
		for (int i = 0; i < 100 && found[0] == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The segment is resolved against the playlist's host and root, not under /a/.
		assertEquals(base + "/b/seg.ts", found[0]);
	}
}
