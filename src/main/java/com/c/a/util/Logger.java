/*
 * Gates Android logging under one tag by severity against a static level. NONE, the default,
 * suppresses everything. ERROR messages print at any other level, INFO at INFO or DEBUG, and DEBUG
 * only at DEBUG.
 */
package com.c.a.util;

import android.util.Log;

public class Logger 
{
	private static LogLevel level = LogLevel.NONE;	
	private static final String LOG_TAG = "PLAYER_ANALYTICS_BASE";
	
	public static void setLevel( LogLevel logLevel )
	{
		Logger.level = logLevel;
	}
	
	public static void error( String errorMessage )
	{
		Logger.log( errorMessage, ERROR );
	}
	
	public static void info( String infoMessage )
	{
		Logger.log( infoMessage, INFO );
	}
	
	public static void debug( String debugMessage )
	{
		Logger.log( debugMessage, DEBUG );		
	}
	
	public static void error ( Exception exception)
	{
		Logger.log( Log.getStackTraceString(exception), ERROR );
	}
	
	private static void log( String message, int type )
	{
		if ( message == "" || Logger.level == LogLevel.NONE ) return;
		
		switch ( type )
		{
			case ERROR:
					Log.e( LOG_TAG, message );
				break;
			case INFO:
				if ( Logger.level == LogLevel.INFO || Logger.level == LogLevel.DEBUG )
				{
					Log.i( LOG_TAG, message );
				}
				break;
			case DEBUG:
				if ( Logger.level == LogLevel.DEBUG )
				{
					Log.d( LOG_TAG, message );
				}
				break;
		}
	}
	
	/**
	 * Severity codes for log, separate from LogLevel, which sets the threshold.
	 */
	private static final int ERROR = 0;
	private static final int INFO = 1;
	private static final int DEBUG = 2;
}
