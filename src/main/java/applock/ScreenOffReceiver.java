package applock;

import android.content.Intent;

/**
 * Hears the screen turning off (see ScreenOffListeners).
 */
public interface ScreenOffReceiver {
    void handleScreenOff(Intent intent);
}
