/*
 * One subtitle entry: its start and end times and its text, which is empty by default.
 */
package com.brivira.library.subtitle;

public class Caption
{
    public TimeCode startTime;
    public TimeCode endTime;
    public String text = "";
}
