// Stand-in for the Cast framework's obfuscated session listener u: the session callbacks the app's listeners
// override, in the order a SessionManager gives them.
package com.google.android.gms.cast.framework;

public interface u extends SessionManagerListener<CastSession> {
    /** Session starting. */
    void a(q session);

    /** Session start failed, with an error code. */
    void a(q session, int error);

    /** Session started, with its id. */
    void a(q session, String sessionId);

    /** Session resumed. */
    void a(q session, boolean wasSuspended);

    /** Session ending. */
    void b(q session);

    /** Session ended, with an error code (0: none). */
    void b(q session, int error);

    /** Session resuming, with its id. */
    void b(q session, String sessionId);

    /** Session resume failed, with an error code. */
    void c(q session, int error);

    /** Session suspended, with a reason. */
    void d(q session, int reason);
}
