/*
 * Callback with a single method, run when the screen turns off.
 */
package applock;

public interface ScreenOffListener2 {

    public void onScreenOff();
}
