// Stand-in for the ExoPlayer 1.x demo player (d.a.c, built on a renderer builder h). It decodes nothing: prepare reads
// the media's duration through the builder, then the player goes buffering and ready; it keeps the state a caller
// drives it through (play/pause, seek, position, surface, selected tracks) and calls its listeners (g, and the core
// player's o listeners) back on the thread that created it, as a player does. The position advances with the clock
// while ready and playing; at the duration (when known) the player ends. A failed read is reported as an error with
// the player back in idle. Its tracks are those the builder read from the description (none before prepare ends);
// it keeps which one of each type is selected (the first unless chosen).
package com.google.android.exoplayer.d.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer.at;
import com.google.android.exoplayer.j.v;
import com.google.android.exoplayer.k;
import com.google.android.exoplayer.l;
import com.google.android.exoplayer.o;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class c implements o {
    private final h rendererBuilder;
    private final Handler handler;
    private final Core core;
    private final v playerControl;
    private final CopyOnWriteArrayList<g> listeners = new CopyOnWriteArrayList<g>();
    private final Map<Integer, Integer> selectedTracks = new HashMap<Integer, Integer>();
    private final Map<Integer, List<at>> tracks = new HashMap<Integer, List<at>>();
    private e internalErrorListener;
    private f infoListener;
    private Surface surface;
    private boolean preparing;
    private int prepareGeneration;
    private boolean lastReportedPlayWhenReady;
    private int lastReportedState = 1;

    public c(h rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
        this.core = new Core(handler);
        this.core.a(this);
        this.playerControl = new v(core);
    }

    public void a(g listener) {
        listeners.add(listener);
    }

    public void a(e listener) {
        internalErrorListener = listener;
    }

    public void a(f listener) {
        infoListener = listener;
    }

    /** The MediaController control over this player. */
    public v b() {
        return playerControl;
    }

    /**
     * The surface is only stored and nothing here reads it, and the g listeners never get a video
     * size callback; ExoPlayer's demo player hands the surface to its video renderer.
     */
    public void b(Surface surface) {
        this.surface = surface;
    }

    /** Detaches the surface. */
    public void c() {
        surface = null;
    }

    /** Prepares (again): reads the media through the renderer builder off the main thread. */
    public void d() {
        core.stop();
        final int generation = ++prepareGeneration;
        preparing = true;
        reportPlayerState();
        new Thread("DemoPlayerPrepare") {
            @Override
            public void run() {
                try {
                    final long durationMs = rendererBuilder.a();
                    final List<List<at>> found = new ArrayList<List<at>>();
                    for (int type = 0; type < 3; type++) {
                        found.add(new ArrayList<at>(rendererBuilder.b(type)));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation == prepareGeneration) {
                                preparing = false;
                                for (int type = 0; type < found.size(); type++) {
                                    tracks.put(type, found.get(type));
                                }
                                core.prepare(durationMs);
                            }
                        }
                    });
                } catch (final IOException failure) {
                    // ExoPlayer's demo player passes the builder's exception to its listeners
                    // unwrapped, also tells its internal error listener, and does not report it to
                    // the core player's listeners; here it is wrapped in k and sent to both
                    // listener lists, and the internal error listener is never called.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation == prepareGeneration) {
                                preparing = false;
                                k error = new k(failure);
                                for (g listener : listeners) {
                                    listener.c(error);
                                }
                                core.reportError(error);
                                reportPlayerState();
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /** Releases the player: no further callbacks. */
    public void e() {
        prepareGeneration++;
        preparing = false;
        surface = null;
        core.release();
        listeners.clear();
    }

    /** Playback state: 2 while the renderer builder works, else the core player's state. */
    public int f() {
        return preparing ? 2 : core.b();
    }

    public long g() {
        return core.e();
    }

    public long h() {
        return core.d();
    }

    public boolean i() {
        return core.c();
    }

    public l j() {
        return core;
    }

    public void a(long positionMs) {
        core.a(positionMs);
    }

    public void a(boolean playWhenReady) {
        core.a(playWhenReady);
    }

    /** Number of tracks of a type (0 video, 1 audio, 2 text). */
    public int a(int type) {
        List<at> ofType = tracks.get(type);
        return ofType == null ? 0 : ofType.size();
    }

    public at a(int type, int index) {
        List<at> ofType = tracks.get(type);
        if (ofType == null || index < 0 || index >= ofType.size()) {
            throw new IndexOutOfBoundsException("No track " + index + " of type " + type);
        }
        return ofType.get(index);
    }

    /** Selected track of a type, -1 when off. */
    public int b(int type) {
        Integer selected = selectedTracks.get(type);
        return selected == null ? 0 : selected;
    }

    public void b(int type, int index) {
        selectedTracks.put(type, index);
    }

    private void reportPlayerState() {
        boolean playWhenReady = core.c();
        int state = f();
        if (playWhenReady != lastReportedPlayWhenReady || state != lastReportedState) {
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedState = state;
            for (g listener : listeners) {
                listener.a(playWhenReady, state);
            }
        }
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        reportPlayerState();
    }

    @Override
    public void a() {
    }

    @Override
    public void a(k error) {
    }

    /** The core player: state, play-when-ready and a clock-driven position. */
    private static final class Core implements l {
        private final Handler handler;
        private final CopyOnWriteArrayList<o> listeners = new CopyOnWriteArrayList<o>();
        private int state = 1;
        private boolean playWhenReady;
        private long durationMs = -1;
        private long positionMs;
        private long clockStart = -1;
        private final Runnable ready = new Runnable() {
            @Override
            public void run() {
                setState(4);
            }
        };
        private final Runnable end = new Runnable() {
            @Override
            public void run() {
                stopClock();
                positionMs = durationMs;
                setState(5);
            }
        };

        Core(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void a(o listener) {
            listeners.add(listener);
        }

        @Override
        public void a(final boolean playWhenReady) {
            if (this.playWhenReady == playWhenReady) {
                return;
            }
            stopClock();
            this.playWhenReady = playWhenReady;
            startClockIfPlaying();
            for (o listener : listeners) {
                listener.a(playWhenReady, state);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (o listener : listeners) {
                        listener.a();
                    }
                }
            });
        }

        @Override
        public boolean c() {
            return playWhenReady;
        }

        @Override
        public int b() {
            return state;
        }

        @Override
        public void a(long positionMs) {
            stopClock();
            long position = Math.max(0, positionMs);
            this.positionMs = durationMs == -1 ? position : Math.min(position, durationMs);
            if (state == 5 && this.positionMs < durationMs) {
                setState(4);
            }
            startClockIfPlaying();
        }

        @Override
        public long d() {
            return durationMs;
        }

        @Override
        public long e() {
            if (clockStart == -1) {
                return positionMs;
            }
            long position = positionMs + SystemClock.elapsedRealtime() - clockStart;
            return durationMs == -1 ? position : Math.min(position, durationMs);
        }

        @Override
        public long g() {
            // The buffered position always equals the current position here, so nothing ever reads
            // as loaded ahead; ExoPlayer reports how far media has actually loaded, which is
            // usually past the playhead.
            return e();
        }

        void prepare(long durationMs) {
            this.durationMs = durationMs;
            setState(3);
            handler.post(ready);
        }

        void stop() {
            stopClock();
            handler.removeCallbacks(ready);
            // The state goes to idle without calling any listener; in ExoPlayer, stopping leads to
            // a state-change callback with idle.
            state = 1;
        }

        void release() {
            stop();
            listeners.clear();
        }

        void reportError(k error) {
            for (o listener : listeners) {
                listener.a(error);
            }
        }

        private void setState(int state) {
            stopClock();
            this.state = state;
            startClockIfPlaying();
            for (o listener : listeners) {
                listener.a(playWhenReady, state);
            }
        }

        private void stopClock() {
            if (clockStart != -1) {
                positionMs = e();
                clockStart = -1;
            }
            handler.removeCallbacks(end);
        }

        private void startClockIfPlaying() {
            if (state == 4 && playWhenReady) {
                clockStart = SystemClock.elapsedRealtime();
                if (durationMs != -1) {
                    handler.postDelayed(end, Math.max(0, durationMs - positionMs));
                }
            }
        }
    }
}
