package applock;

import android.content.Intent;

/**
 * Hears packages being added (onScreenOn) and removed (onScreenOff); the intent's data is
 * "package:<name>". See AppEventBus.
 */
public interface PackageEventListener {
    void onScreenOn(Intent intent);

    void onScreenOff(Intent intent);
}
