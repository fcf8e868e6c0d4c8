package com.c.a.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.VideoView;

import com.player.analytics.ExoPlaybackMonitor;
import com.player.analytics.MediaResource;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsSessionTest {
	private HttpServer server;
	private final List<String> requests = new CopyOnWriteArrayList<String>();

	@After
	public void tearDown() {
		ExoPlaybackMonitor.stopSession();
		server.stop(0);
	}

	@Test
	public void playerSessionQueuesEventsUntilTheSessionInfoArrives() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String host = "127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path + "?" + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
			byte[] body = path.equals("/data") ? ("{\"h\":\"" + host + "\",\"pt\":\"5\",\"c\":\"V7\"}").getBytes("UTF-8") : new byte[0];
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		SessionTask.url = "http://" + host + "/data";

		// As VodPlayerActivity.initAnalytics() and startCastSession() do, with a VideoView player.
		Context context = RuntimeEnvironment.getApplication();
		ExoPlaybackMonitor.initialize("acct", "http://drm.example/co", context, null, true, false);
		Map<String, Object> playbackData = new HashMap<String, Object>();
		playbackData.put("content_id", "42");
		MediaResource resource = new MediaResource("http://media.example/v.mp4", false, playbackData, "http://drm.example/co", "Channel - Rent");
		resource.setChannelName("Channel");
		resource.setAppVersion("2.1");
		ExoPlaybackMonitor.beginSession(new VideoView(context), resource);

		// The data service is asked for the session, but its answer is not applied yet, so start is queued.
		assertTrue(waitFor("/data?system=acct"));
		assertNull(find("/start?"));

		assertTrue(waitFor("/start?"));
		String start = find("/start?");
		assertTrue(start, start.contains("system=acct"));
		assertTrue(start, start.contains("code=V7"));
		assertTrue(start, start.contains("pingTime=5"));
		assertTrue(start, start.contains("isp=Channel"));
		assertTrue(start, start.contains("ip=2.1"));
		assertTrue(start, start.contains("streamer_type=VideoView"));
		assertEquals(1, requests.stream().filter(r -> r.startsWith("/start?")).count());
	}

	private String find(String prefix) {
		for (String r : requests) {
			if (r.startsWith(prefix)) {
				return r;
			}
		}
		return null;
	}

	/** Idles the main looper (where the session task delivers its answer) until the request arrives. */
	private boolean waitFor(String prefix) throws InterruptedException {
		for (int i = 0; i < 200 && find(prefix) == null; i++) {
			if (!prefix.startsWith("/data")) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			Thread.sleep(50);
		}
		return find(prefix) != null;
	}
}
