/*
 * Callback AppLockListStore fires on the main thread after each list parse.
 */
package applock;

public interface ListChangeListener {
   void onListChanged();
}
