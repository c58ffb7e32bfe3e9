package app.util.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.annotation.NonNull;

/**
 * Static forwarder that passes a lost-buffer event for one frame straight to the capture callback.
 */
public class CaptureCallbackHelper {
    public static void onCaptureBufferLost(@NonNull CameraCaptureSession.CaptureCallback captureCallback, @NonNull CameraCaptureSession cameraCaptureSession, @NonNull CaptureRequest captureRequest, @NonNull Surface surface, long frameNumber) {
        captureCallback.onCaptureBufferLost(cameraCaptureSession, captureRequest, surface, frameNumber);
    }
}
