/*
 * Logging thresholds, from most verbose to silent; NONE turns logging off.
 */
package com.c.a.util;

public enum LogLevel 
{
	DEBUG, INFO, ERROR, NONE
}
