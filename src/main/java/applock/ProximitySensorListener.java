/*
 * Passes proximity sensor readings to the manager's current ProximityListener, reading the
 * listener field again on every event so that start and stop take effect at once.
 */
package applock;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ProximitySensorListener implements SensorEventListener {
    //////////////////////////////////
    // Members
    final ProximityLockManager proximityManager;
    //////////////////////////////////
    // region constructor
    ProximitySensorListener(ProximityLockManager proximityManager) {
        this.proximityManager = proximityManager;
    }

    //endregion

    //////////////////////////////////
    // region overriden methods
    @Override
    public void onSensorChanged(SensorEvent event) {

        try {
            float distance;
            float max = event.sensor.getMaximumRange();
            // An event with no values becomes -1. That is below any non-negative maximum range, so
            // it is still passed on.
            if (event.values.length > 0) {
                distance = event.values[0];
            } else {
                distance = -1;
            }
            // Readings at or above the sensor's maximum range are dropped. For example, with a
            // maximum of 5.0, a reading of 5.0 is ignored and 0.0 is passed on.
            if (proximityManager.listener != null && (distance < max)) {

                proximityManager.listener.onProximityChanged(distance);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    //endregion

}
