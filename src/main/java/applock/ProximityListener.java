package applock;

public interface ProximityListener {
    /**
     * Receives the sensor's first value, and only for readings below the sensor's maximum range.
     */
    void onProximityChanged(float value);
}
