/*
 * Pairs a CDN's header rules with the request headers to send when probing it. A null header map
 * becomes an empty one, so callers can iterate it without checks.
 */
package com.c.a.hls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CdnMatchConfig
{
	private List rules;
	private Map headers;
	
	public CdnMatchConfig( List rules, Map headers )
	{
		this.setRules( rules );
		this.setHeaders( headers != null ? headers : new HashMap( 0 ) );
	}

	public List getRules()
	{
		return rules;
	}

	public void setRules( List rules )
	{
		this.rules = rules;
	}

	public Map getHeaders()
	{
		return headers;
	}

	public void setHeaders( Map headers )
	{
		this.headers = headers;
	}
}
