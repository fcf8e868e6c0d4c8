// Stand-in for the Cast framework's UIMediaController: binds an activity's views to the current cast session's
// RemoteMediaClient and passes the client's updates to one listener (a(p), null clears it); h() disposes of it.
// The bound views (a(...) overloads: background image, loading indicator, position and duration texts, seek bar, mute,
// play/pause, skip by ms) show the receiver's media state; no receiver on this host ever has media loaded, so they
// are left as laid out.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.p;

public class UIMediaController {
    private RemoteMediaClient client;
    private p listener;

    public UIMediaController(Activity activity) {
        CastSession session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();
        client = session == null ? null : session.getRemoteMediaClient();
    }

    /** Sets the listener for the media client's updates. */
    public void a(p listener) {
        if (client != null) {
            if (this.listener != null) {
                client.removeListener(this.listener);
            }
            if (listener != null) {
                client.addListener(listener);
            }
        }
        this.listener = listener;
    }

    /** Disposes of the controller: no further updates. */
    public void h() {
        a((p) null);
        client = null;
    }

    /** Binds an image view to the media's image, with a placeholder drawable. */
    public void a(ImageView view, int imageType, int placeholderResId) {
    }

    /** Binds a loading indicator. */
    public void a(View view) {
    }

    /** Binds a text view to the position (or the remaining time). */
    public void a(TextView view, boolean showsPosition) {
    }

    /** Binds a text view to the duration. */
    public void a(TextView view) {
    }

    public void a(SeekBar seekBar) {
    }

    /** Binds a mute toggle. */
    public void a(ImageView view) {
    }

    /** Binds a play/pause toggle. */
    public void a(ImageView view, Drawable playDrawable, Drawable pauseDrawable, Drawable stopDrawable,
            View loadingIndicator, boolean hideWhenStopped) {
    }

    /** Binds a button that skips by a number of ms (negative: back). */
    public void a(View view, long skipStepMs) {
    }
}
