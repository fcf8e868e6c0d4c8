/*
 * Builds an activity, adds an abf to its decor view with a lambda given through m.a, sets the
 * abf's g field and runs abh over abg over it. The test passes only if that lambda has been called
 * once run returns.
 */
package com.google.android.gms.castmedia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.cast.framework.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureHighlightTest {

    @Test
    public void dismissalTellsTheListenerOnceTheOverlayIsRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] told = {false};
        abf overlay = new abf(new m(activity, new View(activity)).a(() -> told[0] = true));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay);
        overlay.g = true;
        new abh(new abg(overlay)).run();
        assertTrue(told[0]);
    }
}
