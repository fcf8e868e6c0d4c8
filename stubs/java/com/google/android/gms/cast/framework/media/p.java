// Stand-in for the Cast framework's RemoteMediaClient.Listener (obfuscated as media.p): a() status updated,
// b() metadata updated, c() queue status updated, d() preloaded item updated, e() sent request.
package com.google.android.gms.cast.framework.media;

public interface p {
    void a();

    void b();

    void c();

    void d();

    void e();
}
