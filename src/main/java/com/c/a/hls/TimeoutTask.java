/*
 * Ends a parse when the deadline posted by parse elapses, reporting whatever has been found so
 * far.
 */
package com.c.a.hls;

import android.util.Log;

class TimeoutTask implements Runnable
{
	final HlsCdnParser parser;
	
	TimeoutTask( HlsCdnParser parser )
	{
		this.parser = parser;
	}

	@Override
	public void run()
	{
		Log.d( "hls cdn parse", "timeout" );
		parser.finish();
	}
	
}
