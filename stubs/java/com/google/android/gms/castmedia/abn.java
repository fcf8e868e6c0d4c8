// Stand-in for the Cast framework's media-router callback wrapper (obfuscated as castmedia.abn): a support
// MediaRouter.Callback that carries the remote IMediaRouterCallback (abc) it stands for. The MediaRouter stand-in
// reports no route changes, so there is nothing to forward.
package com.google.android.gms.castmedia;

import android.support.v7.media.MediaRouter;

class abn extends MediaRouter.Callback {
    private final abc callback;

    abn(abc callback) {
        this.callback = callback;
    }
}
