/*
 * Maps IMediaRouter calls onto a support MediaRouter. a(Bundle, abc) only records callbacks per
 * selector. a(Bundle, int) then adds each recorded callback for that selector to the router, and
 * a(Bundle) removes them, so the router sees nothing until the second call. Selector Bundles are
 * rebuilt with MediaRouteSelector.fromBundle on each call and used as map keys, so Bundles
 * describing equal selectors share one set. Lookups by id walk getRoutes() and match on getId().
 */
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
 * Bridges IMediaRouter calls onto a support MediaRouter. selectorCallbacks maps each selector
 * to its set of wrapped callbacks.
 */
public class abo extends aba {
    private final Map selectorCallbacks;
    private final MediaRouter mediaRouter;

    public abo(MediaRouter mediaRouter) {
        this.selectorCallbacks = new HashMap();
        this.mediaRouter = mediaRouter;
    }

    @Override
    public int a() {
        // A fixed value that transaction 10 returns to callers.
        return 9256208;
    }

    @Override
    public void a(Bundle bundle) {
        // Removes from the router only. The set stays in the map, so a later a(Bundle, int) can
        // add the same callbacks again.
        for (Callback callback : (Set<Callback>) this.selectorCallbacks.get(MediaRouteSelector.fromBundle(bundle))) {
            this.mediaRouter.removeCallback(callback);
        }
    }

    @Override
    public void a(Bundle bundle, int flags) {
        MediaRouteSelector selector = MediaRouteSelector.fromBundle(bundle);
        for (Callback callback : (Set<Callback>) this.selectorCallbacks.get(selector)) {
            // flags are passed unchanged to each addCallback.
            this.mediaRouter.addCallback(selector, callback, flags);
        }
    }

    @Override
    public void a(Bundle selector, abc callback) {
        Set callbacks;
        MediaRouteSelector routeSelector = MediaRouteSelector.fromBundle(selector);
        if (this.selectorCallbacks.containsKey(routeSelector)) {
            callbacks = (Set) this.selectorCallbacks.get(routeSelector);
        } else {
            callbacks = new HashSet();
            this.selectorCallbacks.put(routeSelector, callbacks);
        }
        // A new abn is created per call, so registering the same abc twice adds two entries unless
        // abn's equality treats them as one.
        callbacks.add(new abn(callback));
    }

    public void a(MediaSessionCompat mediaSession) {
        this.mediaRouter.setMediaSessionCompat(mediaSession);
    }

    @Override
    public void a(String id) {
        // The first route whose id equals id is selected. A null or unknown id leaves the
        // selection unchanged.
        for (RouteInfo routeInfo : this.mediaRouter.getRoutes()) {
            if (routeInfo.getId().equals(id)) {
                this.mediaRouter.selectRoute(routeInfo);
                return;
            }
        }
    }

    @Override
    public Bundle b(String id) {
        for (RouteInfo routeInfo : this.mediaRouter.getRoutes()) {
            if (routeInfo.getId().equals(id)) {
                // Returns the first match's extras, which may themselves be null. The result is
                // also null when no route matches.
                return routeInfo.getExtras();
            }
        }
        return null;
    }

    @Override
    public void b() {
        this.mediaRouter.selectRoute(this.mediaRouter.getDefaultRoute());
    }

    @Override
    public boolean b(Bundle selector, int flags) {
        return this.mediaRouter.isRouteAvailable(MediaRouteSelector.fromBundle(selector), flags);
    }

    @Override
    public boolean c() {
        // Ids are compared rather than RouteInfo objects.
        return this.mediaRouter.getSelectedRoute().getId().equals(this.mediaRouter.getDefaultRoute().getId());
    }

    @Override
    public String d() {
        return this.mediaRouter.getSelectedRoute().getId();
    }
}
