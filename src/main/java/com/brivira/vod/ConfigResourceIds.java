/*
 * Holds four int identifiers, 2131099648 through 2131099651, three of them assigned in the static
 * block.
 */
package com.brivira.vod;

public final class ConfigResourceIds
{
	public static final int gtm_analytics = 2131099648;

	//Splash image
	public static final int splash_land;
	public static final int splash_port;
	public static final int splash_port_320;

	static
	{
		splash_land = 2131099649;
		splash_port = 2131099650;
		splash_port_320 = 2131099651;
	}
}
