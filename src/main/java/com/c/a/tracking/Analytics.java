/*
 * Collects playback events in a singleton created on first use and sends each to a tracking host
 * as an HTTP request of name/value pairs. Each send method builds its pairs and hands them through
 * queueEvent to dispatch. dispatch sends at once when sessionInfo and a non-empty code exist, and
 * otherwise holds the event in pendingEvents. setContent must come before startSession, which
 * reads the content to decide whether a CDN parse is needed and starts the session task. When the
 * parse ends, TrackerListener stores the CDN result and calls flushQueue, which recomputes the
 * CDN-dependent fields of start events and sends all queued events in one batch.
 */
package com.c.a.tracking;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.player.analytics.player.StreamMonitor;
import com.c.a.hls.CdnResult;
import com.c.a.hls.HlsCdnParser;
import com.player.analytics.tracking.net.BatchRequestTask;
import com.player.analytics.tracking.net.RequestTask;
import com.c.a.util.JsonUtils;
import com.c.a.util.Logger;
import com.player.analytics.MediaResource;
import com.player.analytics.PlaybackMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class Analytics {
	/**
	 * Single shared instance, created by the first getInstance call.
	 */
	private static Analytics instance = null;
	private boolean enabled;
	/**
	 * Obtained data from service indicating where to send requests
	 */
	Map sessionInfo;
	/**
	 * Result of the CDN parse for the current resource
	 */
	CdnResult cdnResult;
	/**
	 * Current media resource
	 */
	private MediaResource content;
	/**
	 * Resolver for last resource
	 */
	private HlsCdnParser resolver;
	/**
	 * Whether the CDN parse has finished or was not needed
	 */
	boolean ready;
	/**
	 * Code sent with every event
	 */
	String code;
	
	/**
	 * Events queued until the session info and the code are available.
	 */
	List pendingEvents;
	
	/**
	 * PingTask calls this with true when a concurrency ping reports failure.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	 
	public boolean getEnabled() {
		return this.enabled;
	}
	
	/**
	 * Wall-clock time in ms of the last ping event; 0 means no ping has been sent yet, which
	 * sendPing and sendStop treat as a first interval.
	 */
	private long lastEventTime = 0;
	@SuppressLint("NewApi")
	public static String getAppName(Context context) {
		return (String)context.getApplicationInfo().loadLabel(context.getPackageManager());
	}
	
    protected Analytics() {
    	
    }

    public static Analytics getInstance() {
        if(instance == null) {
            instance = new Analytics();
        }
        return instance;
    }
	
    /**
     * Requires setContent first, since the first check reads content and throws if it is null.
     * Replacing pendingEvents with a new list discards any events queued before this call.
     */
    public void startSession(String accountCode, Map config) {
    	this.sessionInfo = null;
    	this.pendingEvents = new LinkedList();
    	
    	if (content.isHlsParsingEnabled() || content.isCdnEnabled()) {
    		this.ready = false;
    		this.resolver = new HlsCdnParser(this.content.isHlsParsingEnabled(), this.content.isCdnEnabled(), this.content.getCdnQueue());
    		// The listener sets ready and cdnResult once parsing ends and may flush the queue.
    		this.resolver.parse(content.getResource(), content.getParseTimeout(), new TrackerListener(this));
    	} else {
    		// No parse to wait for, so the tracker counts as ready at once.
    		this.ready = true;
    	}
    	
    	// The task gets the account code; until sessionInfo is set, dispatch holds every event
    	// back.
    	new SessionTask(this).execute(accountCode);
    }
    
    /**
     * Moves code to its next suffix form, e.g. "abc" becomes "abc_1"; see nextCode.
     */
    public void updateCode() {
    	this.code = nextCode(this.code);
    }
	
    /**
     * Sends start message.
     */
	@SuppressLint("NewApi")
	public void sendStart(String accountCode, String username, MediaResource mediaResource, Map deviceInfo, boolean balancerSwitched, boolean isStartResumed) {
    	// Builds the start event as a list of pairs; if it waits in the queue, flushQueue later
    	// recomputes its resource, duration, nodeHost and nodeType entries.
    	List<NameValuePair> data = new LinkedList<NameValuePair>();
    	
    	data.add(new BasicNameValuePair("system", accountCode));
    	// Throws if the title is null; only an empty title falls back to username.
    	if (mediaResource.getTitle().equals("")) {
    		data.add(new BasicNameValuePair("user", username));
    	} else {
    		data.add(new BasicNameValuePair("user", mediaResource.getTitle()));
    	}
    	data.add(new BasicNameValuePair("transcode", mediaResource.getContentId()));
    	
    	data.add(new BasicNameValuePair("live", String.valueOf(mediaResource.isLive())));
    	// With HLS parsing on and a parse result present, the playlist URL from the parse replaces
    	// the raw resource; before the parse ends cdnResult can be null and the raw resource is
    	// sent.
    	String url = mediaResource.getResource();
    	
    	if (mediaResource.isHlsParsingEnabled() && this.cdnResult != null) {
    		url = this.cdnResult.getPlaylistUrl();
    	}

    	data.add(new BasicNameValuePair("resource", url));
    	
    	data.add(new BasicNameValuePair("streamer_type", mediaResource.getStreamerType()));

    	try {
    		data.add(new BasicNameValuePair("properties", JsonUtils.wrapForJson(mediaResource.getProperties()).toString()));
		} catch (JSONException e) {
			Logger.error(e.getMessage());
		}
    	String nodeHost = "";
    	String nodeType = "";
    			
    	// resolver is only created in startSession, so cdnResult being non-null implies resolver
    	// exists.
    	if (mediaResource.isCdnEnabled() && this.cdnResult != null) {
    		// Host and type go out only if the parser reports them found; otherwise the empty
    		// defaults are sent.
    		if (this.resolver.getHostFound()) {
    			nodeHost = this.cdnResult.getHost();
    		}
    		
    		if (this.resolver.getTypeFound()) {
    			nodeType = Integer.toString(this.cdnResult.getCdnType());
    		}
    	}
    	
    	// The value of getLanguage is sent as deviceId, and only when it is non-null.
    	String deviceId = mediaResource.getLanguage();
    	if (deviceId != null)
    		data.add(new BasicNameValuePair("deviceId", deviceId));
    	
    	int i;
    	
    	// Replace an existing entry rather than add a second one, so nodeHost and nodeType each
    	// appear once.
    	i = indexOfParam("nodeHost", data);
    	if (i == -1) {
    		data.add(new BasicNameValuePair("nodeHost", nodeHost));
    	} else {
    		data.set(i, new BasicNameValuePair("nodeHost", nodeHost));
    	}
    	
    	i = indexOfParam("nodeType", data);
    	if (i == -1) {
    		data.add(new BasicNameValuePair("nodeType", nodeType));
    	} else {
    		data.set(i, new BasicNameValuePair("nodeType", nodeType));
    	}

    	// player falls back to an empty string when there are no extra params.
    	String player = mediaResource.getExtraParams();
    	if (player == null)
    		player = "";
    	
    	data.add(new BasicNameValuePair("player", player));
    	
    	data.add(new BasicNameValuePair("param1", mediaResource.getAdPosition()));
    	data.add(new BasicNameValuePair("param2", mediaResource.getAdProvider()));
    	data.add(new BasicNameValuePair("param3", mediaResource.getQualityLevel()));
    	data.add(new BasicNameValuePair("param4", mediaResource.getCdnNodeHost()));
    	data.add(new BasicNameValuePair("param5", mediaResource.getCdnName()));
    	data.add(new BasicNameValuePair("param6", mediaResource.getCdnIp()));
    	data.add(new BasicNameValuePair("param7", mediaResource.getCdnType()));
    	data.add(new BasicNameValuePair("param8", mediaResource.getIpAddress()));
    	data.add(new BasicNameValuePair("param9", mediaResource.getUserType()));
    	data.add(new BasicNameValuePair("param10", mediaResource.getTransactionCode()));
    	
    	Map media = mediaResource.getMediaMetadata();
    	
    	if (media != null) {
    		try {
        		data.add(new BasicNameValuePair("media_metadata", JsonUtils.wrapForJson(media).toString()));
    		} catch (JSONException e) {
    			Logger.error(e.getMessage());
    		}
    		
    		// Duration in metadata is a string of ms, sent in whole seconds: "90500" gives 90,
    		// while an empty, zero, negative or non-numeric value gives 0. A non-String value here
    		// throws ClassCastException.
    		String durationStr = (String)media.get("duration");
    		
    		int duration = 0;
    		
    		if (durationStr != null) {
    			try {
        			if (!durationStr.isEmpty() && Integer.parseInt(durationStr) > 0) {
        				duration = Integer.parseInt(durationStr) / 1000;
        			}
        		} catch (NumberFormatException e) { }
    		}
    		
    		data.add(new BasicNameValuePair("duration", "" + duration));
    	} else {
    		// Without metadata both keys are still sent, with empty values.
    		data.add(new BasicNameValuePair("media_metadata", ""));
    		data.add(new BasicNameValuePair("duration", ""));
    	}
    	
    	
    	data.add(new BasicNameValuePair("pluginVersion", PlaybackMonitor.getVersion()));

    	data.add(new BasicNameValuePair("playerVersion", mediaResource.getSourceName()));
    	
    	try {
    		data.add(new BasicNameValuePair("device_info", JsonUtils.wrapForJson(deviceInfo).toString()));
		} catch (JSONException e) {
			Logger.error(e.getMessage());
		}
    	
    	// Booleans are encoded as "1" or "0".
    	data.add(new BasicNameValuePair("param13", (balancerSwitched ? "1" : "0")));
    	data.add(new BasicNameValuePair("isResumed", (isStartResumed ? "1" : "0")));
    	data.add(new BasicNameValuePair("hashTitle", mediaResource.isActive() + ""));
    	data.add(new BasicNameValuePair("totalBytes", "0"));
		String referer = "";
		if(mediaResource.getAppContext() != null) {
			referer = getAppName(mediaResource.getAppContext());
		}
		data.add(new BasicNameValuePair("referer", referer));
    	
    	// pingTime comes from the session's "pt" entry; if sessionInfo is not set yet, dispatch or
    	// flushQueue adds it when the event is sent.
    	if (this.sessionInfo != null && this.sessionInfo.get("pt") != null) {
    		data.add(new BasicNameValuePair("pingTime", (String)this.sessionInfo.get("pt")));
    	}
    	
    	if (mediaResource.getCdnCode() != null && !mediaResource.getCdnCode().isEmpty()) {
    		data.add(new BasicNameValuePair("cdn", mediaResource.getCdnCode()));
    	}
    	
    	if (mediaResource.getChannelName() != null && !mediaResource.getChannelName().isEmpty()) {
    		data.add(new BasicNameValuePair("isp", mediaResource.getChannelName()));
    	}
    	
    	if (mediaResource.getAppVersion() != null && !mediaResource.getAppVersion().isEmpty()) {
    		data.add(new BasicNameValuePair("ip", mediaResource.getAppVersion()));
    	}
		// A fresh random value on every start event.
		data.add(new BasicNameValuePair("randomNumber", "" + (new Random()).nextLong() ));
    	
    	this.queueEvent("start", data);
    }
	
	/**
	 * Adds mediaDuration in whole seconds from the current content's metadata, e.g. "120000" gives
	 * 120. A "duration" key mapped to null throws at the equals check.
	 */
	public void sendJoinTime(long time, long eventTime) {
    	List<NameValuePair> data = new LinkedList<NameValuePair>();
		data.add(new BasicNameValuePair("time", String.valueOf(time)));
		data.add(new BasicNameValuePair("eventTime", String.valueOf(eventTime)));
		if (this.content.getMediaMetadata() != null && this.content.getMediaMetadata().containsKey("duration")) {
			// A non-numeric duration, like an empty one, sends no mediaDuration.
			String durationStr = (String)this.content.getMediaMetadata().get("duration");
			if (!durationStr.equals("") && !durationStr.equals("0")) {
				try {
					int duration = Integer.parseInt(durationStr) / 1000;
					data.add(new BasicNameValuePair("mediaDuration", "" + duration));
				} catch (NumberFormatException e) { }
			}
		}
		this.queueEvent("joinTime", data);
	}
	
	public void sendAds(long duration, long time) {
    	List<NameValuePair> data = new LinkedList<NameValuePair>();
		data.add(new BasicNameValuePair("time", String.valueOf(time)));
		data.add(new BasicNameValuePair("duration", String.valueOf(duration)));
		
		this.queueEvent("ads", data);
	}
	
	public void sendPause() {
		this.sendEvent("pause");
	}
	
	public void sendResume() {
		this.sendEvent("resume");
	}
	
	public void sendBufferUnderrun(long duration, long time) {
    	List<NameValuePair> data = new LinkedList<NameValuePair>();
		data.add(new BasicNameValuePair("duration", String.valueOf(duration)));
		data.add(new BasicNameValuePair("time", String.valueOf(time)));
		this.queueEvent("bufferUnderrun", data);
	}
	
	public void sendSeek(long duration, long time) {
    	List<NameValuePair> data = new LinkedList<NameValuePair>();
		data.add(new BasicNameValuePair("duration", String.valueOf(duration)));
		data.add(new BasicNameValuePair("time", String.valueOf(time)));
    	
		this.queueEvent("seek", data);
	}
	
	public void sendStop() {
		List<NameValuePair> data = new LinkedList<NameValuePair>();
    	
		// Without any ping event lastEventTime is 0, so an expected diff time is sent.
		if (lastEventTime == 0) {
			data.add(new BasicNameValuePair("diffTime", 5000 + ""));
		} else {
			// Stop does not update lastEventTime, so this measures from the last ping; a ping 3000
			// ms ago sends diffTime 3000.
			long diffTime = System.currentTimeMillis() - lastEventTime;
			data.add(new BasicNameValuePair("diffTime", "" + diffTime));
		}
		
    	this.queueEvent("stop", data);
	}

    /**
     * Sends error message
     */
	@SuppressLint("NewApi")
	public void sendError(String accountCode, String username, MediaResource mediaResource, Map deviceInfo, String errorCode, String msg) {
    	// Builds the same identity, metadata and CDN fields as sendStart, with errorCode and msg
    	// first. Unlike sendStart it always sends the raw resource, and flushQueue leaves error
    	// events unchanged. A null errorCode is sent as the text "null", and a null title throws.
    	List<NameValuePair> data = new LinkedList<NameValuePair>();
    	data.add(new BasicNameValuePair("errorCode", String.valueOf(errorCode)));
    	data.add(new BasicNameValuePair("msg", msg));
    	data.add(new BasicNameValuePair("player", mediaResource.getExtraParams()));
    	data.add(new BasicNameValuePair("system", accountCode));
    	if (mediaResource.getTitle().equals("")) {
    		data.add(new BasicNameValuePair("user", username));
    	} else {
    		data.add(new BasicNameValuePair("user", mediaResource.getTitle()));
    	}
    	data.add(new BasicNameValuePair("transcode", mediaResource.getContentId()));
    	
    	data.add(new BasicNameValuePair("live", String.valueOf(mediaResource.isLive())));
    	
    	data.add(new BasicNameValuePair("resource", mediaResource.getResource()));
    	
    	data.add(new BasicNameValuePair("streamer_type", mediaResource.getStreamerType()));
    	
		try {
    		data.add(new BasicNameValuePair("properties", JsonUtils.wrapForJson(mediaResource.getProperties()).toString()));
		} catch (JSONException e) {
			Logger.error(e.getMessage());
		}
		
    	data.add(new BasicNameValuePair("param1", mediaResource.getAdPosition()));
    	data.add(new BasicNameValuePair("param2", mediaResource.getAdProvider()));
    	data.add(new BasicNameValuePair("param3", mediaResource.getQualityLevel()));
    	data.add(new BasicNameValuePair("param4", mediaResource.getCdnNodeHost()));
    	data.add(new BasicNameValuePair("param5", mediaResource.getCdnName()));
    	data.add(new BasicNameValuePair("param6", mediaResource.getCdnIp()));
    	data.add(new BasicNameValuePair("param7", mediaResource.getCdnType()));
    	data.add(new BasicNameValuePair("param8", mediaResource.getIpAddress()));
    	data.add(new BasicNameValuePair("param9", mediaResource.getUserType()));
    	data.add(new BasicNameValuePair("param10", mediaResource.getTransactionCode()));
    	
    	Map media = mediaResource.getMediaMetadata();
    	
    	if (media != null) {
    		try {
        		data.add(new BasicNameValuePair("media_metadata", JsonUtils.wrapForJson(media).toString()));
    		} catch (JSONException e) {
    			Logger.error(e.getMessage());
    		}
    		
    		// Same rule as sendStart: "4000" gives 4, and bad or non-positive values give 0.
    		String durationStr = (String)media.get("duration");
    		
    		int duration = 0;

    		if (durationStr != null) {
    			try {
        			if (!durationStr.isEmpty() && Integer.parseInt(durationStr) > 0) {
        				duration = Integer.parseInt(durationStr) / 1000;
        			}
        		} catch (NumberFormatException e) { }
    		}
    		
    		data.add(new BasicNameValuePair("duration", "" + duration));
    	} else {
    		data.add(new BasicNameValuePair("media_metadata", ""));
    		data.add(new BasicNameValuePair("duration", ""));
    	}
    	String nodeHost = "";
    	String nodeType = "";
    	// Found flags apply as in sendStart; with no cdnResult both values stay empty.
    	if (mediaResource.isCdnEnabled() && this.cdnResult != null) {
    		nodeHost = this.resolver.getHostFound() ? this.cdnResult.getHost() : "";
    		nodeType = this.resolver.getTypeFound() ? Integer.toString(this.cdnResult.getCdnType()) : "";
    	}

    	data.add(new BasicNameValuePair("nodeHost", nodeHost));
    	data.add(new BasicNameValuePair("nodeType", nodeType));
    	
    	data.add(new BasicNameValuePair("playerVersion", mediaResource.getSourceName()));
        	
    	String deviceId = mediaResource.getLanguage();
    	if (deviceId != null)
    		data.add(new BasicNameValuePair("deviceId", deviceId));
    	
    	try {
    		data.add(new BasicNameValuePair("device_info", JsonUtils.wrapForJson(deviceInfo).toString()));
		} catch (JSONException e) {
			Logger.error(e.getMessage());
		}
    	
    	data.add(new BasicNameValuePair("pluginVersion", PlaybackMonitor.getVersion()));
    	data.add(new BasicNameValuePair("hashTitle", mediaResource.isActive() + ""));
    	data.add(new BasicNameValuePair("totalBytes", "0"));
		String referer = "";
		if(mediaResource.getAppContext() != null) {
			referer = getAppName(mediaResource.getAppContext());
		}
		data.add(new BasicNameValuePair("referer", referer));
    	
    	if (this.sessionInfo != null && this.sessionInfo.get("pt") != null) {
    		data.add(new BasicNameValuePair("pingTime", (String)this.sessionInfo.get("pt")));
    	}
    	
    	if (mediaResource.getCdnCode() != null && !mediaResource.getCdnCode().isEmpty()) {
    		data.add(new BasicNameValuePair("cdn", mediaResource.getCdnCode()));
    	}
    	
    	if (mediaResource.getChannelName() != null && !mediaResource.getChannelName().isEmpty()) {
    		data.add(new BasicNameValuePair("isp", mediaResource.getChannelName()));
    	}
    	
    	if (mediaResource.getAppVersion() != null && !mediaResource.getAppVersion().isEmpty()) {
    		data.add(new BasicNameValuePair("ip", mediaResource.getAppVersion()));
    	}
    	
    	data.add(new BasicNameValuePair("randomNumber", "" + (new Random()).nextLong()));
    	
 	    this.queueEvent("error", data);
    }
	
	@SuppressLint("NewApi")
	public void sendPing(String bitrate, String currentTime) {
    	List<NameValuePair> data = new LinkedList<NameValuePair>();

    	if (bitrate != null && !bitrate.isEmpty()) {
			int bitrateInt = Double.valueOf(Double.parseDouble(bitrate)).intValue();
			data.add(new BasicNameValuePair("bitrate", "" + bitrateInt));
		} else {
			data.add(new BasicNameValuePair("bitrate", "-1"));
		}
		
		// The first ping reports the monitor's tick period as its interval; later ones report the
		// ms since the previous ping.
		if (lastEventTime == 0) {
			data.add(new BasicNameValuePair("diffTime", "" + StreamMonitor.tickPeriod));
		} else {
			long diffTime = System.currentTimeMillis() - lastEventTime;
			data.add(new BasicNameValuePair("diffTime", "" + diffTime));
		}
		
		
		data.add(new BasicNameValuePair("time", currentTime));

		if (this.sessionInfo != null && this.sessionInfo.get("pt") != null) {
			data.add(new BasicNameValuePair("pingTime", (String)this.sessionInfo.get("pt")));
		}
		
		// Set after diffTime is computed, so the next ping measures from this one.
		lastEventTime = System.currentTimeMillis();
		
		this.queueEvent("ping", data);		
	}
	
	private void sendEvent(String event) {
		// An empty parameter list, to which dispatch and flushQueue add the code.
		this.queueEvent(event, new LinkedList<NameValuePair>());
	}
	
	/**
	 * Does not always queue: dispatch decides between sending now and holding the event.
	 */
	private void queueEvent(String event, List data) {
		this.dispatch(new TrackerEvent(event, data));
	}
	
	/**
	 * Sends the event to the server, or keeps it for later while the session is not ready
	 * @param event The event to send
	 */
	@SuppressLint("NewApi")
	private void dispatch(TrackerEvent event) {
		// If pendingEvents is still null because startSession has not run, the event is dropped
		// rather than held.
		if (this.sessionInfo == null || this.code == null || this.code.isEmpty()) {
			Logger.debug("Save it to send it later! " + event);
			if (pendingEvents != null) {
				pendingEvents.add(event);
			}
			return;
		}
		
		try {
			List params = event.getParams();
			// A sessionInfo without "pt" or "h" throws here or below; the catch logs it and the
			// event is not sent.
			String pingTime = this.sessionInfo.get("pt").toString();
			
			// Only ping, error and start events carry pingTime, added here unless the builder
			// already put one in.
			if (event.getName().equals("ping") || event.getName().equals("error") || event.getName().equals("start")) {
				if (!hasParam("pingTime", params)) {
					params.add(new BasicNameValuePair("pingTime", pingTime));
				}
			}
			
			params.add(new BasicNameValuePair("code", this.code));

			String host = this.sessionInfo.get("h").toString();
			
			String protocol = (this.content.isHttpsEnabled() ? "https" : "http");
			host = protocol + "://" + host + "/" + event.getName();
			
			new RequestTask(host).execute((NameValuePair[])params.toArray(new NameValuePair[0]));
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(e.getMessage());
		}
	}
	
	/**
	 * Flushes the queued events
	 * @param queue Queued events to flush
	 */
	@SuppressLint("NewApi")
	void flushQueue(List queue) {
		try {
			List<String> hosts = new ArrayList<String>();
			List<List> data = new ArrayList<List>();

			for(Iterator it = queue.iterator(); it.hasNext(); ) {
				TrackerEvent e = (TrackerEvent)it.next();
				
				List params = e.getParams();
				String pingTime = this.sessionInfo.get("pt").toString();
				
				if (e.getName().equals("ping")  || e.getName().equals("error") || e.getName().equals("start")) {
					if (!hasParam("pingTime", params)) {
						params.add(new BasicNameValuePair("pingTime", pingTime));
					}
				}
				
				params.add(new BasicNameValuePair("code", this.code));
				
				// Start events queued before the parse ended were built without cdnResult. Their
				// resource, duration and node fields are recomputed here from content and the
				// now-set cdnResult.
				if (e.getName().equals("start")) {
					int i;
					if (hasParam("resource", params)) {
						i = indexOfParam("resource", params);
						if (i != -1) {
							String url = this.content.getResource();

							if (this.content.isHlsParsingEnabled() && this.cdnResult != null) {
								url = this.cdnResult.getPlaylistUrl();
							}

							params.set(i, new BasicNameValuePair("resource", url));
						}
					}
					
					if (hasParam("duration", params)) {
						i = indexOfParam("duration", params);
						if (i != -1) {
							Map media = this.content.getMediaMetadata();
							// Without metadata the queued empty duration is left as it was.
							if (media != null) {
								String durationStr = (String)media.get("duration");
								int duration = 0;

								// As in sendStart, a non-numeric duration gives 0.
								try {
									if (durationStr != null && !durationStr.isEmpty() && Integer.parseInt(durationStr) > 0) {
										duration = Integer.parseInt(durationStr) / 1000;
									}
								} catch (NumberFormatException nfe) { }

								params.set(i, new BasicNameValuePair("duration", "" + duration));
							}
						}
					}
					
					String nodeHost = "";
			    	String nodeType = "";
			    	if (this.content.isCdnEnabled() && this.cdnResult != null) {
			    		if (this.resolver.getHostFound()) {
			    			nodeHost = this.cdnResult.getHost();
			    		}
			    		
			    		if (this.resolver.getTypeFound()) {
			    			nodeType = Integer.toString(this.cdnResult.getCdnType());
			    		}
			    	}

			    	// nodeHost and nodeType are replaced in place, or added if the event lacks
			    	// them.
			    	i = indexOfParam("nodeHost", params);
			    	if (i == -1) {
			    		params.add(new BasicNameValuePair("nodeHost", nodeHost));
			    	} else {
			    		params.set(i, new BasicNameValuePair("nodeHost", nodeHost));
			    	}
			    	
			    	i = indexOfParam("nodeType", params);
			    	if (i == -1) {
			    		params.add(new BasicNameValuePair("nodeType", nodeType));
			    	} else {
			    		params.set(i, new BasicNameValuePair("nodeType", nodeType));
			    	}
				}
				
				
				String host = this.sessionInfo.get("h").toString();
				String protocol = "http";
				
				if (this.content.isHttpsEnabled()) {
					protocol = "https";
				}
				
				host = protocol + "://" + host + "/" + e.getName();
				
				// hosts and data stay index-aligned, so entry k of each belongs to the same event.
				hosts.add(host);
				data.add(params);
			}
			new BatchRequestTask(hosts, data).execute();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(e.getMessage());
		}
	}
	
	/**
	 * Linear scan by name; each element must be a NameValuePair, or the cast throws.
	 */
	private boolean hasParam(String item, List data) {
		for(Iterator i = data.iterator(); i.hasNext(); ) {
			NameValuePair p = (NameValuePair)i.next();
			if (p.getName().equals(item)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first position whose name matches, or -1 if none does.
	 */
	private int indexOfParam(String name, List data) {
		for(int i = 0; i < data.size(); i++) {
			NameValuePair p = (NameValuePair)data.get(i);
			if (name.equals(p.getName())) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Builds the next code by appending or incrementing a numeric suffix
	 * @param code The current code
	 * @return The next code
	 */
	private String nextCode(String code) {
		String nextCode = code;
		
		try {
			if (nextCode != null) {
				boolean useUnderscore = true;
				int nextNumber = 0;

				// Looks at the last two characters. "abc" gives "bc", the digit parse fails, and
				// the result is "abc_1". "abc_1" gives "_1", so the underscore is kept and the
				// digit raised to "abc_2". "ab5" gives "ab_6", and "abc_9" gives "abc_10".
				// "abc_10" then gives "abc_10_1" because its last digit is 0. A code shorter than
				// two characters makes substring throw; the outer catch prints it and the code
				// comes back unchanged.
				String lastChars = nextCode.substring(nextCode.length() - 2);

				if (lastChars.charAt(0) == '_') {
					useUnderscore = false;
				}

				try {
					nextNumber = Integer.parseInt(lastChars.charAt(1) + "");
				} catch (Exception e) { }

				// A last character of 0 and a non-digit both count as no suffix yet.
				if (nextNumber == 0) {
					nextCode += "_1";
				} else {
					nextCode = nextCode.substring(0, nextCode.length() - 1);
					
					if (useUnderscore) {
						nextCode += "_";
					}
					
					nextNumber += 1;
					
					nextCode += nextNumber;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Logger.debug("New code => " + nextCode);
		
		return nextCode;
	}
	
	/**
	 * Must be called before startSession and before any send, since sendJoinTime, dispatch and
	 * flushQueue read the current content.
	 */
	public void setContent(MediaResource mediaResource) {
		this.content = mediaResource;
	}
}
