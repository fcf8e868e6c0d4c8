/*
 * Checks the SRT parser on strings fed through a UTF-8 stream. Captions are keyed by start time in
 * milliseconds, and a text of several lines is joined with <br>. A bad cue is dropped with a
 * message in errors, while the rest are kept.
 */
package com.brivira.library.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class SubtitleParserTest {

    private static Subtitles parse(String srt) {
        return new SubtitleParser().parse("test.srt",
                new ByteArrayInputStream(srt.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsCueTimesAndJoinsTextLines() {
        Subtitles subs = parse("1\n00:00:01,000 --> 00:00:04,500\nHello\nthere\n\n"
                + "2\n01:02:03,450 --> 01:02:05,000\nBye\n\n");
        assertTrue(subs.parsed);
        assertEquals(2, subs.captions.size());
        Caption first = (Caption) subs.captions.get(1000);
        assertEquals(4500, first.endTime.getMillis());
        assertEquals("Hello<br>there", first.text);
        // 01:02:03,450 is 3600000 + 120000 + 3000 + 450 = 3723450 ms.
        assertEquals("Bye", ((Caption) subs.captions.get(3723450)).text);
    }

    @Test
    public void skipsMalformedCuesAndKeepsTheRest() {
        Subtitles subs = parse("1\nnot a time\nlost\n\n"
                + "5\n00:00:02,000 --> 00:00:03,000\nwrong index\n\n"
                + "2\n00:00:05,000 --> 00:00:06,000\nkept\n\n"
                + "3\n00:00:05,000 --> 00:00:07,000\nsame start\n\n"
                + "4\n00:00:09,000 --> 00:00:10,000\n");
        assertEquals("kept", ((Caption) subs.captions.get(5000)).text);
        // The second caption starting at 5000 ms is stored one millisecond later, at 5001, and the
        // clash is logged.
        assertEquals("same start", ((Caption) subs.captions.get(5001)).text);
        // Only two survive: cue 1 has a bad time, the block numbered 5 where 2 was due is dropped,
        // and cue 4 ends before any text.
        assertEquals(2, subs.captions.size());
        assertTrue(subs.errors.contains("incorrect time format at line 2"));
        // Line numbers count from 1 over the whole input: the bad time is on the second line and
        // the stray index on the fifth.
        assertTrue(subs.errors.contains("2 expected at line 5"));
        assertTrue(subs.errors.contains("caption with same start time"));
        assertTrue(subs.errors.contains("unexpected end of file"));
    }

    @Test
    public void keepsTheLastCaptionWithoutATrailingBlankLine() {
        // A last caption with no trailing blank line is still kept.
        Subtitles subs = parse("1\n00:00:01,000 --> 00:00:02,000\nlast");
        assertEquals("last", ((Caption) subs.captions.get(1000)).text);
    }

    @Test
    public void anIndexGapLosesOnlyItsOwnBlock() {
        Subtitles subs = parse("1\n00:00:01,000 --> 00:00:02,000\na\n\n"
                + "3\n00:00:03,000 --> 00:00:04,000\nb\n\n"
                + "4\n00:00:05,000 --> 00:00:06,000\nc\n\n");
        // Cues 1 and 4 remain: only the block numbered 3, where 2 was due, is lost, and numbering
        // goes on after it.
        assertEquals(2, subs.captions.size());
        assertEquals("c", ((Caption) subs.captions.get(5000)).text);
    }

    @Test
    public void readsTheFirstIndexAfterAByteOrderMark() {
        // The byte order mark must be skipped for the first line to read as index 1.
        Subtitles subs = parse("\uFEFF1\n00:00:01,000 --> 00:00:02,000\na\n\n");
        assertEquals("a", ((Caption) subs.captions.get(1000)).text);
    }
}
