package com.brivira.library.subtitle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads numbered blocks: an index line, a timing line, then text lines up to a blank line.
 */
public class SubtitleParser
{
    public Subtitles parse( InputStream paramInputStream ) {
	return parse(null, paramInputStream);
    }
    
    public Subtitles parse(String uri, InputStream paramInputStream )
    {
	Subtitles localSubtitles = new Subtitles();
	Caption localCaption = new Caption();

	int capId = 1;
	// The index after the last wrong one, taken as well as capId.
	int gapId = 1;

	BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(paramInputStream));
	int j;
	String str;
	try
	{
	try
	{
		localSubtitles.source = uri;
	    j = 0;
	    str = localBufferedReader.readLine();
	    // A byte-order mark before the first index is not part of it.
	    if ( str != null && str.startsWith("\uFEFF") )
	    {
		str = str.substring(1);
	    }
	    while ( str != null )
	    {
		try
		{
		    str = str.trim();
		    j++;
		    boolean bool = str.isEmpty();
		    if ( !bool )
		    {
			bool = true;
			try
			{
			    // Indices must run 1, 2, 3 in order. A wrong or non-numeric index is logged, and
			    // its block is skipped up to the next blank line; the run goes on from the
			    // expected index or from the one after the wrong index, so a gap loses one block.
			    int k = Integer.parseInt(str);
			    if (k != capId && k != gapId)
			    {
				gapId = k + 1;
				throw new Exception();
			    }
			    capId = k + 1;
			}
			catch (Exception localNumberFormatException1)
			{
			    bool = false;
			    // The message begins with the index that was expected.
			    String errors = localSubtitles.errors + capId;
			    localSubtitles.errors = (errors + " expected at line " + j + "\n skipping to next line\n\n");
			}
			if (bool)
			{
			    j++;
			    try
			    {
				str = localBufferedReader.readLine().trim();
				// The first and last 12 characters of the timing line are start and end, as in
				// "00:00:01,000 --> 00:00:04,500".
				localCaption.startTime = new TimeCode("hh:mm:ss,ms", str.substring(0, 12));
				localCaption.endTime = new TimeCode("hh:mm:ss,ms", str.substring(str.length()-12, str.length()));
				
			    } catch (Exception localException1) {
				bool = false;
				String errors = localSubtitles.errors + "incorrect time format at line " + j;
				localSubtitles.errors = errors;
			    }
			}
			if ( bool )
			{
			    j++;
			    str = localBufferedReader.readLine().trim();
			    boolean bool2 = true;
			    String text = "";
			    // Multi-line text is joined with "<br>".
			    while ( !str.isEmpty() )
			    {
				if ( bool2 )
				{
				    bool2 = false;
				}
				else
				{
				    text +=  "<br>";
				}
				text += str;
				str = localBufferedReader.readLine();
				// The end of the file ends the last caption's text as a blank line does.
				str = (str == null) ? "" : str.trim();
				j++;
			    }
			    localCaption.text = text;
			    int k = localCaption.startTime.getMillis();
			    // An equal start time is moved up one millisecond until its key is free, so no
			    // caption replaces another in the map.
			    while ( localSubtitles.captions.containsKey(k) )
			    {
				k++;
			    }
			    if ( k != localCaption.startTime.getMillis() )
			    {
				String errors = localSubtitles.errors + "caption with same start time found...";
				localSubtitles.errors = (errors + "\n\n");
			    }
			    localSubtitles.captions.put(k, localCaption);
			}
			// After a failed block this skips the rest of it. After a good block str is already
			// empty.
			while (!str.isEmpty())
			{
			    str = localBufferedReader.readLine().trim();
			    j++;
			}
			localCaption = new Caption();
		    }
		    // A null from readLine inside a block, other than after its text, makes trim() throw
		    // NullPointerException. This is caught below as an early end of file, and the
		    // captions read so far are kept.
		    str = localBufferedReader.readLine();
		} catch (NullPointerException localNullPointerException) {
		    String errors = localSubtitles.errors + "unexpected end of file, maybe last caption is not complete.";
		    localSubtitles.errors = (errors + "\n\n");
		    break;
		}
	    }
	}
	finally
	{
	    // The caller's stream is closed here on every path, including failures.
	    paramInputStream.close();
	}
	}
	catch ( IOException localIOException )
	{
	    // read and close failures leave the method undeclared
	    throw SubtitleParser.<RuntimeException>rethrowUnchecked( localIOException );
	}
	localSubtitles.parsed = true;
	return localSubtitles;
    }

    /**
     * The cast to T is unchecked at runtime, so the checked exception passes through without a
     * throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable thrown ) throws T
    {
	throw (T) thrown;
    }
}
