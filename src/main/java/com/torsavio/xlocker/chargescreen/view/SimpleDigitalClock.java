/*
 * Extends DigitalClock with its own time format and tick loop. mFormat is k:mm in 24-hour mode and
 * h:mm otherwise, following the system setting. On attach it registers a settings observer,
 * creates a Handler and runs a ClockTickRunnable. On detach it sets mDetached and unregisters the
 * observer. The static accessors expose the detach flag, the handler, the ticker and a format
 * refresh to the helper classes, which receive this view in their constructors.
 */
package com.torsavio.xlocker.chargescreen.view;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import applock.ClockSettingsObserver;
import applock.ClockTickRunnable;

import java.util.Calendar;

public class SimpleDigitalClock extends DigitalClock {
    public String mFormat;

    private ClockSettingsObserver mObserver;
    private Handler mHandler;
    private Runnable mTicker;
    private boolean mDetached = false;

    public Calendar mCalendar;

    public SimpleDigitalClock(Context context) {
        super(context);
        init(context);
    }

    public SimpleDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        context.getResources();
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mObserver = new ClockSettingsObserver(this);
        updateFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        // The flag is reset on every attach so a reattached clock counts as live again.
        mDetached = false;
        super.onAttachedToWindow();

        // Watches all of Settings.System, descendants included, while attached, so a change to
        // the time format is seen; released on detach.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mObserver);
        updateFormat();

        // A Handler built with no looper argument binds to the calling thread, which here is the
        // one attaching the view.
        mHandler = new Handler();
        mTicker = new ClockTickRunnable(this);
        // run is called directly, so the first tick happens inside onAttachedToWindow itself.
        mTicker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach only sets the flag and drops the observer, leaving the handler and ticker in
        // place; the flag is readable through isDetachedFlag.
        mDetached = true;
        getContext().getContentResolver().unregisterContentObserver(mObserver);
    }

    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    private void updateFormat() {
        if (get24HourMode()) {
            // k gives hours 1 to 24 and h gives hours 1 to 12, so 13:05 shows as 13:05 or as 1:05,
            // and neither format adds an AM/PM marker.
            mFormat = "k:mm";
        } else {
            mFormat = "h:mm";
        }
    }

    public static boolean isDetachedFlag(SimpleDigitalClock clock) {
        return clock.mDetached;
    }

    public static Runnable getTicker(SimpleDigitalClock clock) {
        return clock.mTicker;
    }

    public static Handler getHandler(SimpleDigitalClock clock) {
        return clock.mHandler;
    }

    public static void tick(SimpleDigitalClock clock) {
        clock.updateFormat();
    }
}
