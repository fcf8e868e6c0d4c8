/*
 * Result of a subtitle parse: the source, a done flag, captions in a sorted map, and an error log
 * that starts with a header line. The protected constructor limits creation to this package or
 * subclasses.
 */
package com.brivira.library.subtitle;

import java.util.Hashtable;
import java.util.TreeMap;

public class Subtitles
{
    public String source;
    public boolean parsed;
    public boolean ignoreErrors = false;
    public int errorCount = 0;
    public Hashtable styles = new Hashtable();
    public Hashtable fonts = new Hashtable();
    public TreeMap captions = new TreeMap();
    public String errors = "List of non fatal errors produced during parsing:\n\n";

    protected Subtitles()
    {
    }
}
