/*
 * Holds the state shared by the two smart-switch tasks: the config, a list of alternative Uris
 * consumed from the front, and the usingOriginal, finished and responseReceived flags.
 * switchResource starts a SwitchRequestTask that fetches and stores the alternatives and makes the
 * first switch. switchMidStream later starts a MidStreamSwitchTask that takes the next
 * alternative. Both tasks read and change the list and flags through this object.
 */
package com.player.analytics.smartswitch;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.player.analytics.MediaResource;
import com.player.analytics.player.StreamMonitor;
import com.player.analytics.smartswitch.tasks.MidStreamSwitchTask;
import com.player.analytics.smartswitch.tasks.SwitchRequestTask;
import com.c.a.tracking.Analytics;
import com.c.a.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SmartSwitchManager {
    private SwitchConfig config;
    /**
     * A raw list of Uri. getResources returns this live list and the tasks remove entries from it,
     * so it shrinks as switches happen.
     */
    private List resources;
    private String systemCode;
    /**
     * Used only by switchMidStream; switchResource works on the resource passed to it.
     */
    private MediaResource resource;
    private Uri currentUri;
    private boolean usingOriginal = false;
    private boolean finished = false;
    private boolean responseReceived = false;


    public SmartSwitchManager(String systemCode, SwitchConfig config, MediaResource resource) {
        this.systemCode = systemCode;
        this.config = config;
        this.resources = new ArrayList();
        this.resource = resource;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public List getResources() {
        return resources;
    }

    public void setResources(List resources) {
        this.resources = resources;
    }

    public void switchResource(MediaResource resource, StreamMonitor proxy, Context context) {
        Logger.info("Smartswitch: change");
        // currentUri is set only here, so getCurrentUri needs an earlier switchResource call.
        currentUri = Uri.parse(resource.getResource());

        new SwitchRequestTask(proxy, context, this, resource).execute((Void) null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void switchMidStream(Context context, StreamMonitor proxy){
        Logger.info("Smartswitch: mid stream switch");
        MidStreamSwitchTask task = new MidStreamSwitchTask(proxy, context, this, resource);
        // The mid-stream switch only runs when Analytics is not enabled; otherwise this call
        // does nothing.
        if(!Analytics.getInstance().getEnabled()) {
            // Runs on the thread pool, so it is not queued behind other AsyncTasks on the serial
            // executor. The 10 is the delay, in ms, that the task sleeps before it starts.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 10);
        }
    }

    public boolean isUsingOriginal() {
        return usingOriginal;
    }

    public void setUsingOriginal(boolean usingOriginal) {
        this.usingOriginal = usingOriginal;
    }

    public SwitchConfig getConfig() {
        return config;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getCurrentUri() {
        return currentUri.toString();
    }

    public void setResponseReceived(boolean responseReceived) {
        this.responseReceived = responseReceived;
    }

    public boolean isResponseReceived() {
        return responseReceived;
    }
}
