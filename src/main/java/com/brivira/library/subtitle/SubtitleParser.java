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
    public Subtitles parse( InputStream input ) {
	return parse(null, input);
    }
    
    public Subtitles parse(String uri, InputStream input )
    {
	Subtitles subtitles = new Subtitles();
	Caption caption = new Caption();

	int capId = 1;
	// The index after the last wrong one, taken as well as capId.
	int gapId = 1;

	BufferedReader reader = new BufferedReader(new InputStreamReader(input));
	int lineNumber;
	String line;
	try
	{
	try
	{
		subtitles.source = uri;
	    lineNumber = 0;
	    line = reader.readLine();
	    // A byte-order mark before the first index is not part of it.
	    if ( line != null && line.startsWith("\uFEFF") )
	    {
		line = line.substring(1);
	    }
	    while ( line != null )
	    {
		try
		{
		    line = line.trim();
		    lineNumber++;
		    if ( !line.isEmpty() )
		    {
			boolean valid = true;
			try
			{
			    // Indices must run 1, 2, 3 in order. A wrong or non-numeric index is logged, and
			    // its block is skipped up to the next blank line; the run goes on from the
			    // expected index or from the one after the wrong index, so a gap loses one block.
			    int index = Integer.parseInt(line);
			    if (index != capId && index != gapId)
			    {
				gapId = index + 1;
				throw new Exception();
			    }
			    capId = index + 1;
			}
			catch (Exception e)
			{
			    valid = false;
			    // The message begins with the index that was expected.
			    subtitles.errors += capId + " expected at line " + lineNumber + "\n skipping to next line\n\n";
			}
			if (valid)
			{
			    lineNumber++;
			    try
			    {
				line = reader.readLine().trim();
				// The first and last 12 characters of the timing line are start and end, as in
				// "00:00:01,000 --> 00:00:04,500".
				caption.startTime = new TimeCode("hh:mm:ss,ms", line.substring(0, 12));
				caption.endTime = new TimeCode("hh:mm:ss,ms", line.substring(line.length()-12, line.length()));
				
			    } catch (Exception e) {
				valid = false;
				subtitles.errors += "incorrect time format at line " + lineNumber;
			    }
			}
			if ( valid )
			{
			    lineNumber++;
			    line = reader.readLine().trim();
			    boolean firstLine = true;
			    String text = "";
			    // Multi-line text is joined with "<br>".
			    while ( !line.isEmpty() )
			    {
				if ( firstLine )
				{
				    firstLine = false;
				}
				else
				{
				    text +=  "<br>";
				}
				text += line;
				line = reader.readLine();
				// The end of the file ends the last caption's text as a blank line does.
				line = (line == null) ? "" : line.trim();
				lineNumber++;
			    }
			    caption.text = text;
			    int key = caption.startTime.getMillis();
			    // An equal start time is moved up one millisecond until its key is free, so no
			    // caption replaces another in the map.
			    while ( subtitles.captions.containsKey(key) )
			    {
				key++;
			    }
			    if ( key != caption.startTime.getMillis() )
			    {
				subtitles.errors += "caption with same start time found...\n\n";
			    }
			    subtitles.captions.put(key, caption);
			}
			// After a failed block this skips the rest of it. After a good block line is already
			// empty.
			while (!line.isEmpty())
			{
			    line = reader.readLine().trim();
			    lineNumber++;
			}
			caption = new Caption();
		    }
		    // A null from readLine inside a block, other than after its text, makes trim() throw
		    // NullPointerException. This is caught below as an early end of file, and the
		    // captions read so far are kept.
		    line = reader.readLine();
		} catch (NullPointerException e) {
		    subtitles.errors += "unexpected end of file, maybe last caption is not complete.\n\n";
		    break;
		}
	    }
	}
	finally
	{
	    // The caller's stream is closed here on every path, including failures.
	    input.close();
	}
	}
	catch ( IOException e )
	{
	    // read and close failures leave the method undeclared
	    throw SubtitleParser.<RuntimeException>rethrowUnchecked( e );
	}
	subtitles.parsed = true;
	return subtitles;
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
