/*
 * Probes one CDN on a background thread by sending a HEAD request for the resolved URL with that
 * CDN's request headers. The header fields of a 200 response are cached in the parser, paired with
 * the request headers that produced them. They are then handed back on the main thread to the
 * parser's header matching. Any other status, or an exception, instead moves the parser on to the
 * next CDN. Results that arrive after the parser has finished are dropped.
 */
package com.c.a.hls;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

class HeaderFetcher 
	extends AsyncTask<Object, String, Map>
{
	final HlsCdnParser parser;
	
	HeaderFetcher( HlsCdnParser parser ) 
	{
		super();
		this.parser = parser;
	}

	@Override
	protected Map doInBackground( Object... params ) 
	{
		return fetchHeaders( params );
	}
	
    @Override
    protected void onPostExecute( Map responseHeaders )
    {
    	onHeadersFetched( responseHeaders );
    }    
	
	private String url;
	private CdnMatchConfig config;

	protected Map fetchHeaders( Object...inputs )
	{
		// Inputs must be the URL string followed by the CdnMatchConfig, in the order tryNextCdn
		// passes them.
		this.url = (String)inputs[0];
		this.config = (CdnMatchConfig)inputs[1];
		Map requestHeaders = config.getHeaders();

		Map responseHeaders = null;
		
		try
		{
			URL url = new URL( this.url );
			
			HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
			urlConnection.setRequestMethod( "HEAD" );
			for ( Object object: requestHeaders.entrySet() ) 
			{
				Map.Entry entry = (Map.Entry)object;
				urlConnection.setRequestProperty( (String)entry.getKey(), (String)entry.getValue() );
			}
			
			if ( urlConnection.getResponseCode() == 200 )
			{				
				responseHeaders = urlConnection.getHeaderFields();
				
				// Appended from the background thread to the parser's plain lists, under the lock
				// that finish holds while it clears them.
				synchronized ( parser )
				{
					parser.cachedHeaderMaps.add( requestHeaders );
					parser.cachedResponseHeaders.add( responseHeaders );
				}
			}
			
			urlConnection.disconnect();
		}
		catch( Exception e )
		{
			responseHeaders = null;
		}
		
		return responseHeaders;
	}
	
	protected void onHeadersFetched( Map responseHeaders )
	{
		if ( parser.finished == false )
		{
			if ( responseHeaders == null )
			{
				parser.tryNextCdn();
			}
			else
			{
				parser.matchHeaders( config.getRules(), responseHeaders );
			}
		}
	}
}
