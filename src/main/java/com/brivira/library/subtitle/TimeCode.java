/*
 * Converts a time string in one of three fixed layouts to milliseconds. The layout is chosen by
 * format name, ignoring case, and an unknown name leaves the value at 0.
 */
package com.brivira.library.subtitle;

public class TimeCode
{
    protected int millis;

    protected TimeCode(String format, String value)
    {
	if (format.equalsIgnoreCase("hh:mm:ss,ms"))
	{
	    // Fields sit at fixed offsets: "01:02:03,456" gives 3600000 + 120000 + 3000 + 456 =
	    // 3723456.
	    millis = (Integer.parseInt(value.substring(0, 2)) * 3600000
			+ Integer.parseInt(value.substring(3, 5)) * 60000 
			+ Integer.parseInt(value.substring(6, 8)) * 1000 
			+ Integer.parseInt(value.substring(9, 12)));
	}
	else if (format.equalsIgnoreCase("h:mm:ss.cs"))
	{
	    // The last two digits are hundredths, scaled by 10: "1:02:03.45" gives 3723450.
	    millis = (Integer.parseInt(value.substring(0, 1)) * 3600000 
		      + Integer.parseInt(value.substring(2, 4)) * 60000
		      + Integer.parseInt(value.substring(5, 7)) * 1000
		      + Integer.parseInt(value.substring(8, 10)) * 10);
	}
	else if (format.equalsIgnoreCase("h:m:s:f/fps"))
	{
	    String[] parts = value.split("/");
	    float fps = Float.parseFloat(parts[1]);
	    String[] fields = parts[0].split(":");
	    int h = Integer.parseInt(fields[0]);
	    int m = Integer.parseInt(fields[1]);
	    int s = Integer.parseInt(fields[2]);
	    int frames = Integer.parseInt(fields[3]);
	    // Frames become milliseconds by dividing by fps, e.g. 12 frames at 25 fps adds 480.
	    millis = ((int)(frames*1000/fps) + s*1000 + m*60000 + h*3600000);
	}
    }

    public int getMillis()
    {
	return millis;
    }
}
