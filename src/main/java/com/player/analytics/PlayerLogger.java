/*
 * Static gate in front of android.util.Log under one tag: errors always print, info prints at INFO
 * or DEBUG level, and debug only at DEBUG. setLogLevel also passes the level to the shared Logger.
 */
package com.player.analytics;

import android.util.Log;

import com.c.a.util.LogLevel;
import com.c.a.util.Logger;

public class PlayerLogger {
	
	private static LogLevel level = LogLevel.INFO;
	public static void setLogLevel(LogLevel _level){
		level = _level;
		Logger.setLevel(_level);
	}
	
	public static void logError(String msg){
		writeLog(msg, Log.ERROR);
	}
	
	public static void logException(Exception e){
		writeLog(Log.getStackTraceString(e), Log.ERROR);
	}
	
	public static void logInfo(String msg){
		writeLog(msg, Log.INFO);
	}
	
	public static void logDebug(String msg){
		writeLog(msg, Log.DEBUG);
	}
	
	private static void writeLog(String msg, int logLevel){
		// At a level other than INFO or DEBUG, only errors print.
		switch(logLevel){
		case Log.DEBUG: 
			if(level == LogLevel.DEBUG)
				Log.d("PLAYBACK_MONITOR_EXO", msg);
			break;
		case Log.ERROR: 
				Log.e("PLAYBACK_MONITOR_EXO", msg);
			break;
		case Log.INFO: 
			if(level == LogLevel.INFO || level == LogLevel.DEBUG)
				Log.i("PLAYBACK_MONITOR_EXO", msg);
			break;
		}
	}
	
}
