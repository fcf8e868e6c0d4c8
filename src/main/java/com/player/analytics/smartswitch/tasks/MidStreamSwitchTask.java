/*
 * Moves playback to the next alternative in the manager's list after a short delay. The background
 * step takes the first Uri off the list. The post-execute step switches the proxy to that Uri with
 * a seek of 5000, then turns the error listener on or off depending on how many alternatives
 * remain. When the list runs out, the manager is marked finished.
 */
package com.player.analytics.smartswitch.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.player.analytics.MediaResource;
import com.player.analytics.player.StreamMonitor;
import com.player.analytics.smartswitch.SmartSwitchManager;
import com.c.a.util.Logger;

public class MidStreamSwitchTask extends AsyncTask<Integer, Void, Uri> {

    private StreamMonitor proxy;
    private SmartSwitchManager manager;
    private Context context;
    private MediaResource resource;
    private Uri nextUri;

    public MidStreamSwitchTask(StreamMonitor proxy, Context context, SmartSwitchManager manager, MediaResource resource){
        this.proxy = proxy;
        this.context = context;
        this.manager = manager;
        this.resource = resource;
    }

    @Override
    protected Uri doInBackground(Integer... delay) {
        try{
            // delay[0] is the delay in milliseconds; an interrupt only cuts the wait short.
            Thread.sleep(delay[0]);
        }catch (InterruptedException e) {
            e.printStackTrace();
        }

        if(this.manager.getResources().size() > 0){
            // SwitchRequestTask appends the original as the last entry, so a single remaining
            // entry is the original. Error reporting is turned back on because no fallback follows
            // it.
            if(this.manager.getResources().size() == 1){
                Logger.info("SmartSwitch: use original resource");
                manager.setUsingOriginal(true);
                proxy.enableErrorListener();
            }
            nextUri = (Uri) this.manager.getResources().remove(0);
            Logger.info("Active SmartSwitch: Switching to (MSS) " + nextUri);
        }
        // Stays null when the list was empty, which onPostExecute treats as nothing to switch to.
        return nextUri;
    }

    @Override
    protected void onPostExecute(Uri nextUri) {
        super.onPostExecute(nextUri);
        // No resource left to switch to
        if(nextUri == null || nextUri.equals(Uri.EMPTY)) {
            proxy.enableErrorListener();
            manager.setFinished(true);
        }else{
            //Playing through different urls
            if (manager.isUsingOriginal()) {
                //Using original resource
                proxy.switchSource(context, nextUri, 5000, true);
            } else {
                //Using a resource returned by the smart switch
                proxy.switchSource(context, nextUri, 5000, false);
            }
            resource.setResource(nextUri.toString());
            // Errors are muted while another alternative remains to fall back on; taking the last
            // entry ends the switching.
            if (manager.getResources().size() > 0) {
                proxy.disableErrorListener();
            } else {
                manager.setFinished(true);
            }
        }
    }
}
