// Stand-in for a media player DRM session counter (app-named here; own code, written from its
// callers): how many sessions are open.
package session;

public final class SessionCounter {
    public static int count;
}
