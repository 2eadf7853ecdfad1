package applock;

/**
 * Hears every poll of the foreground app, changed or not (see ListenerNotifier).
 */
public interface LockStateListener {
    void onStateChanged(String pkg, String className, int taskId);
}
