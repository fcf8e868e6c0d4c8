/*
 * Declares a final class with no members, so nothing is defined in it.
 */
package com.brivira.vod;

public final class Constants {
}
