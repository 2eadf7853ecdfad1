/*
 * Sets a clock's text from the current time once per second and re-posts itself at whole-second
 * uptime boundaries; it stops once the clock reports that it is detached.
 */
package applock;

import android.os.SystemClock;
import android.text.format.DateFormat;

import com.torsavio.xlocker.chargescreen.view.SimpleDigitalClock;

public class ClockTickRunnable implements Runnable {
    final SimpleDigitalClock clock;

    public ClockTickRunnable(SimpleDigitalClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        if (!SimpleDigitalClock.isDetachedFlag(this.clock)) {
            this.clock.mCalendar.setTimeInMillis(System.currentTimeMillis());
            this.clock.setText(DateFormat.format(this.clock.mFormat, this.clock.mCalendar));
            this.clock.invalidate();

            long currOffset = SystemClock.uptimeMillis();
            // Rounds up to the next whole second: at 12345 ms it posts for 13000, and at exactly
            // 13000 it posts for 14000, so the delay is never zero.
            long nextOffset = currOffset + (1000L - (currOffset % 1000L));
            SimpleDigitalClock.getHandler(this.clock).postAtTime(SimpleDigitalClock.getTicker(this.clock), nextOffset);
        }
    }
}
