// Stand-in for ExoPlayer 1.x's j.v (its PlayerControl): a MediaController.MediaPlayerControl over a player (l), as the
// player's MediaController and the analytics ExoPlayerProxy use it.
package com.google.android.exoplayer.j;

import android.widget.MediaController;

import com.google.android.exoplayer.l;

public class v implements MediaController.MediaPlayerControl {
    private final l player;

    public v(l player) {
        this.player = player;
    }

    @Override
    public void start() {
        player.a(true);
    }

    @Override
    public void pause() {
        player.a(false);
    }

    @Override
    public int getDuration() {
        long duration = player.d();
        return duration == -1 ? 0 : (int) duration;
    }

    @Override
    public int getCurrentPosition() {
        return (int) player.e();
    }

    @Override
    public void seekTo(int timeMillis) {
        player.a((long) timeMillis);
    }

    @Override
    public boolean isPlaying() {
        return player.c();
    }

    @Override
    public int getBufferPercentage() {
        long duration = player.d();
        if (duration <= 0) {
            return 0;
        }
        return (int) Math.min(100, player.g() * 100 / duration);
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // ExoPlayer's PlayerControl throws UnsupportedOperationException here; this returns 0.
        return 0;
    }
}
