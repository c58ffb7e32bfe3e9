package app.util.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

import androidx.annotation.NonNull;

/**
 * Static forwarders for a session state callback and for building an OutputConfiguration from a
 * size and a class.
 */
public class SessionStateHelper {
    public static void onCaptureQueueEmpty(@NonNull CameraCaptureSession.StateCallback stateCallback, @NonNull CameraCaptureSession cameraCaptureSession) {
        stateCallback.onCaptureQueueEmpty(cameraCaptureSession);
    }

    public static <T> OutputConfiguration newOutputConfiguration(@NonNull Size size, @NonNull Class<T> klass) {
        return new OutputConfiguration(size, klass);
    }
}
