// Stand-in for CameraX's obfuscated camera2 session compat class (CameraX is not served on Maven
// Central): its wrappers keep the app's session callbacks, which the dispatch runnables call.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class a_2 {
    /** Wraps a capture callback. */
    public static final class b_2 {
        public final CameraCaptureSession.CaptureCallback a;

        public b_2(CameraCaptureSession.CaptureCallback callback) {
            this.a = callback;
        }
    }

    /** Wraps a session state callback. */
    public static final class c_2 {
        public final CameraCaptureSession.StateCallback a;

        public c_2(CameraCaptureSession.StateCallback callback) {
            this.a = callback;
        }
    }
}
