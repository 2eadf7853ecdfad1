/*
 * Declares create, destroy and resume hooks for an implementer to receive.
 */
package applock;

public interface ActivityLifecycleCallbacks {
    void onCreate();

    void onDestroy();

    void onResume();
}
