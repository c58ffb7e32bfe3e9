package app.util.callbacks;

import android.hardware.camera2.CameraManager;

import androidx.annotation.NonNull;

/**
 * Static forwarder that signals camera access priority changes to the availability callback.
 */
public class AvailabilityCallbackHelper {
    public static void onCameraAccessPrioritiesChanged(@NonNull CameraManager.AvailabilityCallback availabilityCallback) {
        availabilityCallback.onCameraAccessPrioritiesChanged();
    }
}
