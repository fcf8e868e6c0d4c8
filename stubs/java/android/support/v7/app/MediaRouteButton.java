// Stand-in for the support library's android.support.v7.app.MediaRouteButton (mediarouter-v7, not served): a View
// with the three view constructors; the Cast framework's CastButtonFactory sets it up. With no device on this host it
// offers no route to choose.
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
