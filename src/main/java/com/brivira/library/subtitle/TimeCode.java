package com.brivira.library.subtitle;

public class TimeCode
{
    protected int millis;

    protected TimeCode(String paramString1, String paramString2)
    {
	// A format string matching none of the branches leaves millis at 0.
	if (paramString1.equalsIgnoreCase("hh:mm:ss,ms"))
	{
	    // "01:02:03,450" gives 3600000 + 120000 + 3000 + 450 = 3723450.
	    millis = (Integer.parseInt(paramString2.substring(0, 2)) * 3600000
			+ Integer.parseInt(paramString2.substring(3, 5)) * 60000 
			+ Integer.parseInt(paramString2.substring(6, 8)) * 1000 
			+ Integer.parseInt(paramString2.substring(9, 12)));
	}
	else if (paramString1.equalsIgnoreCase("h:mm:ss.cs"))
	{
	    // One hour digit and centiseconds: "1:02:03.45" gives 3600000 + 120000 + 3000 + 450 =
	    // 3723450.
	    millis = (Integer.parseInt(paramString2.substring(0, 1)) * 3600000 
		      + Integer.parseInt(paramString2.substring(2, 4)) * 60000
		      + Integer.parseInt(paramString2.substring(5, 7)) * 1000
		      + Integer.parseInt(paramString2.substring(8, 10)) * 10);
	}
	else if (paramString1.equalsIgnoreCase("h:m:s:f/fps"))
	{
	    String[] arrayOfString1 = paramString2.split("/");
	    float f = Float.parseFloat(arrayOfString1[1]);
	    String[] arrayOfString2 = arrayOfString1[0].split(":");
	    int h = Integer.parseInt(arrayOfString2[0]);
	    int m = Integer.parseInt(arrayOfString2[1]);
	    int s = Integer.parseInt(arrayOfString2[2]);
	    int cs = Integer.parseInt(arrayOfString2[3]);
	    // The last field is frames over fps: "0:0:1:12/24" gives 12*1000/24 = 500, plus 1000, so
	    // 1500.
	    millis = ((int)(cs*1000/f) + s*1000 + m*60000 + h*3600000);
	}
    }

    public int getMillis()
    {
	return millis;
    }
}
