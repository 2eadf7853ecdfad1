package applock;

/**
 * Hears a change of the foreground app (see ListenerRegistry).
 */
public interface LockListener {
    void onLockChanged(String pkg, String className, int type);
}
