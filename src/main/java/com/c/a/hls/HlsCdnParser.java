/*
 * Finds which CDN serves an HLS stream and whether the request was a cache hit. parse posts a
 * timeout and calls parsePlaylist, which follows nested playlists until it reaches a media URL.
 * tryNextCdn then probes CDNs in queue order, using a HeaderFetcher or a cached response.
 * matchHeaders extracts host and type with each CDN's rules. Every path ends in finish, which
 * reports to the callback only once.
 */
package com.c.a.hls;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class HlsCdnParser
{
	private Map cdnConfigs;

	private Handler handler;
	private Runnable timeoutTask;

	private CdnParseCallback callback;
	private boolean hlsParsingEnabled;
	private Pattern playlistPattern;

	private boolean cdnEnabled;
	private List cdnQueue;
	private String playlistUrl;

	private String host;
	private int cdnType;

	public HlsCdnParser( boolean hlsParsingEnabled, boolean cdnEnabled, List cdnQueue	)
	{
		this.hlsParsingEnabled = hlsParsingEnabled;
		this.cdnEnabled = cdnEnabled;
		this.host = null;
		this.cdnType = -1;
		this.finished = false;

		// An empty or null queue falls back to the four built-in CDNs. A supplied list is used as
		// is and is consumed by tryNextCdn.
		if ( cdnQueue != null && cdnQueue.size() > 0 )
			this.cdnQueue = cdnQueue;
		else
		{
			String[] array = { "Level3", "Akamai", "Highwinds", "Fastly" };
			this.cdnQueue = new ArrayList( Arrays.asList( array ) );
		}

		handler = new Handler( Looper.getMainLooper() );
		timeoutTask = new TimeoutTask( this );
		// Captures the first whitespace-free token ending in .m3u8, .m3u, .ts or .mp4, plus any
		// query string or trailing line break; group 2 is the extension.
		playlistPattern = Pattern.compile( "(\\S*?(\\.m3u8|\\.m3u|\\.ts|\\.mp4)(?:\\?\\S*|\\n|\\r|$))", Pattern.CASE_INSENSITIVE );

		cachedHeaderMaps = new ArrayList();
		cachedResponseHeaders = new ArrayList();
		
		hostFound = false;
		typeFound = false;
	
		buildCdnConfigs();
	}
	
	public void parse( String url, double timeout, CdnParseCallback callback )
	{
		Log.d( "hls cdn parse", "start" );
		// timeout is in seconds, and zero or less becomes 3, so 1.5 posts the task 1500 ms ahead.
		if ( timeout <= 0 )
		{
			timeout = 3;
		}

		this.callback = callback;

		handler.postDelayed( timeoutTask, (long)( timeout * 1000 ) );
		
		parsePlaylist( url, null );
	}
	
	void parsePlaylist( String playlist, String playlistUrl )
	{
		/* without playlist parsing, match the CDN on the given resource directly */
		if ( hlsParsingEnabled == false )
		{
			this.playlistUrl = playlist;
			tryNextCdn();
			return;
		}
		
		Matcher matcher = playlistPattern.matcher( playlist );
		
		if ( matcher.find() )
		{
			MatchResult result = matcher.toMatchResult();
			String url = result.group( 1 );
			String fileExtension = result.group( 2 );

			if ( url == null || fileExtension == null )
			{
				this.playlistUrl = url;
				tryNextCdn();
				return;
			}
			
			/* clean out any white space and/or control characters */
			url = url.trim();
			
			/* if given a relative url, resolve it against the playlist's location (a path from the root against its host) */
			if ( url.toLowerCase().startsWith( "http" ) == false )
			{
				// With a playlist URL ending in /a/master.m3u8, a root path /x.ts is prefixed with
				// only the scheme and host, while low/i.m3u8 is appended after /a/.
				if ( url.startsWith( "/" ) )
					url = playlistUrl.substring( 0, playlistUrl.indexOf( '/', playlistUrl.indexOf( "//" ) + 2 ) ) + url;
				else
					url = playlistUrl.substring( 0, playlistUrl.lastIndexOf( '/' ) + 1 ) + url;
			}
				
			// Nested playlists are fetched and fed back into parsePlaylist; a segment or media
			// file ends the descent and becomes the URL to probe.
			if ( fileExtension.endsWith( "m3u8" ) || fileExtension.endsWith( "m3u" ) )
			{
				new PlaylistFetcher( this ).execute( url );	
			}
			else
			{
				this.playlistUrl = url;
				tryNextCdn();
			}
		}
		else
		{
			this.playlistUrl = playlist;
			tryNextCdn();
		}
	}
	
	final void tryNextCdn()
	{
		// Stops when probing is off, when both a host and a cache type are known, or when every
		// queued CDN has been tried.
		if ( cdnEnabled == false || ( host != null && cdnType != -1 ) || cdnQueue.size() == 0 )
		{
			finish();
			return;
		}
		
		// The head of the queue is removed before probing, so each CDN is tried at most once and
		// names without a config are skipped by recursion.
		String cdnName = (String)cdnQueue.get( 0 );
		cdnQueue.remove( 0 );
		
		Log.d("hls cdn parse", "matching with cdn: " + cdnName);
		
		CdnMatchConfig config = (CdnMatchConfig)cdnConfigs.get( cdnName );
		if ( config == null )
		{
			tryNextCdn();
			return;
		}
		
		Map requestHeadersDict = config.getHeaders();
		// Responses are cached by equality of request-header maps. Highwinds and Fastly both send
		// an empty map, so after a 200 for one, the other reuses that response instead of making a
		// new request.
		if ( cachedHeaderMaps.contains( requestHeadersDict ) )
		{
			Log.d( "hls cdn parse", "using previous request response" );
			int index = cachedHeaderMaps.indexOf( requestHeadersDict );
			matchHeaders( config.getRules(), (Map)cachedResponseHeaders.get( index ) );			
		}
		else
		{
			Log.d( "hls cdn parse", "new request" );
			new HeaderFetcher( this ).execute( playlistUrl, config );
		}
	}
	
	/**
	 * Parallel lists: index i of each holds a request-header map and the response headers it
	 * produced. HeaderFetcher appends to them under this object's lock.
	 */
	List cachedHeaderMaps;
	List cachedResponseHeaders;

	private boolean hostFound;
	private boolean typeFound;
	
	boolean finished;
	
	final synchronized void finish()
	{
		if ( finished == false )
		{
			finished = true;
			
			handler.removeCallbacks( timeoutTask );
			handler = null;
			
			// With both features off, any later tryNextCdn or parsePlaylist call from an in-flight
			// fetch falls straight through to this method, where the finished check stops it.
			cdnEnabled = false;
			hlsParsingEnabled = false;
			
			cachedResponseHeaders.clear();
			cachedHeaderMaps.clear();
			
			Log.d("hls cdn parse", "done");
			// Host and type are reported only if some rule set them; otherwise the host is empty
			// and the type is -1.
			callback.onCdnResult(
					this,
					new CdnResult(
							this,
							playlistUrl,
							getHostFound() ? host : "",
							getTypeFound() ? cdnType : -1 ) );
		}
	}
	
	private void buildCdnConfigs()
	{
		this.cdnConfigs = new HashMap( this.cdnQueue.size() );
		
		for ( String name : (List<String>)this.cdnQueue )
		{
			List rules = new ArrayList();
			Map requestHeaders;
			
			switch ( name )
			{
				case "Level3":
					// Example: an X-WR-DIAG value of Host:edge1 Type:TCP_HIT gives host edge1 and
					// type 1.
					rules.add( new CdnHeaderRule( HeaderMatchType.kHeaderHostAndType, "X-WR-DIAG", "Host:(.+)\\sType:(.+)" ) );
					requestHeaders = new HashMap(1);
					requestHeaders.put( "X-WR-DIAG", "host" );
					break;
				case "Akamai":
					// Example: an X-Cache value of TCP_MISS from x (y/z) tail gives type 2 from
					// group 1 and host z from group 2.
					rules.add( new CdnHeaderRule( HeaderMatchType.kHeaderTypeAndHost, "X-Cache", "(.+)\\sfrom\\s.+\\(.+\\/(.+)\\).+" ) );
					requestHeaders = new HashMap(1);
					requestHeaders.put( "Pragma", "akamai-x-cache-on" );
					break;
				case "Highwinds":
					rules.add( new CdnHeaderRule( HeaderMatchType.kHeaderHostAndType, "X-HW", ".+,[0-9]+\\.(.+)\\.(.+)" ) );
					requestHeaders = null;
					break;
				case "Fastly":
					rules.add( new CdnHeaderRule( HeaderMatchType.kHeaderHost, "X-Served-By", "([^,\\s]+)$" ) );
					rules.add( new CdnHeaderRule( HeaderMatchType.kHeaderType, "X-Cache", "([^,\\s]+)$" ) );
					requestHeaders = null;
					break;
				default:
					rules = null;
					requestHeaders = null;
					Log.d( "ResourceParser", "CDN name unknown: " + name );
					break;
			}			
			
			if ( rules != null )
			{
				this.cdnConfigs.put( name, new CdnMatchConfig( rules, requestHeaders ));
			}
		}
	}

	void matchHeaders( List rules, Map headers )
	{
		if ( rules == null || rules.size() == 0 )
		{
			tryNextCdn();
			return;
		}
		
		boolean error = false;
		Pattern regex = null;
		// Rules run in order, and any failure abandons this CDN for the next. Fields set by
		// earlier rules of the same CDN are kept, so a Fastly host survives a missing X-Cache.
		for ( CdnHeaderRule rule : (List<CdnHeaderRule>)rules )
		{
			try 
			{
				regex = Pattern.compile( rule.getPattern(), Pattern.CASE_INSENSITIVE );
			}
			catch ( PatternSyntaxException syntaxException )
			{
				Log.d( "ResourceParser", "error compiling regex: " + rule.getPattern() );
				error = true;
			}
			
			if ( error )
			{
				tryNextCdn();
				return;
			}
						
			List values = (List)headers.get( rule.getHeaderName() );
			if ( values == null || values.size() == 0 )
			{
				tryNextCdn();
				return;
			}
			
			String headerValue = (String)values.get( values.size() - 1 );
			if ( headerValue == null || "".equals( headerValue ) )
			{
				tryNextCdn();
				return;
			}
							
			Matcher matcher = regex.matcher( headerValue );
			// A rule passes only if its pattern matches the whole value.
			if ( !matcher.matches() )
			{
				matcher.find();
				if ( !matcher.matches() )
				{
					// Invalid header
					tryNextCdn();
					return;
				}
			}
			
			String value1 = matcher.group( 1 );
			if ( value1 == null || "".equals( value1 ))
			{
				tryNextCdn();
				return;
			}
			
			switch ( rule.getMatchType() )
			{
				case kHeaderHost:
					host = value1;
					hostFound = true;
					Log.d( "ResourceParser", "Host found: " + host );
					break;
				case kHeaderType:
					// Unknown statuses map to 0, so any matched type makes cdnType non-negative
					// and satisfies the stop test in tryNextCdn.
					cdnType = parseCacheStatus( value1 );
					typeFound = true;
					Log.d( "ResourceParser", "Type found: " + Integer.toString( cdnType ) );
					break;
				case kHeaderTypeAndHost:
				case kHeaderHostAndType:
					String value2 = matcher.group( 2 );
					if ( value2 == null || "".equals( value2 ) )
					{
						tryNextCdn();
						return;
					}
					
					// Host-and-type takes the host from group 1 and the type from group 2;
					// type-and-host takes them the other way round.
					if ( rule.getMatchType() == HeaderMatchType.kHeaderHostAndType )
					{
						host = value1;
						cdnType = parseCacheStatus( value2 );						
					}
					else
					{
						host = value2;
						cdnType = parseCacheStatus( value1 );
					}
					hostFound = true;
					typeFound = true;
					Log.d( "ResourceParser", "Host found: " + host );
					Log.d( "ResourceParser", "Type found: " + Integer.toString( cdnType ) );
					break;
			}
		}
		
		tryNextCdn();
	}

	private int parseCacheStatus( String status )
	{
		// Codes are exact and case-sensitive: 1 hit, 2 miss, 3 memory hit, 4 IMS hit, and 0 for
		// anything else or null.
		int intStatus = 0;

		if ( status != null )
		{
			switch ( status )
			{
				case "TCP_HIT":
				case "HIT":
				case "c":
					intStatus = 1;
					break;
				case "TCP_MISS":
				case "MISS":
				case "p":
					intStatus = 2;
					break;
				case "TCP_MEM_HIT":
					intStatus = 3;
					break;
				case "TCP_IMS_HIT":
					intStatus = 4;
					break;
				default:
					intStatus = 0;
					break;
			}
		}

		return intStatus;
	}
	
	public boolean getHostFound()
	{
		return hostFound;
	}
	
	public boolean getTypeFound()
	{
		return typeFound;
	}
}
