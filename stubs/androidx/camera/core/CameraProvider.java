// Stand-in for CameraX's androidx.camera.core.CameraProvider (CameraX is not served on Maven
// Central).
package androidx.camera.core;

public interface CameraProvider {
    boolean hasCamera(CameraSelector cameraSelector);
}
