/*
 * Fetches alternative URLs for the current resource from the balance service and acts on the
 * answer. doInBackground builds the request with SwitchConfig and reads the whole body.
 * onPostExecute parses the body, appends the original URI as the last fallback, and stores the
 * list on the manager. For a live config the list only goes to the listener. Otherwise, when
 * Analytics is not enabled, the proxy switches at once to the first alternative, or to the
 * original if there is none. With parsed URLs [A, B] the stored list is [A, B, original], A plays
 * now, and [B, original] is left for MidStreamSwitchTask.
 */
package com.player.analytics.smartswitch.tasks;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.player.analytics.MediaResource;
import com.player.analytics.player.StreamMonitor;
import com.player.analytics.smartswitch.SmartSwitchManager;
import com.player.analytics.smartswitch.SwitchConfig;
import com.c.a.tracking.Analytics;
import com.c.a.util.JsonUtils;
import com.c.a.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SwitchRequestTask extends AsyncTask<Void, Void, String>{

    private Context context;
    private SmartSwitchManager manager;
    private StreamMonitor proxy;
    private SwitchConfig config;
    private Uri resourceUri;
    private MediaResource resource;

    /**
     * Used for both connect and read, so each phase of a stalled request fails after 10 seconds.
     */
    private final int timeoutMs = 10000;

    public SwitchRequestTask(StreamMonitor proxy, Context context, SmartSwitchManager manager, MediaResource resource){
        this.proxy = proxy;
        this.context = context;
        this.manager = manager;
        this.resource = resource;
        resourceUri = Uri.parse(resource.getResource());
        config = this.manager.getConfig();
    }

    @Override
    protected String doInBackground(Void... params) {
        // An empty string here, from a resource URL that does not parse, makes new URL throw
        // MalformedURLException. The IOException catch then turns that into an empty response.
        String url = config.buildBalanceUrl(manager.getSystemCode(), resource.getResource(), resource.isLive());
        StringBuilder response = new StringBuilder();

        try{
            Logger.info("SmartSwitch call: " + url);
            URLConnection connection = new URL(url).openConnection();
            connection.setReadTimeout(this.timeoutMs);
            connection.setConnectTimeout(this.timeoutMs);
            BufferedReader input = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = input.readLine()) != null) {
                // Lines are joined without their line breaks.
                response.append(line);
            }

            input.close();
        }catch(IOException e){
            // A failure after some lines were read still returns those lines; a failure before any
            // read gives an empty string.
            Logger.error(e.toString());
        }

        return response.toString();
    }

    /**
     * String.isEmpty needs API level 9, hence the GINGERBREAD target.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onPostExecute(String response) {
        Logger.info("Smartswitch response: "+response);
        // Set even when the request failed, so it records that the attempt completed, not that it
        // succeeded.
        manager.setResponseReceived(true);
        List resources = null;

        if (response.isEmpty()) {
            // resources stays null on this path, so a live listener receives null.
            manager.setUsingOriginal(true);
        } else {
            try {
                resources = JsonUtils.parseUrls(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (resources != null && resources.size() > 0) {
                // The original goes last, so it is used only after every alternative.
                resources.add(resourceUri);
                manager.setResources(resources);
                manager.setUsingOriginal(false);
            } else {
                // This list is only passed to a live listener; the manager's list is not replaced.
                resources = new ArrayList();
                resources.add(resourceUri);
                manager.setUsingOriginal(true);
            }
        }

        if(manager.getConfig().isLive()){
            manager.getConfig().getListener().onResourcesUpdated(resources);
        }else{
            if (!Analytics.getInstance().getEnabled()) {
                Uri uri;
                if (manager.isUsingOriginal()) {
                    uri = resourceUri;
                } else {
                    // Takes the first alternative off the stored list, leaving the rest for
                    // mid-stream switches.
                    uri = (Uri) manager.getResources().remove(0);
                    Logger.info("Active Smartswitch: Switching to: " + uri);
                }
                resource.setResource(uri.toString());
                // A seek of 0 requests no offset; MediaPlayerProxy then sets the pending seek
                // position to 0.
                proxy.switchSource(context, uri, 0, manager.isUsingOriginal());
                // The error listener is muted so errors from the new source do not trigger
                // reporting while alternatives remain; the original has none left.
                if (!manager.isUsingOriginal())
                    proxy.disableErrorListener();
            }
        }

        super.onPostExecute(response);
    }
}
