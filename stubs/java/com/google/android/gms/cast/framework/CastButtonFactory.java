// Stand-in for the Cast framework's CastButtonFactory: setting up a MediaRouteButton brings up the shared CastContext
// (which reads the app's cast options). With no device on this host the button offers no route to choose.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    /**
     * This stub leaves the button untouched; the framework's factory gives it a route selector.
     */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
        CastContext.getSharedInstance(context);
    }
}
