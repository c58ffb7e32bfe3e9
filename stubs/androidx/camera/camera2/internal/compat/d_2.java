// Stand-in for CameraX's obfuscated camera2 device compat class (CameraX is not served on Maven
// Central): its wrapper keeps the app's device state callback, which the dispatch runnables call.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

public final class d_2 {
    /** Wraps a device state callback. */
    public static final class b_2 {
        public final CameraDevice.StateCallback a;

        public b_2(CameraDevice.StateCallback callback) {
            this.a = callback;
        }
    }
}
