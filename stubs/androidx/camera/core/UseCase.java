// Stand-in for CameraX's androidx.camera.core.UseCase (CameraX is not served on Maven Central).
package androidx.camera.core;

public abstract class UseCase {
    private final int targetRotation;

    protected UseCase(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }
}
