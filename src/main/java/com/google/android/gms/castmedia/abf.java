/*
 * Shows a highlight over a target view. a() builds an a_2 child around the target with an i help
 * text and adds this layout to the activity's decor view. b(), or the callbacks in abg, take it
 * down again. Builder values are copied into fields at construction, and c() clears them all, so
 * after c() this instance cannot show again. g marks it as on screen, and abg, abh and abi check g
 * before acting.
 */
package com.google.android.gms.castmedia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.RelativeLayout;

import com.google.android.gms.h;
import com.google.android.gms.cast.framework.m;
import com.google.android.gms.cast.framework.o;
import com.google.android.gms.cast.framework.internal.featurehighlight.a_2;
import com.google.android.gms.cast.framework.internal.featurehighlight.i;

public class abf extends RelativeLayout implements com.google.android.gms.cast.framework.l {
    Activity b;
    private final boolean singleTime;
    com.google.android.gms.cast.framework.n c;
    private View targetView;
    private String title;
    com.google.android.gms.cast.framework.internal.featurehighlight.a_2 e;
    private int color;
    boolean g;

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public abf(m builder) {
        super(builder.b());
        b = builder.b();
        singleTime = builder.f();
        c = builder.d();
        targetView = builder.c();
        title = builder.g();
        color = builder.e();
    }

    /**
     * True only when the service exists, is enabled and has touch exploration on. Both abf and abj
     * decline to show in that case.
     */
    static boolean a(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Running this twice leaves the same state. That matters because b() calls it after removeView
     * has already triggered it through onDetachedFromWindow.
     */
    final void c() {
        removeAllViews();
        b = null;
        c = null;
        targetView = null;
        e = null;
        title = null;
        color = 0;
        g = false;
    }

    @Override
    public void a() {
        // Does nothing if already shown, if c() has cleared the activity or target, or if touch
        // exploration is on.
        if (b != null && targetView != null && !g && !a(b)) {
            // When singleTime is set and o.b returns true for the activity, the fields are cleared
            // instead, so later a() calls do nothing.
            if (!singleTime || !o.b(b)) {
                e = new a_2(b);
                // A colour of 0 means none was given, and e keeps its own.
                if (color != 0) {
                    e.a(color);
                }
                addView(e);
                i helpTextView = (i) b.getLayoutInflater().inflate(h.cast_help_text, e, false);
                helpTextView.setText(title, null);
                e.a(helpTextView);
                e.a(targetView, null, true, new abg(this));
                // g turns true before the decor add; b() and abg act only while it is true.
                g = true;
                ((ViewGroup) b.getWindow().getDecorView()).addView(this);
                e.a((Runnable) null);
                return;
            }
            c();
        }
    }

    @Override
    public void b() {
        if (g) {
            ((ViewGroup) b.getWindow().getDecorView()).removeView(this);
            c();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        c();
        super.onDetachedFromWindow();
    }
}
