package com.google.android.gms.castmedia;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.media.MediaRouter.Callback;
import android.support.v7.media.MediaRouter.RouteInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Bridges IMediaRouter calls onto a support MediaRouter. b maps each selector to its set of
 * wrapped callbacks.
 */
public class abo extends aba {
    private final Map b;
    private final MediaRouter a;

    public abo(MediaRouter mediaRouter) {
        this.b = new HashMap();
        this.a = mediaRouter;
    }

    @Override
    public int a() {
        // Version number reported to the remote caller.
        return 9256208;
    }

    @Override
    public void a(Bundle bundle) {
        for (Callback callback : (Set<Callback>) this.b.get(MediaRouteSelector.fromBundle(bundle))) {
            this.a.removeCallback(callback);
        }
    }

    @Override
    public void a(Bundle bundle, int flags) {
        MediaRouteSelector selector = MediaRouteSelector.fromBundle(bundle);
        for (Callback callback : (Set<Callback>) this.b.get(selector)) {
            this.a.addCallback(selector, callback, flags);
        }
    }

    @Override
    public void a(Bundle selector, abc callback) {
        Set callbacks;
        MediaRouteSelector routeSelector = MediaRouteSelector.fromBundle(selector);
        // Bundles are turned into selectors first, so equal selectors share one callback set.
        if (this.b.containsKey(routeSelector)) {
            callbacks = (Set) this.b.get(routeSelector);
        } else {
            callbacks = new HashSet();
            this.b.put(routeSelector, callbacks);
        }
        callbacks.add(new abn(callback));
    }

    public void a(MediaSessionCompat mediaSession) {
        this.a.setMediaSessionCompat(mediaSession);
    }

    @Override
    public void a(String id) {
        // Only the first route with a matching id is selected; an unknown id does nothing.
        for (RouteInfo routeInfo : this.a.getRoutes()) {
            if (routeInfo.getId().equals(id)) {
                this.a.selectRoute(routeInfo);
                return;
            }
        }
    }

    @Override
    public Bundle b(String id) {
        for (RouteInfo routeInfo : this.a.getRoutes()) {
            if (routeInfo.getId().equals(id)) {
                return routeInfo.getExtras();
            }
        }
        return null;
    }

    @Override
    public void b() {
        this.a.selectRoute(this.a.getDefaultRoute());
    }

    @Override
    public boolean b(Bundle selector, int flags) {
        return this.a.isRouteAvailable(MediaRouteSelector.fromBundle(selector), flags);
    }

    @Override
    public boolean c() {
        return this.a.getSelectedRoute().getId().equals(this.a.getDefaultRoute().getId());
    }

    @Override
    public String d() {
        return this.a.getSelectedRoute().getId();
    }
}
