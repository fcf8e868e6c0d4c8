// Stand-in for the support library's android.support.v4.media.session.MediaSessionCompat (not in support-v4 r7): only
// the type that the Cast media-router bridge hands to MediaRouter.setMediaSessionCompat.
package android.support.v4.media.session;

public class MediaSessionCompat {
}
