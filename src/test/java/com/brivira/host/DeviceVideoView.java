/*
 * Stands in for VideoView under Robolectric by driving a MediaPlayer, which Robolectric backs with
 * its media player shadow. setVideoURI releases any earlier player and builds a new one. Its
 * prepared, completion and error listeners forward to the listeners the app set on the real
 * VideoView, and it starts preparing at once. start and seekTo calls made before preparation only
 * record intent, which the prepared listener then applies. registerServerMedia has to run before a
 * server video is set, so the media shadow knows that source's duration.
 */
package com.brivira.host;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brivira.server.ApiServer;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's VideoView: it plays its source through a MediaPlayer the way a device's VideoView does (prepare, then
 * the pending seek and start; the controller attached to the player). Robolectric's own VideoView shadow only records
 * the calls, and its surface never comes, so a real VideoView would never open its player here.
 */
@Implements(VideoView.class)
public class DeviceVideoView extends ShadowSurfaceView {
    @RealObject private VideoView view;
    private MediaPlayer player;
    private boolean prepared, startWhenPrepared;
    private int seekWhenPrepared;
    private MediaController controller;

    /** What the host's device knows of the server's videos by decoding them: each one's length. */
    public static void registerServerMedia() {
        // Each media path gets its duration in ms and a preparation delay of 200 ms.
        for (Map.Entry<String, Integer> e : ApiServer.mediaDurations().entrySet())
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(e.getKey()), new ShadowMediaPlayer.MediaInfo(e.getValue(), 200));
    }

    @Implementation
    protected void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    @Implementation
    protected void setVideoURI(Uri uri) {
        // The old player goes first so this view never keeps two; startWhenPrepared is kept, so a
        // start() issued before the source was set still starts the new one.
        release();
        seekWhenPrepared = 0;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            // The app's listener runs first and may seek or start by itself; then the controller
            // is enabled and the pending seek and start are applied, e.g. seekTo(30000) and
            // start() before preparation give a seek to 30000 followed by playback.
            MediaPlayer.OnPreparedListener preparedListener = listener("mOnPreparedListener");
            if (preparedListener != null) preparedListener.onPrepared(p);
            if (controller != null) controller.setEnabled(true);
            if (seekWhenPrepared != 0) p.seekTo(seekWhenPrepared);
            if (startWhenPrepared) p.start();
        });
        MediaPlayer.OnCompletionListener completion = p -> {
            // Clearing the start intent means a source set after completion does not begin playing
            // by itself.
            startWhenPrepared = false;
            MediaPlayer.OnCompletionListener completionListener = listener("mOnCompletionListener");
            if (completionListener != null) completionListener.onCompletion(p);
        };
        MediaPlayer.OnErrorListener error = (p, what, extra) -> {
            startWhenPrepared = false;
            MediaPlayer.OnErrorListener errorListener = listener("mOnErrorListener");
            // Returns the app's answer, which is false when it set no error listener.
            return errorListener != null && errorListener.onError(p, what, extra);
        };
        mp.setOnCompletionListener(completion);
        mp.setOnErrorListener(error);
        // a device's MediaPlayer keeps its listeners in its own fields, where a playback monitor finds them to wrap
        ReflectionHelpers.setField(mp, "mOnCompletionListener", completion);
        ReflectionHelpers.setField(mp, "mOnErrorListener", error);
        try {
            mp.setDataSource(uri.toString());
            mp.prepareAsync();
        } catch (Exception e) {
            // A source that cannot be set is reported straight to the app's error listener as
            // MEDIA_ERROR_UNKNOWN, not through error above, so startWhenPrepared stays as it was.
            MediaPlayer.OnErrorListener errorListener = listener("mOnErrorListener");
            if (errorListener != null) errorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        attachController();
    }

    @Implementation
    protected void setMediaController(MediaController mediaController) {
        if (controller != null) controller.hide();
        controller = mediaController;
        attachController();
    }

    private void attachController() {
        // Both the player and the controller are needed, so whichever of setVideoURI and
        // setMediaController runs second does the attaching.
        if (player == null || controller == null) return;
        // The controller drives the VideoView, so its buttons come back through this shadow's
        // start, pause and seekTo.
        controller.setMediaPlayer(view);
        controller.setAnchorView(view.getParent() instanceof View ? (View) view.getParent() : view);
        // The controller stays disabled until prepared; the prepared listener enables it.
        controller.setEnabled(prepared);
    }

    /** The app's listener: a device's VideoView keeps it in its own field (its setter runs as it is). */
    private <T> T listener(String field) {
        // Read on each event, so a listener the app sets after the source still gets called; null
        // when none was set.
        return ReflectionHelpers.getField(view, field);
    }

    @Implementation
    protected void start() {
        if (prepared) player.start();
        startWhenPrepared = true;
    }

    @Implementation
    protected void pause() {
        // Pausing also cancels a pending start.
        if (prepared && player.isPlaying()) player.pause();
        startWhenPrepared = false;
    }

    @Implementation
    protected void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Only the last seek before preparation is kept; 0 doubles as no pending seek.
            seekWhenPrepared = msec;
        }
    }

    @Implementation
    protected int getCurrentPosition() {
        // Before preparation the position reads 0 and the duration -1.
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Implementation
    protected int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    @Implementation
    protected boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Implementation
    protected boolean canPause() {
        return true;
    }

    @Implementation
    protected boolean canSeekBackward() {
        return true;
    }

    @Implementation
    protected boolean canSeekForward() {
        return true;
    }

    @Implementation
    protected void stopPlayback() {
        release();
        // Unlike suspend, stopping also forgets a pending start.
        startWhenPrepared = false;
    }

    @Implementation
    protected void suspend() {
        release();
    }

    private void release() {
        if (player != null) {
            player.reset();
            player.release();
        }
        player = null;
        // With player gone and prepared false, every query falls back to its unprepared answer.
        prepared = false;
    }
}
