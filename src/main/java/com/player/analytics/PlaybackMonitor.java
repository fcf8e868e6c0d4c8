/*
 * Holds the central state of a playback analytics session, shared through its fields with every
 * listener in the package. The constructor reads feature flags and plugin configs. startSession
 * swaps in the new resource, creates a streamer through the factory, applies the stored extra
 * params and, when analytics is on, registers the twelve listeners and starts the analytics
 * session. It then calls configure(null), which builds the smart-switch balancer, concurrency
 * checker and resume monitor before the streamer starts. stop() tears these down, and restart()
 * restarts a streamer whose session is no longer valid.
 */
package com.player.analytics;

import android.content.Context;

import com.c.a.concurrency.ConcurrencyChecker;
import com.c.a.concurrency.ConcurrencyConfig;
import com.c.a.tracking.Analytics;
import com.c.a.util.Logger;
import com.player.analytics.resume.ResumeConfiguration;
import com.player.analytics.resume.ResumeMonitor;
import com.player.analytics.smartswitch.SmartSwitchManager;
import com.player.analytics.smartswitch.SwitchConfig;
import com.player.analytics.player.ErrorListener;
import com.player.analytics.player.EventDispatcher;
import com.player.analytics.player.IdleListener;
import com.player.analytics.player.JoinListener;
import com.player.analytics.player.PauseListener;
import com.player.analytics.player.PropertyListener;
import com.player.analytics.player.RangeListener;
import com.player.analytics.player.ResumeListener;
import com.player.analytics.player.SpanListener;
import com.player.analytics.player.StallListener;
import com.player.analytics.player.StartListener;
import com.player.analytics.player.StreamMonitor;
import com.player.analytics.player.TickListener;
import com.player.analytics.player.WindowListener;

import java.util.HashMap;
import java.util.Map;

public class PlaybackMonitor {

	/**
	 * Version string set by a subclass constructor and returned by getVersion().
	 */
	protected static String version;
	/**
	 * Set by ExoPlaybackMonitor.initialize(). All its static entry points act on this one instance.
	 */
	protected static PlaybackMonitor instance = null;

	/**
	 * Created in configure() or on the start event; stopped, released and nulled by stop().
	 */
	protected ResumeMonitor resume;
	protected Analytics analytics;
	protected ConcurrencyChecker concurrency;
	/**
	 * Built in configure() only while smart switch is both active and enabled; the listeners check
	 * it for null.
	 */
	protected SmartSwitchManager balancer;
	/**
	 * Replaced on each startSession; the previous one is stopped first.
	 */
	protected StreamMonitor streamer;
	/**
	 * The current session's resource; startSession may carry the bitrate over from the previous
	 * resource when the URL is the same.
	 */
	protected MediaResource resource;

	//Config attributes
	protected boolean analyticsEnabled = true;
	protected boolean smartSwitchEnabled = true;
	protected boolean resumeEnabled = true;
	protected boolean concurrencyEnabled = true;

	/**
	 * Passed as the last argument of every start report.
	 */
	protected boolean startResumed = false;

	protected String account;
	protected String username;
	protected Context context;

	/**
	 * Read by AdListener; ad events are forwarded only while this is true.
	 */
	boolean adsInProgress;
	/**
	 * The pause and resume listeners toggle paused so that each report fires once per pause;
	 * smartSwitchActive means a smart-switch config is in hand and the feature is on.
	 */
	protected boolean paused = false, smartSwitchActive = false;
	protected ResumeConfiguration resumeConfig;
	protected SwitchConfig smartSwitchConfig;
	protected ConcurrencyConfig concurrencyConfig;
	
	/** Custom params, given to each session's resource */
	private Map extraParams = new HashMap();

	/**
	 * Resume and concurrency follow enableAnalytics. A plugin map without a smart-switch config
	 * turns smart switch off entirely, and a value of the wrong type is logged and leaves the
	 * defaults.
	 */
	protected PlaybackMonitor(String account, String username, Context context, Map appPlugins, boolean enableAnalytics, boolean enableSmartSwitch){
		super();

		Logger.info("Creating new pass for " + account + " - " + username);

		this.account = account;
		this.username = username;
		this.context = context;

		analytics = Analytics.getInstance();
		this.analyticsEnabled = enableAnalytics;
		this.smartSwitchEnabled = enableSmartSwitch;

		if (enableAnalytics) {
			resumeEnabled = true;
			concurrencyEnabled = true;
		} else {
			resumeEnabled = false;
			concurrencyEnabled = false;
		}
		if (appPlugins != null) {
			try{
				SwitchConfig aux = (SwitchConfig) appPlugins.get("smartSwitch_CONFIG");
				// A missing config disables the feature even when enableSmartSwitch was true, and
				// configure() cannot turn it back on, because that also needs smartSwitchEnabled.
				if(aux == null){
					smartSwitchActive = false;
					smartSwitchEnabled = false;
				}
				else if (smartSwitchEnabled) {
					smartSwitchActive = true;
					smartSwitchConfig = aux;
				}
			}catch(Exception e){
				Logger.error(e);
				Logger.debug("smartSwitch configuration is not instance of YouboraSmartSwitchConfiguration");
			}
			try{
				ConcurrencyConfig aux = (ConcurrencyConfig) appPlugins.get("CONCURRENCY_CONFIG");
				if(aux != null && concurrencyEnabled)
					concurrencyConfig = aux;
			}catch(Exception e){
				Logger.error(e);
				Logger.debug("Concurrency configuration is not instance of YouboraConcurrencyConfiguration");
			}
			try{
				ResumeConfiguration aux = (ResumeConfiguration) appPlugins.get("RESUME_CONFIG");
				if(aux != null && resumeEnabled)
					resumeConfig = aux;
			}catch(Exception e){
				Logger.error(e);
				Logger.debug("Resume configuration is not instance of YouboraResumeConfiguration");
			}
		}
	}

	protected void logEnabledModules() {
		String log = "Enabled modules: ";
		if (analyticsEnabled)
			log += " analytics, ";
		if (smartSwitchEnabled)
			log += " smartSwitch, ";
		if (resumeEnabled)
			log += " resume, ";
		if (concurrencyEnabled)
			log += " concurrency, ";
		Logger.info(log);
	}

	/**
	 * startSession calls this with null, so only the build steps below run then; with a map, the
	 * configs are replaced first. The build steps need streamer and resource, which startSession
	 * sets beforehand.
	 */
	public void configure(Map appPlugins) {
		if(appPlugins != null){
			try{
				SwitchConfig aux = (SwitchConfig) appPlugins.get("smartSwitch_CONFIG");
				// This tests the config stored earlier, not aux; a map without one keeps the stored
				// config.
				if (smartSwitchConfig != null && smartSwitchEnabled)
					smartSwitchActive = true;
				if (aux != null)
					smartSwitchConfig = aux;
			}catch(Exception e){
				Logger.error(e);
				Logger.debug("smartSwitch configuration is not instance of YouborasmartSwitchConfiguration");
			}
			try{
				ConcurrencyConfig aux = (ConcurrencyConfig) appPlugins.get("CONCURRENCY_CONFIG");
				if(aux != null && concurrencyEnabled)
					concurrencyConfig = aux;
			}catch(Exception e){
				Logger.error(e);
				Logger.debug("Concurrency configuration is not instance of YouboraConcurrencyConfiguration");
			}
			try{
				ResumeConfiguration aux = (ResumeConfiguration) appPlugins.get("RESUME_CONFIG");
				if(aux != null && resumeEnabled)
					resumeConfig = aux;
			}catch(Exception e){
				Logger.error(e);
				Logger.debug("Resume configuration is not instance of YouboraResumeConfiguration");
			}
		}

		// Each call builds a new balancer and switches the resource at once; with analytics off,
		// this is the only module that can be built.
		if (smartSwitchActive && smartSwitchEnabled) {
			balancer = new SmartSwitchManager(this.account, smartSwitchConfig, resource);
			smartSwitchActive = true;
			balancer.switchResource(resource, this.streamer, this.context);
		}

		if (concurrencyConfig != null && concurrencyEnabled) {
			concurrency = new ConcurrencyChecker(this.concurrencyConfig);
		}

		// The resume monitor is started here; PlaybackStartListener creates one if none exists.
		if (resumeConfig != null && resumeEnabled){
			resume = new ResumeMonitor(resumeConfig, this.streamer);
			resume.start();
		}
	}

	/**
	 * Stops the streamer (errors are logged and swallowed), stops and clears the concurrency and
	 * resume modules, then disables analytics; the resource and streamer stay in place so
	 * restart() can reuse them.
	 */
	protected void stop(){

		if(streamer != null)
			try {
				streamer.stop();
			} catch (Exception e) {
				Logger.error(e);
			}
		if (concurrency!=null && concurrencyEnabled) {
			Logger.debug("Stop concurrency");
			concurrency.stop();
			concurrency = null;
		}
		if (resume!= null && resumeEnabled) {
			Logger.debug("Stop resume");
			resume.stop();
			resume.release();
			resume = null;
		}
		analytics.setEnabled(false);
	}

	protected void restart(){
		// Goes on only with an existing streamer whose isEnabled() is false.
		if(streamer == null || (streamer != null && streamer.isEnabled())) {
			Logger.info("Called restartSession, but streamer is null or its session is valid");
			return;
		}

		try {
			// Takes a new analytics code and leaves analytics disabled before the streamer starts
			// again; with analytics off, the code is renewed but the streamer is not restarted.
			analytics.updateCode();
			analytics.setEnabled(false);
			if(analyticsEnabled)
				streamer.start();
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Wires each listener to its matching slot on the dispatcher; an exception is logged and
	 * leaves the later slots unset.
	 */
	protected void setupListeners(EventDispatcher player) {
		try{
			if (player != null) {
				player.setStartListener(startListener);
				player.setJoinListener(joinListener);
				player.setPauseListener(pauseListener);
				player.setResumeListener(resumeListener);
				player.setErrorListener(bitrateListener);
				player.setSpanListener(bufferUnderrunListener);
				player.setStallListener(stopListener);
				player.setPropertyListener(errorListener);
				player.setTickListener(pingListener);
				player.setWindowListener(seekListener);
				player.setRangeListener(adListener);
				player.setIdleListener(completeListener);
				Logger.debug("setupListeners complete");
			}
		}catch(Exception e){
			Logger.debug("setupListeners failed");
			Logger.error(e);
		}
	}

	/**
	 * The listeners are built once per monitor and reused across sessions; each holds this monitor
	 * and reads its fields at the time of the event.
	 */
	private StartListener startListener = new PlaybackStartListener(this);

	private JoinListener joinListener = new PlaybackJoinListener(this);

	private PauseListener pauseListener = new PlaybackPauseListener(this);

	private ResumeListener resumeListener = new PlaybackResumeListener(this);

	//	NOT USED
	@Deprecated
	private ErrorListener bitrateListener = new BitrateListener(this);

	private SpanListener bufferUnderrunListener = new BufferUnderrunListener(this);

	private RangeListener adListener = new AdListener(this);

	private WindowListener seekListener = new SeekListener(this);

	private StallListener stopListener = new StopListener(this);

	private PropertyListener errorListener = new PlaybackErrorListener(this);

	private TickListener pingListener = new PingListener(this);

	private IdleListener completeListener = new CompleteListener(this);

	/**
	 * Needs a non-null resource, else it throws IllegalArgumentException. The order matters: the
	 * resource is set before analytics.setContent and the factory call, and the streamer exists
	 * before configure() uses it.
	 */
	protected void startSession(Object player, MediaResource resource, StreamerFactory factory){

		if(resource == null)
			throw new IllegalArgumentException("Metadata is mandatory");

		if(this.resource != null){
			String currentUrl = this.resource.getResource(),
					newUrl = resource.getResource();

			// Same URL as the previous resource: a stored bitrate such as "-1.0" is parsed and set
			// again on the new resource, so a reload keeps it.
			if(currentUrl!=null && currentUrl.equals(newUrl)){
				// Only a stored bitrate is kept: getBitrate gives "" when there is no metadata and
				// null when there is no key.
				String bitrate = this.resource.getBitrate();
				if(bitrate != null && !bitrate.isEmpty())
					resource.setBitrate(Double.parseDouble(bitrate));
			}	}

		this.resource = resource;
		Logger.info(this.resource.toString());
		analytics.setContent(this.resource);
		try {

			if(streamer != null)
				streamer.stop();

			// An IllegalArgumentException from here to the listener setup ends startSession with
			// no session; other exceptions propagate.
			streamer = factory.createStreamer(player, this.resource);
			this.resource.setStreamerType(streamer.getPlayerType());
			for (Object key : extraParams.keySet())
				streamer.setParam((String) key, (String) extraParams.get(key));
			if (analyticsEnabled) {
				setupListeners(streamer);
			}
			if (smartSwitchEnabled && smartSwitchConfig != null && !smartSwitchConfig.isLive()) {
				streamer.disableCallbacks();
			}
		} catch (IllegalArgumentException e) {
			Logger.error(e);
			// Without a streamer for this player there is no session; the stopped one stays stopped.
			streamer = null;
			return;
		}

		if (analyticsEnabled) {
			analytics.startSession(account, null);
		}
		logEnabledModules();
		configure(null);

		// The streamer starts last, after all modules are built.
		streamer.startStreamer();
	}

	public static String getVersion() {
		return version;
	}
	
	/**
	 * Sends the value of a custom param, do this before startSession
	 * @param key The name of the custom param(ej:"1", "2", "user_age", ...)
	 * @param data The value of the custom param(ej:"321", "male", "37", ...)
	 */
	public void setExtraParam(String key, String data) {
		// Kept for every session started from now on; a session under way takes it at once.
		extraParams.put(key, data);
		if(streamer != null)
			this.streamer.setParam(key, data);
	}
	
	/**
	 * Ignored without a resource. Positive values are stored as given; zero or a negative value
	 * becomes -1, stored as "-1.0"; NaN matches neither test and is dropped.
	 */
	public void setBitrate(double data) {
		if(resource != null) {
			if (data > 0) {
				resource.setBitrate(data);
			} else if (data <= 0) {
				resource.setBitrate(-1);
			}
		}
	}

}
