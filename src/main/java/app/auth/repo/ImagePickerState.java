/*
 * Holds a nullable Boolean saying whether the chosen image came from the camera; it stays null
 * until the setter is called.
 */
package app.auth.repo;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class ImagePickerState {
    static {
        new CameraImageHolder(null);
    }
    public Boolean usingCameraImage;

    public final Boolean isUsingCameraImage() {
        return this.usingCameraImage;
    }

    public final void setUsingCameraImage(Boolean bool) {
        this.usingCameraImage = bool;
    }

    public static final class CameraImageHolder {
        public CameraImageHolder(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
