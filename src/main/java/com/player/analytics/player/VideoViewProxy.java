/*
 * Adapts a VideoView to StreamMonitor: playhead and playing state are read from the view, and its
 * prepared, info, completion and error callbacks are wrapped in listener objects that can be
 * switched on and off. Construction binds the prepared and error listeners. Once the player is
 * prepared, PreparedHandler binds the info, completion and error listeners on the MediaPlayer.
 * disableCallbacks, enableCallbacks and switchSource toggle those wrappers around source changes,
 * and the error wrapper can also be toggled on its own.
 */
package com.player.analytics.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.widget.VideoView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.c.a.player.listeners.CompletionListener;
import com.c.a.player.listeners.ErrorListener;
import com.c.a.player.listeners.InfoListener;
import com.c.a.player.listeners.PreparedListener;
import com.player.analytics.MediaResource;
import com.player.analytics.PlayerLogger;

/**
 * VideoView stream monitor
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class VideoViewProxy extends StreamMonitor {
    long bufferStart;
    boolean buffering = false;
    /**
     * Wrappers are kept so their enabled flags can be toggled later. Each stays null until it is
     * bound.
     */
    private PreparedListener preparedCallback;
    private CompletionListener completionCallback;
    private InfoListener infoCallback;
    /**
     * Replaced on every bindErrorListener call, so once the player is prepared it refers to the
     * MediaPlayer's wrapper rather than the VideoView's.
     */
    private ErrorListener errorCallback;
    /**
     * Last nonzero position reported by the view, in ms. It is returned in place of a 0 reading or
     * when the view throws.
     */
    private long lastPosition = 0;
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * The superclass constructor has already called start(), which schedules the check task,
     * before these listeners are bound.
     */
    public VideoViewProxy(VideoView target, MediaResource source) {
        super(target, source);
        bindPreparedListener(target);
        bindErrorListener(target);
    }

    @Override
    public String getPlayerType() {
        return "VideoView";
    }

    @Override
    public long getPlayheadPosition() {
        // A reading of 0 falls back to the last nonzero reading: after 12000 and then 0, this
        // returns 12000. Before any nonzero reading it returns 0, which holds off the join, since
        // the join requires a position above 0.
        long currentPosition = lastPosition;
        try {
            currentPosition = ((VideoView) target).getCurrentPosition();
            if (currentPosition == 0)
                currentPosition = lastPosition;
            else
                lastPosition = currentPosition;
        } catch (Exception ex) {
            PlayerLogger.logException(ex);
        }
        return currentPosition;
    }

    @Override
    public boolean isPlaying() {
        // Any exception counts as not playing, so a joined monitor may dispatch a pause on its
        // next check.
        try {
            return ((VideoView) target).isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void bindPreparedListener(VideoView target) {
        // The other listeners can only be bound once a MediaPlayer exists, so PreparedHandler
        // binds them from onPrepared.
        preparedCallback = new PreparedHandler(this, target);
        target.setOnPreparedListener(preparedCallback);
    }


    void bindInfoListener(MediaPlayer player) {
        // The wrapper is stored so that disableCallbacks and enableCallbacks can reach it.
        VideoViewInfoListener infoCallback = new VideoViewInfoListener(this, player);
        player.setOnInfoListener(infoCallback);
        this.infoCallback = infoCallback;
    }

    final void bindCompletionListener(MediaPlayer mp) {
        mp.setOnCompletionListener(new VideoViewCompletionListener(this, mp));
    }

    /**
     * Accepts a VideoView or a MediaPlayer. Any other target gets a wrapper that is stored but
     * attached to nothing.
     */
    void bindErrorListener(Object target) {
        VideoViewErrorListener listener = new VideoViewErrorListener(this, target);
        if (target instanceof VideoView)
            ((VideoView) target).setOnErrorListener(listener);
        else if (target instanceof MediaPlayer)
            ((MediaPlayer) target).setOnErrorListener(listener);
        errorCallback = listener;
    }

    /**
     * Maps a MediaPlayer error code to a message
     */
    String getErrorMessage(int code) {
        // Codes outside the listed MediaPlayer constants get the same text as MEDIA_ERROR_UNKNOWN.
        String extra;
        switch(code) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                extra = "Media Error Unkwown";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                extra = "Media Error server died";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                extra = "Media Error Not valid for progressive playback";
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                extra = "Media Error IO";
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                extra = "Media Error Malformed";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                extra = "Media Error timed out";
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                extra = "Media Error unsupported";
                break;
            default :
                extra = "Media Error Unkwown";
                break;
        }
        return extra;
    }

    @Override
    @SuppressLint("NewApi")
    public void disableCallbacks() {
        PlayerLogger.logDebug("VideoViewProxy Disable original callbacks");
        VideoView t = (VideoView) getTarget();
        // Flags are cleared before stopPlayback and suspend, so any callback fired while stopping
        // finds its wrapper already disabled.
        if (preparedCallback!=null)
            preparedCallback.setEnabled(false);
        if (infoCallback!=null)
            infoCallback.setEnabled(false);
        if (errorCallback!=null)
            errorCallback.setEnabled(false);
        if (completionCallback!=null)
            completionCallback.setEnabled(false);
        t.stopPlayback();
        t.suspend();
    }

    /**
     * Only sets the wrappers' flags back to true; it does not restart playback.
     */
    public void enableCallbacks() {
        PlayerLogger.logDebug("VideoViewProxy Enable original callbacks");
        if (preparedCallback!=null)
            preparedCallback.setEnabled(true);
        if (infoCallback!=null)
            infoCallback.setEnabled(true);
        if (errorCallback!=null)
            errorCallback.setEnabled(true);
        if (completionCallback!=null)
            completionCallback.setEnabled(true);
    }

    /**
     * Touches only the error wrapper bound last.
     */
    public void enableErrorListener() {
        PlayerLogger.logDebug("VideoViewProxy enable error listener");
        if (errorCallback!=null)
            errorCallback.setEnabled(true);
    }

    /**
     * Runs the reset on the monitor's own scheduler.
     */
    public void scheduleReset() {
        // Runs once after 300 ms on the same scheduler as the check and tick tasks. stop() cancels
        // only those two tasks, not this one.
        scheduler.schedule(new VideoViewResetTask(this), 300, TimeUnit.MILLISECONDS);
    }

    public void disableErrorListener() {
        PlayerLogger.logDebug("VideoViewProxy disable error listener");
        if (errorCallback!=null)
            errorCallback.setEnabled(false);
    }

    @Override
    public void switchSource(Context context, Uri source, int seek, boolean usingOriginal) {
        PlayerLogger.logInfo("VideoView Proxy Changing to: " + source);
        // Callbacks are enabled and then disabled at once, so the wrappers end up disabled and the
        // view is stopped and suspended before the new URI is set.
        enableCallbacks();
        VideoView view = (VideoView) getTarget();

        disableCallbacks();
        // Exceptions from setting the URI or seeking are printed and swallowed, so callbacks are
        // re-enabled after the catch either way. A seek of zero or less goes back to position 0.
        try {
            view.setVideoURI(source);
            // A positive seek is added to the current position, for example 30000 + 5000 =
            // 35000 ms.
            if (seek > 0)
                view.seekTo(view.getCurrentPosition() + seek);
            else
                view.seekTo(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        enableCallbacks();
    }

}
