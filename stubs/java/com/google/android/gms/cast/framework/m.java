// Stand-in for the Cast framework's IntroductoryOverlay.Builder (obfuscated as m): the activity and the view to
// highlight, a title, show-once, a dismissal listener and build (j()); the getters b()..i() give the settings to an
// overlay. The overlay it builds covers the window with the title and a button; the button marks the overlay as
// shown (o), tells the listener and removes it. With show-once set, an overlay already shown is not shown again.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub has no setters for overlay colour, button text or focus radius, unlike the framework's
 * builder, so they stay unset.
 */
public class m {
    private final Activity activity;
    private final View view;
    private String title;
    private String buttonText;
    private boolean singleTime;
    private int overlayColor;
    private float focusRadius;
    private n listener;

    public m(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /** Sets the title from a string resource. */
    public m a(int titleResId) {
        this.title = activity.getResources().getString(titleResId);
        return this;
    }

    /** Shows the overlay only once. */
    public m a() {
        this.singleTime = true;
        return this;
    }

    public m a(n listener) {
        this.listener = listener;
        return this;
    }

    public l j() {
        return new Overlay(this);
    }

    public Activity b() {
        return activity;
    }

    public View c() {
        return view;
    }

    public n d() {
        return listener;
    }

    /** Overlay colour, 0 when unset. */
    public int e() {
        return overlayColor;
    }

    public boolean f() {
        return singleTime;
    }

    public String g() {
        return title;
    }

    /** Button text, null when unset. */
    public String h() {
        return buttonText;
    }

    /** Focus radius, 0 when unset. */
    public float i() {
        return focusRadius;
    }

    /**
     * The view and focus radius go unused, so nothing is drawn around the view, unlike the
     * framework's overlay, which circles it.
     */
    private static final class Overlay extends LinearLayout implements l, View.OnClickListener {
        private Activity activity;
        private n listener;
        private final boolean singleTime;
        private boolean showing;

        Overlay(m builder) {
            super(builder.b());
            this.activity = builder.b();
            this.listener = builder.d();
            this.singleTime = builder.f();
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setBackgroundColor(builder.e() != 0 ? builder.e() : Color.argb(0xCC, 0, 0, 0));
            TextView titleView = new TextView(activity);
            titleView.setText(builder.g());
            titleView.setTextColor(Color.WHITE);
            addView(titleView);
            Button button = new Button(activity);
            button.setText(builder.h() != null ? builder.h() : activity.getString(android.R.string.ok));
            button.setOnClickListener(this);
            addView(button);
        }

        @Override
        public void a() {
            if (activity == null || showing) {
                return;
            }
            if (singleTime && o.b(activity)) {
                activity = null;
                listener = null;
                return;
            }
            showing = true;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void b() {
            if (activity != null && showing) {
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(this);
            }
            showing = false;
            activity = null;
            listener = null;
        }

        @Override
        public void onClick(View v) {
            if (activity == null) {
                return;
            }
            o.a(activity);
            if (listener != null) {
                n dismissed = listener;
                listener = null;
                dismissed.a();
            }
            b();
        }
    }
}
