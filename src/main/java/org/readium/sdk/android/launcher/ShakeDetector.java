/*
 * Converts each accelerometer reading into a g-force magnitude and, when it passes a threshold,
 * counts it as one shake. Readings within half a second of the last counted shake are dropped, and
 * a gap longer than three seconds starts the count again at one. The count is reported to the
 * single listener after each counted shake; with no listener, readings are ignored entirely.
 */
package org.readium.sdk.android.launcher;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts shakes of the device from the accelerometer: a shake is an acceleration above
 * SHAKE_THRESHOLD_GRAVITY; shakes closer than SHAKE_COUNT_RESET_MS to each other add up.
 */
public class ShakeDetector implements SensorEventListener {

    public interface OnShakeListener {
        void onShake(int count);
    }

    /**
     * Compared with the magnitude in units of Earth gravity; a device at rest reads about 1.0.
     */
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    /**
     * Without a listener onSensorChanged returns early, so no shakes are counted while none is
     * set.
     */
    private OnShakeListener listener;
    /**
     * Starts at 0, so the first strong reading is never inside the slop window and always resets
     * the count.
     */
    private long shakeTimestamp;
    private int shakeCount;

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener == null) {
            return;
        }
        // Example: readings of 0, 0 and 9.81 give a magnitude of 1.0, below the threshold; a
        // reading of 30 on one axis gives about 3.06, which counts.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // Debounces one physical shake, which produces several strong readings in a row, into
            // a single count.
            if (shakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            // Example: shakes at 0, 700 and 1500 ms give counts 1, 2, 3; a shake at 5000 ms is
            // more than 3000 ms after 1500, so it is reported as 1.
            if (shakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                shakeCount = 0;
            }
            // The timestamp moves only on counted shakes, so both windows are measured from the
            // last counted shake, not from the last strong reading.
            shakeTimestamp = now;
            shakeCount++;
            listener.onShake(shakeCount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
