/*
 * Holds one subtitle track's language code, URL, text and direction. It renders them either as
 * separator-ended lines or as a four-key JSON object.
 */
package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

public class Subtitle {
    public String langCode;
    public String url;
    public String text;
    public String direction;

    public Subtitle(String sCode, String sUrl, String sText, String sDirection) {
        this.langCode = sCode;
        this.url = sUrl;
        this.text = sText;
        this.direction = sDirection;
    }

    public String describe(){
        return "strLangCode = " + langCode + lineSeparator +
        "strUrl = " + url + lineSeparator +
        "strText = " + text + lineSeparator +
        "strDirection = " + direction + lineSeparator;
    }

    /**
     * Each value is wrapped in quotes as it stands. For example, ("en", "u", "t", "d") gives
     * {"LangCode": "en","SubtitleUrl": "u", "SubtitleText": "t", "Direction": "d"}, with no space
     * after the first comma. A null field prints as "null" inside quotes.
     */
    public String toJson(){
        return "{" + "\""+"LangCode"+"\""+": "+"\""+ langCode+"\""+"," +
        "\""+ "SubtitleUrl" +"\""+
        ": " +"\""+ url +"\"" + ", " +
        "\""+"SubtitleText"+"\""+
        ": \"" + text + "\"" + ", "
        + "\""+"Direction"+"\""+
        ": " +"\""+direction+"\""+"}";
    }

}
