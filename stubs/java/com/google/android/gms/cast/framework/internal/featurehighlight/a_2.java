// Stand-in for the Cast framework's feature-highlight view (obfuscated as featurehighlight.a_2): a layer with an
// inner colour (a(int)) and a help text view (a(i)) around a target view (a(target, ...)); a tap on the target tells
// the callback h.a(), a tap elsewhere h.b(). Showing (a(Runnable)) and the two dismissals (b/c(Runnable)) change its
// visibility at once, without animation, then post the runnable (if any).
package com.google.android.gms.cast.framework.internal.featurehighlight;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
    private View target;
    private h callback;

    public a_2(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    /** Sets the colour of the highlight. */
    public void a(int color) {
        setBackgroundColor(color);
    }

    /** Sets the help text view. */
    public void a(i helpTextView) {
        addView(helpTextView);
    }

    /** Sets the target view to highlight and the callback for taps. */
    public void a(View target, View targetViewToDraw, boolean tapTargetDismissesFeature, h callback) {
        this.target = target;
        this.callback = callback;
    }

    /** Shows the highlight, then runs the runnable. */
    public void a(Runnable after) {
        setVisibility(VISIBLE);
        runAfter(after);
    }

    /** Dismisses after a tap outside the target, then runs the runnable. */
    public void b(Runnable after) {
        setVisibility(INVISIBLE);
        runAfter(after);
    }

    /** Dismisses after a tap on the target, then runs the runnable. */
    public void c(Runnable after) {
        setVisibility(INVISIBLE);
        runAfter(after);
    }

    private void runAfter(Runnable after) {
        if (after != null) {
            post(after);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || callback == null) {
            return true;
        }
        Rect targetRect = new Rect();
        if (target != null && target.getGlobalVisibleRect(targetRect)
                && targetRect.contains((int) event.getRawX(), (int) event.getRawY())) {
            callback.a();
        } else {
            callback.b();
        }
        return true;
    }
}
