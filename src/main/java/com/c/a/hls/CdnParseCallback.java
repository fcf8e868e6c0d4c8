/*
 * Receives the single result of a CDN parse, with the parser that produced it.
 */
package com.c.a.hls;

public interface CdnParseCallback
{
	public void onCdnResult( HlsCdnParser resourceParser, CdnResult result );
}
