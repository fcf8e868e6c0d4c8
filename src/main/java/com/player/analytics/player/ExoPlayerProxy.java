/*
 * Adapts a player object handed in as an l to the StreamMonitor tracking contract. The constructor
 * registers this proxy with the player through a(this), and the player then calls the three a(...)
 * overloads, which turn state changes, readiness and errors into dispatched events. Duration,
 * position and playing state are read through exoWrapper. A buffering stall is timed from the
 * buffering state to the next ready state. An ended state sets a flag so that the next ready state
 * restarts tracking. The resource field must be set through setResource before any state change
 * arrives, because every state change calls updateDuration on it.
 */
package com.player.analytics.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.j.v;
import com.google.android.exoplayer.k;
import com.google.android.exoplayer.l;
import com.google.android.exoplayer.o;
import com.player.analytics.MediaResource;
import com.player.analytics.PlayerLogger;

import java.util.HashMap;
import java.util.Map;

public class ExoPlayerProxy extends StreamMonitor implements o {
    /**
     * Null until setResource is called; PlayerProxyFactory calls it right after construction.
     */
    private MediaResource resource;
    private l exoPlayer = null;
    private v exoWrapper = null;
    /**
     * Wall-clock millis when a stall began. It stays 0 until the first buffering state after join,
     * which keeps a ready state from reporting a stall that never started.
     */
    private long bufferStartTime = 0;
    private boolean buffering = false;
    /**
     * Set on an ended state outside ads, so the next ready state restarts tracking instead of
     * being treated as the end of a stall.
     */
    private boolean ended = false;
    /**
     * Last position seen while no ad was playing; it is returned unchanged while an ad plays.
     */
    private long lastPosition = 0;

    protected ExoPlayerProxy(Object player, MediaResource resource) {
        super(player, resource);
        this.exoPlayer = ((l)player);
        this.exoPlayer.a(this);
        this.exoWrapper = new v(this.exoPlayer);
    }

    public void setResource(MediaResource resource) {
        this.resource = resource;
    }

    /**
     * Writes the current duration, as a decimal string, into the resource metadata under
     * "duration". A null map is replaced by a new one holding only that key, an existing
     * "duration" entry is overwritten, and an empty map gains the key. A map with other keys but
     * no "duration" is left as is, so {"title": "x"} stays unchanged.
     */
    public void updateDuration() {
        int duration = this.exoWrapper.getDuration();
        if (resource.getMediaMetadata() != null) {
            if (resource.getMediaMetadata().get("duration") != null) {
                resource.getMediaMetadata().put("duration", (this.exoWrapper.getDuration() + ""));
                PlayerLogger.logDebug("New duration = " + duration);
            } else if (resource.getMediaMetadata().size() == 0) {
                resource.getMediaMetadata().put("duration", (this.exoWrapper.getDuration() + ""));
                PlayerLogger.logDebug("New duration = " + duration);
            }
        } else {
            Map dur = new HashMap();
            dur.put("duration", (this.exoWrapper.getDuration() + ""));
            resource.setMediaMetadata(dur);
            PlayerLogger.logDebug("New duration = " + duration);
        }
    }

    @Override
    public String getSourceName() {
        return "ExoPlayer 1.3.3";
    }

    @Override
    public String getPlayerType(){
      return "ExoPlayer";
    }

    @Override
    public long getPlayheadPosition() {
        // Reports the playback position, not the buffered one ahead of it.
        long pbPos = this.exoWrapper.getCurrentPosition();
        // While an ad plays the value is not stored, so the content position from before the ad
        // keeps being returned.
        if (!isAdPlaying())
            lastPosition = pbPos;
        return lastPosition;
    }

    /**
     * Integer division truncates, so 61999 ms gives 61.
     */
    public long getPositionSeconds() {
        return getPlayheadPosition()/1000;
    }

    @Override
    public boolean isPlaying(){
        return this.exoWrapper.isPlaying();
    }

    @Override
    public void disableCallbacks() {
    }

    @Override
    public void enableErrorListener(){
    }

    @Override
    public void disableErrorListener(){
    }

    /**
     * Clears the start-dispatched flag before calling start(), so start() runs as if no start had
     * been dispatched yet.
     */
    public void finishSeek() {
        super.setStartDispatched(false);
        this.start();
    }

    @Override
    public void switchSource(Context context, Uri newUri, int seek, boolean usingOriginal) {
       // Only logs. The player keeps its current source, so smart-switch calls have no effect on
       // this proxy.
       PlayerLogger.logDebug("auto change resource currently not supported!");
    }



    /**
     * Receives each state change. The duration is refreshed first so the metadata is current
     * whatever the state; the state string is used only for the debug log.
     */
    @Override
    public void a(boolean playWhenReady, int playbackState) {
        String state = "";
        updateDuration();

        // ExoPlayer playback states: 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended
        switch (playbackState) {
            case 3:
                state = "buffering";
                // Stalls before join are not timed, so initial loading is not counted as a stall.
                if (isJoined()) {
                    buffering = true;
                    bufferStartTime = System.currentTimeMillis();
                }
                break;
            case 5:
                // An end reported while an ad plays is only logged, so an ad ending causes no end
                // events and no restart.
                if(!isAdPlaying()) {
                    state = "ended";
                    dispatchEvent(500, new Object[0]);
                    dispatchEvent(5, new Object[0]);
                    ended = true;
                }else{
                    PlayerLogger.logInfo("ExoPlayer.STATE_ENDED event received, but isAdPlaying is true.");
                }
                break;
            case 1:
                state = "idle";
                break;
            case 2:
                state = "preparing";
                break;
            case 4:
                state = "ready";
                if(!ended&&buffering&&bufferStartTime > 0) {
                    // A stall starting within 2000 ms of the last seek, on either side, counts as
                    // seek buffering. With bufferStartTime 10000 and lastSeekTime 9000 the
                    // difference is 1000, so nothing is dispatched. With lastSeekTime 5000 the
                    // difference is 5000, and event 21 carries the stall length in ms and the
                    // position in seconds.
                    if (Math.abs(bufferStartTime - lastSeekTime) > 2000) {
                        buffering = false;
                        dispatchEvent(21, new Object[]{System.currentTimeMillis() - bufferStartTime, getPositionSeconds()});
                    }else{
                        PlayerLogger.logDebug("ignore seek buffer");
                    }
                    // Cleared in both branches, so each stall is handled only once.
                    buffering = false;
                }
                // A ready state after an end restarts tracking through finishSeek. The flag is
                // cleared first so that later ready states do not restart again.
                if (ended){
                    ended = false;
                    finishSeek();
                }
                break;
            default:
                break;
        }

        PlayerLogger.logDebug("Player state changed! " + state);
    }

    @Override
    public void a() {
        PlayerLogger.logDebug("ON PLAYER WHEN READY COMMITED. playWhenReady? "+exoPlayer.c());
    }

    /**
     * Sends event 100 with the error message as both of its arguments.
     */
    @Override
    public void a(k error) {
        PlayerLogger.logDebug("ON PLAYER ERROR " + error);
        dispatchEvent(100,new Object[]{error.getMessage(),error.getMessage()});
    }
}
