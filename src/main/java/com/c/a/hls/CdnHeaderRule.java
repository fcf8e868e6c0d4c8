/*
 * Holds one header-matching rule: the response header to read, the regex applied to its value, and
 * a match type saying which capture groups give the CDN host and which give the cache type.
 */
package com.c.a.hls;

public class CdnHeaderRule
{
	public CdnHeaderRule( HeaderMatchType matchType, String headerName, String pattern )
	{
		setMatchType( matchType );
		setHeaderName( headerName );
		setPattern( pattern );
	}

	private HeaderMatchType matchType;
	private String headerName;
	private String pattern;

	public HeaderMatchType getMatchType()
	{
		return matchType;
	}

	public void setMatchType( HeaderMatchType matchType )
	{
		this.matchType = matchType;
	}

	public String getHeaderName()
	{
		return headerName;
	}

	public void setHeaderName( String headerName )
	{
		this.headerName = headerName;
	}

	public String getPattern()
	{
		return pattern;
	}

	public void setPattern( String pattern )
	{
		this.pattern = pattern;
	}
}
