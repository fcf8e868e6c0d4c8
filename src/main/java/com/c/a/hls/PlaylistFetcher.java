/*
 * Downloads a playlist on a background thread and passes its text to parsePlaylist on the main
 * thread. Lines are joined with \n and no trailing break. A non-200 response gives an empty
 * string, and an exception gives null. Empty or null text stops the chain here without calling
 * tryNextCdn, so that parse ends only when its timeout fires. Text that arrives after finish is
 * dropped.
 */
package com.c.a.hls;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class PlaylistFetcher 
	extends AsyncTask<String, String, String>
{
	final HlsCdnParser parser;
	private String url;

	PlaylistFetcher(HlsCdnParser parser) 
	{
		super();
		this.parser = parser;
	}

	@Override
	protected String doInBackground( String... inputUrl ) 
	{
		return fetchText( inputUrl );
	}
	
    @Override
    protected void onPostExecute( String responseData )
    {
    	onPlaylistFetched( responseData );
    }    
	
	protected String fetchText( String...inputUrl )
	{
		this.url = inputUrl[0];
		
		String text = "";
		
		try
		{
			URL url = new URL( this.url );
			
			HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
			
			if ( urlConnection.getResponseCode() == 200 )
			{
				BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream() ) );
						
				boolean firstLine = true;
				String line = null;
				while (( line = reader.readLine()) != null ) 
				{			
					if ( firstLine == true )
					{
						firstLine = false;
					}
					else
					{
						text += "\n";
					}
					
					text += line;
				}
			}
			
			urlConnection.disconnect();
		}
		catch ( Exception e )
		{
			text = null;
		}
    	
		return text;
	}
	
	protected void onPlaylistFetched( String playlistText )
	{
		if ( playlistText == null || playlistText.equals( "" ) )
		{
			return;
		}
		
		if ( parser.finished == false )
		{
			parser.parsePlaylist( playlistText, this.url );
		}
	}
}
