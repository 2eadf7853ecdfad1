/*
 * A singleton that, while the proximity-lock preference is on, listens to the proximity sensor and
 * to screen on/off broadcasts and passes readings to one ProximityListener. startListening and
 * stopListening are paired through the listening flag: a second start before a stop is ignored,
 * and stop undoes both registrations. It also owns the IndicatorState and keeps it registered with
 * LockStateManager only while its red dot or its new mark is still shown.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProximityLockManager {

    //////////////////////////////////
    // Constants
    private static final String TAG = ProximityLockManager.class.getSimpleName();
    //////////////////////////////////
    // Members
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private ProximitySensorListener sensorListener;
    /**
     * Package-private because ProximitySensorListener reads it on every event. It is null while
     * not listening.
     */
    ProximityListener listener;
    /**
     * True from a start that passed the enabled check until the next stop.
     */
    private AtomicBoolean listening = new AtomicBoolean(false);
    private IndicatorState indicatorState;

    //////////////////////////////////
    // static members
    private static volatile ProximityLockManager instance = null;

    public static ProximityLockManager getInstance() {
        if(instance == null) {
            synchronized(ProximityLockManager.class) {
                if(instance == null) {
                    instance = new ProximityLockManager();
                }
            }
        }
        return instance;
    }

    //////////////////////////////////
    // region constructor

    private ProximityLockManager() {}
    //endregion

    //////////////////////////////////
    // region public methods

    public void initRedDot() {
        // Each call builds a new state from preferences. The state is kept and registered only if
        // at least one of its badges is still showing.
        indicatorState = new IndicatorState(this);
        if(indicatorState.isIndicatorShown() || indicatorState.isNewMarkShown()) {
            LockStateManager.getInstance().addListener(indicatorState);
        } else {
            indicatorState = null;
        }
    }

    public boolean startListening(ProximityListener aListener) {
        boolean returnValue = false;
        try { // register the sensor here
            // When the preference is off, this returns false and leaves the flag and the listener
            // untouched.
            if (isProximityLockEnabled()) {
                if (!listening.get()) {
                    // The flag is set before registering, so even if a registration throws, a
                    // later stopListening still tries to unregister.
                    listening.set(true);
                    listener = aListener;
                    registerScreenReceiver();
                    // The result is SensorManager.registerListener's answer, which is false when
                    // the sensor cannot be registered.
                    returnValue = registerSensor();
                }
            }
        } catch (Exception ignored) {

        }
        return returnValue;
    }

    public boolean stopListening() {
        boolean returnValue = false;
        try{
            if (listening.get()) {
                listening.set(false);
                listener = null;
                unregisterScreenReceiver();
                // True only if a sensor listener was actually registered and is now removed.
                returnValue = unregisterSensor();
            }
        }catch (Exception ignored){}

        return returnValue;
    }

    public void setProximityLockEnabled(boolean isEnabled) {
        // Turning the preference off does not stop a session that is already listening. Only
        // stopListening does that.
        PrefsWriter.setBoolean(AppContext.getContext(), "pref_proximity_lock_enable", isEnabled);
    }

    public boolean isProximityLockEnabled() {
        boolean isEnabled = PrefsReader.getBoolean2(AppContext.getContext(), "pref_proximity_lock_enable",
                false);
        return isEnabled;
    }
    //endregion

    //////////////////////////////////
    // region private helper method
    final boolean registerSensor() {
        // The sensor manager is fetched again on each start, because unregisterSensor resets it to
        // null.
        if(sensorManager == null) {
            sensorManager = (SensorManager) AppContext.getAppContext()
                    .getSystemService(Context.SENSOR_SERVICE);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        if(sensorListener == null) {
            sensorListener = new ProximitySensorListener(this);
        }

        // SENSOR_DELAY_GAME asks for the sensor's faster delivery rate.
        return sensorManager.registerListener(sensorListener, proximitySensor,
                SensorManager.SENSOR_DELAY_GAME);
    }

    final boolean unregisterSensor() {
        if(sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
            // Clearing these lets the next registerSensor build fresh objects.
            sensorListener = null;
            sensorManager = null;
            proximitySensor = null;

            return true;
        }
        return false;
    }


    /**
     * Built once, holding this manager, and reused for every register and unregister pair.
     */
    private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(ProximityLockManager.this);

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        AppContext.getAppContext().registerReceiver(screenReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        // Reached only while the flag is true. If the receiver is not registered, the exception is
        // caught in stopListening.
        AppContext.getAppContext().unregisterReceiver(screenReceiver);
    }

    public boolean isNewMarkShown() {
        // Returns false once the state has been dropped after both badges were cleared.
        return indicatorState != null ? indicatorState.isNewMarkShown() : false;
    }

    public void clearRedDot() {
        if(indicatorState != null) {
            indicatorState.clearRedDot();
            // For example, clearing the red dot while the new mark still shows keeps the state
            // registered. The state is dropped only when both badges are cleared.
            if(!indicatorState.isNewMarkShown()) {
                LockStateManager.getInstance().removeListener(indicatorState);
                indicatorState = null;
            }
        }
    }

    public void clearNewMark() {
        if(indicatorState != null) {
            indicatorState.clearNewMark();
            if(!indicatorState.isIndicatorShown()) {
                LockStateManager.getInstance().removeListener(indicatorState);
                indicatorState = null;
            }
        }
    }

}
