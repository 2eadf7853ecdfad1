/*
 * Notified by AppLockSession after a bind completes, or at once when connect is called while
 * already connected.
 */
package applock;

public interface SessionCallback {
    void onConnected();
}
