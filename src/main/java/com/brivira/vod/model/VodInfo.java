/*
 * Holds the episode's id, number, title, run time and vodEst flag. It provides null and zero
 * defaults, a copy constructor, a title-only toString and a short or full describe.
 */
package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

/**
 * One episode of a season (EpisodesTask fills them for EpisodesAdapter), with its title and run time.
 */
public class VodInfo {

    public boolean vodEst;
    public int vodId;
    public int episodeNum;
    public String vodTitle;
    public String vodRunTime;

    public VodInfo() {
        vodEst = false;
        vodId = 0;
        episodeNum = 0;
        vodTitle = null;
        vodRunTime = null;
    }

    public VodInfo(VodInfo v) {
        this.vodEst = v.vodEst;
        this.vodId = v.vodId;
        this.episodeNum = v.episodeNum;
        this.vodTitle = v.vodTitle;
        this.vodRunTime = v.vodRunTime;
    }

    @Override
    public String toString() {
        return vodTitle;
    }

    public String describe(boolean ecommerce){
        // The short form is "vodId, vodTitle", such as "31, Pilot". The full form ends every line
        // with lineSeparator, including the last.
        return !ecommerce ? vodId + ", " + vodTitle :
        "bVodEst = " + vodEst + lineSeparator +
        "iVodId = " + vodId + lineSeparator +
        "iEpisodeNum = " + episodeNum + lineSeparator +
        "strVodTitle = " + vodTitle + lineSeparator +
        "strVodRunTime = " + vodRunTime + lineSeparator;
    }
}
