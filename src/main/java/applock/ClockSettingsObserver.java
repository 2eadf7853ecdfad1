/*
 * Refreshes the clock through tick whenever the observed content changes. The Handler it creates
 * binds to the constructing thread's Looper, so it must be built on a thread that has one.
 */
package applock;

import android.database.ContentObserver;
import android.os.Handler;

import com.torsavio.xlocker.chargescreen.view.SimpleDigitalClock;

public class ClockSettingsObserver extends ContentObserver {
    final SimpleDigitalClock clock;

    public ClockSettingsObserver(SimpleDigitalClock clock) {
        super(new Handler());
        this.clock = clock;
    }

    @Override
    public void onChange(boolean selfChange) {
        SimpleDigitalClock.tick(this.clock);
    }
}
