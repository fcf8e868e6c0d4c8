/*
 * Holds one ad server's URL and numeric type, and describe formats them as two lines.
 */
package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

public class AdServer {
    public int type;
    public String url;

    public AdServer(String strUrl, int iType) {
        this.type = iType;
        this.url = strUrl;
    }

    public String describe() {
        return "iType = " + type + lineSeparator + "strUrl = " + url;
    }

}
