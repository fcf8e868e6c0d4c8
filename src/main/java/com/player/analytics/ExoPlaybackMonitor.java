package com.player.analytics;

import android.content.Context;

import com.player.analytics.player.PlayerProxyFactory;

import java.util.Map;

/**
* Facade class for a single instance.
*/
public class ExoPlaybackMonitor extends PlaybackMonitor {

	private final String pluginVersion;
	
	protected ExoPlaybackMonitor(String account, String userName, Context context, Map appPlugins, boolean analytics, boolean smartSwitch) {
		super(account, userName, context, appPlugins, analytics, smartSwitch);
		pluginVersion = "4.0.6_android_exo";
		version = pluginVersion;
	}

	/**
	 * Account, userName and context are required. Calling it again replaces the previous instance
	 * without stopping it.
	 */
	public static void initialize(String account, String userName,
								  	 Context context, Map appPlugins, boolean enableAnalytics, boolean enableSmartSwitch
	){
		if (account == null || userName == null){
			throw new IllegalArgumentException("Both account and username are mandatory");
		}

		if(context == null){
			throw new IllegalArgumentException("Context is mandatory");
		}

		instance = new ExoPlaybackMonitor(account, userName, context, appPlugins, enableAnalytics, enableSmartSwitch);
	}

	public static boolean isInitialized(){
		return instance != null;
	}

	public static void beginSession(Object player,MediaResource resource){

		// Throws an IllegalAccessError, an Error rather than an exception, when initialize() has
		// not been called.
		if(instance == null)
			throw new IllegalAccessError("Instance has to be initialized first");

		instance.startSession(player, resource, new PlayerProxyFactory());
	}

	public static void stopSession(){
		PlayerLogger.logDebug("Stop session");
		if(instance != null)
			instance.stop();
		else
			PlayerLogger.logError("Couldn't stop session: Instance has to be initialized first");
	}

	public static void restartSession(){
		PlayerLogger.logDebug("Restart session");
		if(instance != null)
			instance.restart();
		else
			PlayerLogger.logError("Couldn't restart session: Instance has to be initialized first");
	}


	/**
	 * Sends the value of a custom param, do this before startSession
	 *
	 * @param key The name of the custom param(ex:"1", "2", "user_age", ...)
	 * @param data The value of the custom param(ex:"321", "male", "37", ...)
	 */
	public static void setGlobalExtraParam(String key, String data) {
		// Throws NullPointerException before initialize(). The param is kept for the sessions
		// that follow.
		instance.setExtraParam(key, data);
	}

	/**
	 * Sets the bitrate of the current media
	 *
	 * @param data The value of the quality bitrate from media
	 */
	public static void setGlobalBitrate(double data) {
		// Throws NullPointerException before initialize(). Values of zero or below are stored as
		// -1.
		instance.setBitrate(data);
	}
}
