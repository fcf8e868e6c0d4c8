/*
 * Selects which regex groups of a header rule give the host and the cache type.
 */
package com.c.a.hls;

public enum HeaderMatchType
{
	kHeaderHost,
	kHeaderType,
	kHeaderHostAndType,
	kHeaderTypeAndHost
}
