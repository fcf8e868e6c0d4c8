/*
 * Holds smart-switch settings and builds the balance request URL. The URL comes back as an empty
 * string when the resource URL does not parse, and the request task's own URL parse then fails.
 */
package com.player.analytics.smartswitch;

import com.player.analytics.PlaybackMonitor;
import com.c.a.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class SwitchConfig {
    private String originCode;
    private SwitchListener listener;
    private String defaultValue = "default";
    private String token;
    private long validFrom;
    private long validTo;
    private boolean live = false;


    public String getOriginCode() {
        return originCode;
    }

    public String buildBalanceUrl(String systemCode, String resourceUrl, boolean isLive) {

        String originCode = getOriginCode();

        String encoded = "";

        try {
            // Parsed only to validate it; the URL object is discarded.
            new URL(resourceUrl);
        }catch(MalformedURLException e){
            Logger.error(e);
            Logger.info("URL is not valid: "+resourceUrl);
            return "";
        }

        try {
            encoded += URLEncoder.encode(resourceUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String pluginVersion = PlaybackMonitor.getVersion();

        // The live parameter comes from the isLive argument, not from the live field.
        return "https://smartswitch.balancer.example/?type=balance&systemcode=" + systemCode + "&origincode=" + originCode + "&resource=" + encoded + "&niceNva=" + validFrom + "&niceNvb=" + validTo + "&token=" + token + "&pluginVersion=" + pluginVersion + "&live=" + isLive;
    }

    public boolean isLive(){
        return live;
    }

    public SwitchListener getListener() {
        return listener;
    }
}
