package applock;

import android.content.Intent;

/**
 * Hears the screen turning on (see ScreenOnListeners).
 */
public interface ScreenEventListener {
    void onEvent(Intent intent);
}
