/*
 * Carries the outcome of a parse, along with the parser that produced it. It holds the resolved
 * media or playlist URL, the detected host (empty when none was found) and a cache-type code (-1
 * when none was found).
 */
package com.c.a.hls;

public class CdnResult
{
	public CdnResult( HlsCdnParser parser, String playlistUrl, String host, int type )
	{
		this.parser = parser;
		this.setPlaylistUrl( playlistUrl );
		this.setHost( host );
		this.setCdnType( type );
	}

	private String playlistUrl;
	private String host;
	private int cdnType;

	final HlsCdnParser parser;
	
	public String getPlaylistUrl()
	{
		return playlistUrl;
	}

	public void setPlaylistUrl( String newPlaylistUrl )
	{
		this.playlistUrl = newPlaylistUrl;
	}

	public String getHost()
	{
		return host;
	}

	public void setHost( String newHost )
	{
		this.host = newHost;
	}

	public int getCdnType()
	{
		return cdnType;
	}

	public void setCdnType( int newCdnType )
	{
		this.cdnType = newCdnType;
	}
}
