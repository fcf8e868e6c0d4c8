package com.player.analytics.player;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.c.a.util.Logger;
import com.player.analytics.MediaResource;

/**
 * Polls the player every 200 ms and turns its state into start, join, pause and resume events.
 */
public abstract class StreamMonitor extends EventDispatcher {
    /** tick scheduling period **/
    public static long tickPeriod = 5000;
    /** check and tick task references **/
    protected ScheduledFuture checkTask, tickTask;
    /** Paused state **/
    protected boolean paused = false;
    /** Joined state **/
    protected boolean joined = false;
    /** Start time **/
    protected long startTime = -1;
    /** Ad playing flag, join isn't dispatched while set **/
    protected boolean adPlaying  = false;
    /** Whether start was dispatched **/
    private boolean startDispatched = false;
    /**
     * Neither counter nor checkPeriod is read.
     */
    private int counter = 0;
    private final int checkPeriod = 20;
    /** Playhead seek detection enabled **/
    private boolean seekDetection = false;
    private long lastPlayhead = 0;
    /** Threshold in ms for seek detection based on playhead position change **/
    protected long seekThreshold = 2000;
    /** Timestamp of last detected seek **/
    protected long lastSeekTime = 0;
    /** Join timestamp, can be set externally **/
    protected long joinTime = 0;
    /** Enabled/Disabled check **/
    protected boolean enabled = true;
    /** Executor **/
    protected ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5);
    /** Target player object regardless which type it is **/
    protected Object target;
    /** Monitored resource, whose properties carry the custom params **/
    private MediaResource source;

    /**
     * Calls start(), so polling begins before subclass constructors run; overridden getters may
     * see fields that are not yet set.
     */
    protected StreamMonitor(Object target, MediaResource source) {
        if (source!=null) {
            seekDetection = source.isSeekDetection();
            Logger.debug("Enabled playheadseekdetection");
        }
        this.target = target;
        this.source = source;
        start();
    }

    public Object getTarget() {
        return target;
    }

    /**
     * Cancels both tasks but leaves the scheduler running, so start() can reschedule on it.
     */
    public void stop() {
        enabled = false;
        if (checkTask!=null)
            checkTask.cancel(true);
        if (tickTask!=null)
            tickTask.cancel(true);
        Logger.debug("cancel tasks");
    }

    public void start() {
        Logger.debug("Called start check!!!");
        enabled = true;
        paused = false;
        joined = false;
        startDispatched = false;
        startTime = -1;
        // A zero joinTime lets checkStreamer stamp join with the current time; a value set later
        // by the caller is kept instead.
        setJoinTime(0);
        // A running monitor's tasks make way for the new ones.
        if (checkTask!=null)
            checkTask.cancel(true);
        if (tickTask!=null)
            tickTask.cancel(true);
        this.checkTask = scheduler.scheduleAtFixedRate(new CheckTask(this),200,200,TimeUnit.MILLISECONDS);
    }

    void checkStreamer() {
        Logger.debug("checkStreamer isPlaying=" + isPlaying() + " playTime=" + startTime + " playHead="+ getPlayheadPosition() + " start dispatched=" + startDispatched +  " joinDispatched=" + joined + " isAdPlaying=" + isAdPlaying());
        if (isPlaying()) {
            // Start fires once per start() cycle; join needs startTime above zero, so it can only
            // happen on a later poll than start.
            if (startTime<0 && getPlayheadPosition()>=0 && !startDispatched) {
                startStreamer();
            } else if (!joined && getPlayheadPosition() > 0 && !isAdPlaying() && startTime > 0) {
                joined = true;
                if (joinTime==0) {
                    joinTime = System.currentTimeMillis();
                }
                // Join delta is join minus start time, for example 10500 - 10000 = 500 ms.
                dispatchEvent(2, (joinTime - startTime)); // join
            }
            if (paused) {
                paused = false;
                dispatchEvent(4); // resume
            }
        } else if (!paused && joined){
            paused = true;
            dispatchEvent(3); // pause
        }

        if (seekDetection) {
            long ph = getPlayheadPosition();
            // Any playhead jump over seekThreshold between polls counts as a seek, for example
            // 2000 to 5000 with the threshold at 2000.
            if (Math.abs(ph - lastPlayhead) > seekThreshold) {
                lastSeekTime = System.currentTimeMillis();
                Logger.debug("SEEK detected @ " + lastSeekTime);
            }
            lastPlayhead = ph;
        }
    }

    /**
     * Puts a custom param into the resource's properties, which start and error send; a resource
     * without properties gets a new map.
     */
    public void setParam(String key, String value) {
        Map properties = source.getProperties();
        if (properties == null) {
            properties = new HashMap();
            source.setProperties(properties);
        }
        properties.put(key, value);
    }

    public void dispatchProperty(Object ... value) {
        dispatchEvent(100, value);
    }


    @Override
    protected void dispatchEvent(int eventType, Object... data) {
        // Stall sets paused, so the next playing poll sends resume.
        if (eventType == 5)
            paused = true;        // a stall counts as a pause
        if (eventType != 21 || isJoined())
            super.dispatchEvent(eventType, data); // spans are only dispatched once joined
    }

    /**
     * Synchronized with the startDispatched check so a caller and the poll thread cannot both send
     * start and schedule two ticks.
     */
    public synchronized void startStreamer() {
        if (!startDispatched) {
            setStartDispatched(true);
            Logger.debug("Streamer started");
            startTime = System.currentTimeMillis();
            dispatchEvent(1);
            scheduleTick();
        }
    }

    private void scheduleTick() {
        // First tick runs at once, then every tickPeriod ms; a change to tickPeriod applies only
        // to later schedules.
        tickTask = scheduler.scheduleAtFixedRate(new TickTask(this),0,tickPeriod,TimeUnit.MILLISECONDS);
    }

    public abstract String getPlayerType();

    public String getSourceName() {
        return getPlayerType();
    }

    public abstract long getPlayheadPosition();

    public abstract boolean isPlaying();

    public abstract void disableCallbacks();

    public abstract void enableErrorListener();

    public abstract void disableErrorListener();

    public boolean isJoined() {
        return joined;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public void setStartDispatched(boolean startDispatched) {
        Logger.debug("setStartDispateced "+ startDispatched);
        this.startDispatched = startDispatched;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public abstract void switchSource(Context context, Uri source, int seek, boolean usingOriginal);

    public boolean isEnabled() {
        return enabled;
    }
}
