/*
 * Shows a full-screen intro overlay. It paints a background colour over the activity with a
 * transparent circle around the target view, shows a title and a button, and consumes all touches.
 * Several builder values fall back to CastIntroOverlay theme attributes when they are zero or
 * empty. a() adds the view to the decor view once. The button, through abk and abl, reaches d(),
 * which calls o.a, notifies the listener once and lets b() remove the view. After b(), or after
 * a() declines because of singleTime, activity is null and later a() and b() calls leave the
 * window alone.
 */
package com.google.android.gms.castmedia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.b_2;
import com.google.android.gms.f;
import com.google.android.gms.h;
import com.google.android.gms.j;
import com.google.android.gms.k;
import com.google.android.gms.cast.framework.m;
import com.google.android.gms.cast.framework.o;

public class abj extends RelativeLayout implements com.google.android.gms.cast.framework.l {
    private final boolean singleTime;
    private Activity activity;
    private final abm hole;
    private boolean shown;
    private int backgroundColor;
    private com.google.android.gms.cast.framework.n listener;

    public abj(m builder) {
        // b_2.castIntroOverlayStyle is the default style attribute, so a theme can restyle the
        // overlay.
        this(builder, null, b_2.castIntroOverlayStyle);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public abj(m builder, AttributeSet attributeSet, int defStyleAttr) {
        super(builder.b(), attributeSet, defStyleAttr);
        this.activity = builder.b();
        this.singleTime = builder.f();
        this.listener = builder.d();
        // Values resolve from the attribute set, then the style named by defStyleAttr, then
        // j.CastIntroOverlay. The array is recycled only after a(String, TypedArray) has read the
        // button values.
        TypedArray attributes = this.activity.getTheme().obtainStyledAttributes(attributeSet, k.CastIntroOverlay, defStyleAttr, j.CastIntroOverlay);
        // Without a target view, hole is null and no hole is drawn.
        if (builder.c() != null) {
            Rect rect = new Rect();
            // The target's position is read once here, so a target that moves later leaves the
            // hole where it was.
            builder.c().getGlobalVisibleRect(rect);
            this.hole = new abm();
            this.hole.a = rect.centerX();
            this.hole.b = rect.centerY();
            this.hole.c = c();
            this.hole.d = builder.i();
            // A builder radius of 0 means unset. For example, 0 with no theme value stays 0, and
            // drawCircle then draws nothing.
            if (this.hole.d == 0.0f) {
                this.hole.d = attributes.getDimension(k.CastIntroOverlay_castFocusRadius, 0.0f);
            }
        } else {
            this.hole = null;
        }
        // Inflation must come before the findViewById calls, which need f.textTitle and f.button
        // from this layout.
        LayoutInflater.from(this.activity).inflate(h.cast_intro_overlay, this);
        this.backgroundColor = builder.e();
        if (this.backgroundColor == 0) {
            // With neither a builder colour nor a theme colour, the background is argb(0, 0, 0,
            // 0), which is fully transparent.
            this.backgroundColor = attributes.getColor(k.CastIntroOverlay_castBackgroundColor, Color.argb(0, 0, 0, 0));
        }
        TextView textView = (TextView) findViewById(f.textTitle);
        // An empty title leaves the text and appearance from the layout as inflated.
        if (!TextUtils.isEmpty(builder.g())) {
            textView.setText(builder.g());
            int resourceId = attributes.getResourceId(k.CastIntroOverlay_castTitleTextAppearance, 0);
            if (resourceId != 0) {
                textView.setTextAppearance(this.activity, resourceId);
            }
        }
        // This must run before recycle, because it reads the same TypedArray.
        a(builder.h(), attributes);
        attributes.recycle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // fitsSystemWindows makes the view pad itself by the system window insets, keeping the
            // title and button clear of system bars.
            setFitsSystemWindows(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void a(String buttonText, TypedArray attributes) {
        String text;
        // A null or empty argument falls back to the theme string castButtonText.
        if (TextUtils.isEmpty(buttonText)) {
            text = attributes.getString(k.CastIntroOverlay_castButtonText);
        } else {
            text = buttonText;
        }
        int color = attributes.getColor(k.CastIntroOverlay_castButtonBackgroundColor, Color.argb(0, 0, 0, 0));
        Button button = (Button) findViewById(f.button);
        button.setText(text);
        // MULTIPLY tints the button's existing background drawable with the theme colour rather
        // than replacing it.
        button.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        int resourceId = attributes.getResourceId(k.CastIntroOverlay_castButtonTextAppearance, 0);
        if (resourceId != 0) {
            button.setTextAppearance(this.activity, resourceId);
        }
        button.setOnClickListener(new abk(this));
    }

    /**
     * In dispatchDraw, MULTIPLY with a source alpha of 0 makes the result's alpha and colour 0
     * inside the circle, which is how the hole is cleared in the background bitmap.
     */
    private Paint c() {
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAlpha(0);
        paint.setXfermode(porterDuffXfermode);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Nulling listener after the call keeps it from running twice if d() is reached again. b()
     * then removes the view.
     */
    final void d() {
        o.a(this.activity);
        if (this.listener != null) {
            this.listener.a();
            this.listener = null;
        }
        b();
    }

    @Override
    public void a() {
        // Does nothing while touch exploration is on or after activity has been cleared.
        if (this.activity != null && !abf.a(this.activity)) {
            if (!this.singleTime || !o.b(this.activity)) {
                // shown keeps the view from being added to the decor view twice.
                if (!this.shown) {
                    this.shown = true;
                    ((ViewGroup) this.activity.getWindow().getDecorView()).addView(this);
                }
            } else {
                // Clearing both makes later a() and b() calls leave the window alone, and the
                // listener is never called.
                this.activity = null;
                this.listener = null;
            }
        }
    }

    @Override
    public void b() {
        // activity is null after a declined a(), an earlier b() or a detach, and then there is
        // nothing to remove.
        if (this.activity != null) {
            ((ViewGroup) this.activity.getWindow().getDecorView()).removeView(this);
            this.activity = null;
        }
        this.listener = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Fill the background and cut a see-through circle around the focused view
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The background and hole go into an offscreen bitmap the size of the view, built on each
        // draw, so clearing the circle affects only that bitmap. It is recycled once copied to the
        // canvas.
        Canvas bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(this.backgroundColor);
        if (this.hole != null) {
            bitmapCanvas.drawCircle(this.hole.a, this.hole.b, this.hole.d, this.hole.c);
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        bitmap.recycle();
        // Children such as the title and button are drawn after the background, so they sit on top
        // of it.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing activity on detach makes a later b() skip removeView. The listener is kept
        // until b() or d().
        if (this.activity != null) {
            this.activity = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true consumes every touch that reaches the overlay itself, so views behind it,
        // even inside the hole, get none.
        return true;
    }
}
