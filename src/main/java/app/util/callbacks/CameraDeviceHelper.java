package app.util.callbacks;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;

/**
 * Static pass-through that closes the given camera device.
 */
public class CameraDeviceHelper {
    public static void close(@NonNull CameraDevice cameraDevice) {
        cameraDevice.close();
    }
}
