// Stand-in for the support library's android.support.v7.media.MediaRouter (mediarouter-v7, not served). No cast
// device is discovered on this host, so its only route is the device's own default route (live audio and video),
// selected from the start. Callbacks are kept per selector (addCallback/removeCallback); with no route ever added,
// changed or removed, they hear nothing. isRouteAvailable tells whether a route offers one of the selector's
// categories (flag 1: the default route does not count).
package android.support.v7.media;

import android.support.v4.media.session.MediaSessionCompat;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaRouter {
    public static final int AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE = 1;

    private final RouteInfo defaultRoute = new RouteInfo("DEFAULT_ROUTE", new HashSet<String>(Arrays.asList(
            "android.media.intent.category.LIVE_AUDIO", "android.media.intent.category.LIVE_VIDEO")));
    private final List<RouteInfo> routes = new ArrayList<RouteInfo>(Collections.singletonList(defaultRoute));
    private final Map<Callback, MediaRouteSelector> callbacks = new LinkedHashMap<Callback, MediaRouteSelector>();
    private RouteInfo selectedRoute = defaultRoute;
    private MediaSessionCompat mediaSession;

    /**
     * The flags are ignored and nothing is checked for null here, unlike the support library,
     * which throws IllegalArgumentException.
     */
    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        callbacks.put(callback, selector);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void setMediaSessionCompat(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    public List<RouteInfo> getRoutes() {
        return Collections.unmodifiableList(routes);
    }

    public void selectRoute(RouteInfo route) {
        if (route == null) {
            throw new IllegalArgumentException("route must not be null");
        }
        // No callback hears of the new selection, unlike the library.
        selectedRoute = route;
    }

    public RouteInfo getDefaultRoute() {
        return defaultRoute;
    }

    public RouteInfo getSelectedRoute() {
        return selectedRoute;
    }

    public boolean isRouteAvailable(MediaRouteSelector selector, int flags) {
        for (RouteInfo route : routes) {
            if ((flags & AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE) != 0 && route == defaultRoute) {
                continue;
            }
            if (selector.matches(route.controlCategories)) {
                return true;
            }
        }
        return false;
    }

    /** Told of route changes; no route changes on this host. */
    public abstract static class Callback {
    }

    public static class RouteInfo {
        private final String id;
        private final Set<String> controlCategories;
        private final Bundle extras = new Bundle();

        RouteInfo(String id, Set<String> controlCategories) {
            this.id = id;
            this.controlCategories = controlCategories;
        }

        public String getId() {
            return id;
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
