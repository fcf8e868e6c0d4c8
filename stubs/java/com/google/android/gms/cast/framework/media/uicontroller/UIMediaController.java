// Stand-in for the Cast framework's UIMediaController: binds an activity's views to the current cast session's
// RemoteMediaClient and passes the client's updates to one listener (a(p), null clears it); h() disposes of it.
// The bound views (a(...) overloads) act on the client and show its state after each update: play/pause toggles
// playback (its drawable shows what a click does), mute toggles mute (selected while muted), skip buttons seek by
// their step, the seek bar seeks where it is let go, the position and duration texts show the times (h:mm:ss). The
// background image keeps its placeholder (the receiver's media has no images here) and the loading indicator shows
// while a request is on its way.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.p;

import java.util.ArrayList;
import java.util.List;

public class UIMediaController {
    private RemoteMediaClient client;
    private p listener;
    private final List<Runnable> binders = new ArrayList<Runnable>();
    private View loadingIndicator;

    private final p clientListener = new p() {
        @Override
        public void a() {
            showLoading(false);
            refresh();
            if (listener != null) {
                listener.a();
            }
        }

        @Override
        public void b() {
            refresh();
            if (listener != null) {
                listener.b();
            }
        }

        @Override
        public void c() {
            if (listener != null) {
                listener.c();
            }
        }

        @Override
        public void d() {
            if (listener != null) {
                listener.d();
            }
        }

        @Override
        public void e() {
            showLoading(true);
            if (listener != null) {
                listener.e();
            }
        }
    };

    public UIMediaController(Activity activity) {
        CastSession session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();
        client = session == null ? null : session.getRemoteMediaClient();
        if (client != null) {
            client.addListener(clientListener);
        }
    }

    /** Sets the listener for the media client's updates. */
    public void a(p listener) {
        this.listener = listener;
    }

    /** Disposes of the controller: no further updates. */
    public void h() {
        a((p) null);
        if (client != null) {
            client.removeListener(clientListener);
        }
        client = null;
        binders.clear();
    }

    /** Binds an image view to the media's image, with a placeholder drawable. */
    public void a(ImageView view, int imageType, int placeholderResId) {
        // Only the placeholder is shown and imageType is ignored; the Cast framework's controller
        // also loads the current item's image into the view.
        view.setImageResource(placeholderResId);
    }

    /** Binds a loading indicator. */
    public void a(View view) {
        loadingIndicator = view;
        showLoading(false);
    }

    /** Binds a text view to the position (or the remaining time). */
    public void a(final TextView view, final boolean showsPosition) {
        // Bound views update here only with status or metadata changes; the Cast framework's
        // controller also refreshes position views as playback progresses.
        bind(new Runnable() {
            @Override
            public void run() {
                long position = client.getApproximateStreamPosition();
                long shown = showsPosition ? position : Math.max(0, client.getStreamDuration() - position);
                view.setText(DateUtils.formatElapsedTime(shown / 1000));
            }
        });
    }

    /** Binds a text view to the duration. */
    public void a(final TextView view) {
        bind(new Runnable() {
            @Override
            public void run() {
                view.setText(DateUtils.formatElapsedTime(Math.max(0, client.getStreamDuration()) / 1000));
            }
        });
    }

    public void a(final SeekBar seekBar) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (hasMedia()) {
                    client.seek(bar.getProgress());
                }
            }
        });
        bind(new Runnable() {
            @Override
            public void run() {
                seekBar.setMax((int) Math.max(0, client.getStreamDuration()));
                seekBar.setProgress((int) client.getApproximateStreamPosition());
            }
        });
    }

    /** Binds a mute toggle. */
    public void a(final ImageView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMedia()) {
                    client.setStreamMute(!client.isMuted());
                }
            }
        });
        bind(new Runnable() {
            @Override
            public void run() {
                view.setSelected(client.isMuted());
            }
        });
    }

    /** Binds a play/pause toggle. */
    public void a(final ImageView view, final Drawable playDrawable, final Drawable pauseDrawable,
            Drawable stopDrawable, View loadingIndicator, boolean hideWhenStopped) {
        // stopDrawable, loadingIndicator and the flag are ignored here; the Cast framework's
        // toggle also uses the stop image and the loading indicator.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMedia()) {
                    client.togglePlayback();
                }
            }
        });
        bind(new Runnable() {
            @Override
            public void run() {
                view.setImageDrawable(client.isPlaying() ? pauseDrawable : playDrawable);
            }
        });
    }

    /** Binds a button that skips by a number of ms (negative: back). */
    public void a(View view, final long skipStepMs) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMedia()) {
                    client.seek(client.getApproximateStreamPosition() + skipStepMs);
                }
            }
        });
    }

    private boolean hasMedia() {
        return client != null && client.q();
    }

    private void bind(Runnable binder) {
        binders.add(binder);
        if (hasMedia()) {
            binder.run();
        }
    }

    private void refresh() {
        if (!hasMedia()) {
            return;
        }
        for (Runnable binder : binders) {
            binder.run();
        }
    }

    private void showLoading(boolean loading) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
