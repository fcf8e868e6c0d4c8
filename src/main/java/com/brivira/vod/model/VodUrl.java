/*
 * Holds one vod's playback data: HQ, LQ, cast, grace and DL URLs, the product key, last position,
 * grace time, ad amount and frequency, plus lists of ad servers and subtitles. The copy
 * constructor builds new lists but shares their AdServer and Subtitle elements. describe always
 * produces the full dump whatever its flag.
 */
package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

import java.util.ArrayList;

public class VodUrl {

    public boolean estActive;
    public int vodLastPosition;
    public int vodGraceTime;
    public int adAmount;
    public int adFrequency;
    public String vodUrlHq;
    public String vodUrlLq;
    public String vodUrlCast;
    public String vodUrlGrace;
    public String vodUrlDl;
    public String productKey;
    /**
     * Both lists start empty in the default constructor.
     */
    public ArrayList<AdServer> adServers;
    public ArrayList<Subtitle> subtitles;

    public VodUrl() {
        estActive = false;
        vodLastPosition = 0;
        vodGraceTime = 0;
        adAmount = 0;
        adFrequency = 0;
        vodUrlHq = null;
        vodUrlLq = null;
        vodUrlCast = null;
        vodUrlGrace = null;
        vodUrlDl = null;
        productKey = null;
        adServers = new ArrayList<>();
        subtitles = new ArrayList<>();
    }

    public VodUrl(VodUrl v) {
        this.estActive = v.estActive;
        this.vodLastPosition = v.vodLastPosition;
        this.vodGraceTime = v.vodGraceTime;
        this.adAmount = v.adAmount;
        this.adFrequency = v.adFrequency;
        this.vodUrlHq = v.vodUrlHq;
        this.vodUrlLq = v.vodUrlLq;
        this.vodUrlCast = v.vodUrlCast;
        this.vodUrlGrace = v.vodUrlGrace;
        this.vodUrlDl = v.vodUrlDl;
        this.productKey = v.productKey;
        // A null source list stays null. Otherwise a new list holds the same element objects, so
        // changing a shared AdServer or Subtitle field also changes the source's element. The
        // isEmpty test only skips an empty addAll.
        if(v.adServers != null) {
            this.adServers = new ArrayList<>();
            if (!v.adServers.isEmpty()) {
                this.adServers.addAll(v.adServers);
            }
        }
        else
            this.adServers = null;

        if(v.subtitles != null) {
            this.subtitles = new ArrayList<>();
            if (!v.subtitles.isEmpty())
                this.subtitles.addAll(v.subtitles);
        }
        else
            this.subtitles = null;

    }

    @Override
    public String toString() {
        // Returns the HQ URL, which is null for a default VodUrl.
        return vodUrlHq;
    }

    public String describe(boolean ecommerce){
        // The ecommerce flag is not read, so both modes give the full dump.
        String ret = "bEstActive = " + estActive + lineSeparator +
        "iVodLastPosition = " + vodLastPosition + lineSeparator +
        "iVodGraceTime = " + vodGraceTime + lineSeparator +
        "iAdAmount = " + adAmount + lineSeparator +
        "iAdFrequency = " + adFrequency + lineSeparator +
        "strVodUrl_HQ = " + vodUrlHq + lineSeparator +
        "strVodUrl_LQ = " + vodUrlLq + lineSeparator +
        "strVodUrl_Cast = " + vodUrlCast + lineSeparator +
        "strVodUrl_Grace = " + vodUrlGrace + lineSeparator +
        "strVodUrl_DL = " + vodUrlDl + lineSeparator +
        "strProductKey = " + productKey + lineSeparator;

        // A null adServers or subtitles list throws NullPointerException in these loops. Each ad
        // server entry gets a lineSeparator added, while Subtitle.describe already ends with one.
        for(int i = 0; i < adServers.size(); i++)
            ret = ret + "alAdServers(" + i + ") = " + adServers.get(i).describe() + lineSeparator;
        for(int i = 0; i < subtitles.size(); i++)
            ret = ret + "alSubtitles(" + i + ") = " + subtitles.get(i).describe();

        return ret;
    }
}
