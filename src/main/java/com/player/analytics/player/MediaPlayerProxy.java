/*
 * Tracks a MediaPlayer for StreamMonitor by wrapping its callbacks in listener objects that report
 * back to this proxy. The constructor installs the prepared and error listeners. The prepared
 * listener later installs the completion and info listeners and a new error listener, so the info
 * and completion fields stay null until the first prepare. The info listener writes buffering and
 * bufferStart directly, and the completion listener calls scheduleReset. switchSource reloads the
 * player on a new URI while the listeners' forwarding to their base classes is switched off.
 */
package com.player.analytics.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import com.player.analytics.MediaResource;
import com.player.analytics.PlayerLogger;
import com.c.a.player.listeners.CompletionListener;
import com.c.a.player.listeners.ErrorListener;
import com.c.a.player.listeners.InfoListener;
import com.c.a.player.listeners.PreparedListener;

import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MediaPlayerProxy extends StreamMonitor {

    private PreparedListener preparedListener;
    private InfoListener infoListener;
    private ErrorListener playerErrorListener;
    private CompletionListener completionListener;

    /**
     * Written by MediaPlayerInfoListener: true between a buffering start and the buffering end
     * that reports it.
     */
    boolean buffering = false;
    /**
     * Wall-clock millis of the last buffering start. It is 0 until one arrives, which keeps a
     * buffering end without a start from being reported.
     */
    long bufferStart;

    /**
     * Last non-zero position read from the player, used when the player reports 0 or throws.
     */
    private long lastPosition = 0;

    public MediaPlayerProxy(MediaPlayer streamer, MediaResource resource) {
        super(streamer, resource);
        setPreparedListener(streamer);
        setErrorListener(streamer);
    }

    @Override
    public String getPlayerType(){
        return "MediaPlayer";
    }

    @Override
    public long getPlayheadPosition() {
        // Starts from the stored value, so an exception from the player returns the last known
        // position.
        long pbPos = this.lastPosition;
        try {
            pbPos = ((MediaPlayer)this.target).getCurrentPosition();
            // A 0 from the player is treated as no reading. For example, with 45000 ms stored, a
            // later 0 returns 45000 and leaves the stored value alone.
            if (pbPos == 0)
                pbPos = this.lastPosition;
            else
                lastPosition = pbPos;
        } catch (Exception ex) {
            PlayerLogger.logDebug("EXCEPTION !!!");
            PlayerLogger.logException(ex);
        }
        return pbPos;
    }

    @Override
    public boolean isPlaying(){
        // Stays false if the player throws, for example when isPlaying is called in a state the
        // player rejects.
        boolean playing = false;
        try {
            playing = ((MediaPlayer)this.target).isPlaying();
        } catch (Exception ex) {
            PlayerLogger.logException(ex);
        }
        return playing;
    }

    /**
     * Installed once, by the constructor. Later prepares reuse it, and switchSource reads it to
     * pass on the pending seek.
     */
    private void setPreparedListener(MediaPlayer streamer){
        MediaPlayerPreparedListener newListener = new MediaPlayerPreparedListener(this,streamer);
        streamer.setOnPreparedListener(newListener);
        this.preparedListener = newListener;
    }

    /**
     * Sets the info listener proxy.
     */
    void setInfoListener(MediaPlayer streamer) {
        MediaPlayerInfoListener newListener = new MediaPlayerInfoListener(this, streamer);
        streamer.setOnInfoListener(newListener);
        this.infoListener = newListener;
    }

    /**
     * Sets the completion listener proxy.
     */
    void setCompletionListener(MediaPlayer streamer) {
        MediaPlayerCompletionListener newListener = new MediaPlayerCompletionListener(this, streamer);
        streamer.setOnCompletionListener(newListener);
        this.completionListener = newListener;
    }

    void setErrorListener(MediaPlayer streamer) {
        MediaPlayerErrorListener newListener = new MediaPlayerErrorListener(this, streamer);
        streamer.setOnErrorListener(newListener);
        this.playerErrorListener = newListener;
    }

    public PreparedListener getPreparedListener(){
        return this.preparedListener;
    }

    @Override
    public void disableCallbacks() {
        PlayerLogger.logDebug("MediaPlayerProxy disable all original callbacks");
        // Each listener is null-checked because the info and completion listeners exist only after
        // the first prepare.
        if (this.preparedListener != null)
            this.preparedListener.setEnabled(false);
        if (this.infoListener != null)
            this.infoListener.setEnabled(false);
        if (this.playerErrorListener != null)
            this.playerErrorListener.setEnabled(false);
        if (this.completionListener != null)
            this.completionListener.setEnabled(false);
    }

    @Override
    public void enableErrorListener(){
        PlayerLogger.logDebug("Enable error listener!");
        // The field is set in the constructor, so it is non-null here.
        this.playerErrorListener.setEnabled(true);
    }

    @Override
    public void disableErrorListener(){
        PlayerLogger.logDebug("Disable error listener!");
        this.playerErrorListener.setEnabled(false);
    }

    /**
     * Enables all original callbacks.
     */
    public void enableCallbacks() {
        PlayerLogger.logDebug("MediaPlayerProxy enable all original callbacks");
        if (this.preparedListener != null)
            this.preparedListener.setEnabled(true);
        if (this.infoListener != null)
            this.infoListener.setEnabled(true);
        if (this.playerErrorListener != null)
            this.playerErrorListener.setEnabled(true);
        if (this.completionListener != null)
            this.completionListener.setEnabled(true);
    }

    /**
     * Schedules the tracking state to be reset and started again.
     */
    public void scheduleReset() {
        // The restart runs 300 ms after completion, on the monitor's own scheduler.
        scheduler.schedule(new MediaPlayerResetTask(this), 300, TimeUnit.MILLISECONDS);
    }

    @Override
    public void switchSource(Context context, Uri newUri, int seek, boolean usingOriginal) {
        PlayerLogger.logInfo("MediaPlayerProxy Changing to: "+newUri);
        // Forwarding is off during the reload and turned back on afterwards, even if the reload
        // throws, because the catch only prints the trace.
        this.disableCallbacks();
        MediaPlayer player = (MediaPlayer)this.getTarget();
        try {
            // Read before reset, which sets it to 0.
            int current = player.getCurrentPosition();
            player.reset();
            player.setDataSource(context,newUri);
            player.prepareAsync();
            // The prepared listener carries the pending seek. A seek of 0 or less gives position
            // 0.
            this.getPreparedListener().setPendingSeek(true);
            int pos = 0;
            // A seek of 5000 from 30000 gives 35000.
            if (seek > 0) pos = current+seek;
            this.getPreparedListener().setSeekPosition(pos);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.enableCallbacks();
    }

    /**
     * Maps an error's extra code to text. Codes not listed here get the same text as
     * MEDIA_ERROR_UNKNOWN.
     */
    String getErrorMessage(int num) {
        String message;

        switch (num) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                message = "Media Error unsupported";
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                message = "Media Error Malformed";
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                message = "Media Error IO";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                message = "Media Error timed out";
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                message = "Media Error Unkwown";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                message = "Media Error server died";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                message = "Media Error Not valid for progressive playback";
                break;
            default:
                message = "Media Error Unkwown";
                break;
        }

        return message;
    }
}
