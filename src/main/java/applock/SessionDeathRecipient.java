/*
 * Linked to the service binder in onServiceConnected. When the remote process dies, the session
 * goes back to state 0 and drops its service, so the next connect binds again.
 */
package applock;

import android.os.IBinder;

class SessionDeathRecipient implements IBinder.DeathRecipient {

    final AppLockSession session;

    SessionDeathRecipient(AppLockSession session) {
        this.session = session;
    }

    @Override
    public void binderDied() {
        session.resetConnection();
    }
}
