// Stand-in for CameraX's androidx.camera.extensions.ExtensionsManager (CameraX is not served on
// Maven Central). Without a camera device no vendor extension is available.
package androidx.camera.extensions;

import android.content.Context;

import androidx.camera.core.CameraProvider;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

public final class ExtensionsManager {
    private final CameraProvider cameraProvider;

    private ExtensionsManager(CameraProvider cameraProvider) {
        this.cameraProvider = cameraProvider;
    }

    public static ListenableFuture<ExtensionsManager> getInstanceAsync(Context context, CameraProvider cameraProvider) {
        return new ProcessCameraProvider.DoneFuture<>(new ExtensionsManager(cameraProvider));
    }

    public boolean isExtensionAvailable(CameraSelector baseCameraSelector, int mode) {
        // Every mode other than NONE is reported unavailable without asking the device, unlike the
        // library, which checks the vendor's extension support for the camera.
        return mode == ExtensionMode.NONE && cameraProvider.hasCamera(baseCameraSelector);
    }

    public CameraSelector getExtensionEnabledCameraSelector(CameraSelector baseCameraSelector, int mode) {
        if (!isExtensionAvailable(baseCameraSelector, mode)) {
            throw new IllegalArgumentException("No camera can be found to support the specified extensions mode");
        }
        return baseCameraSelector;
    }
}
