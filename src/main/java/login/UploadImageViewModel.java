/*
 * Keeps upload-screen state in a ViewModel: whether the picked image came from the camera, held in
 * an ImagePickerState, and an integer imageUploadEndBits that is only stored and returned.
 */
package login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.auth.repo.ImagePickerState;

public final class UploadImageViewModel extends AndroidViewModel {

    static {
        new Companion(null);
    }

    public final ImagePickerState cameraRepo = new ImagePickerState();
    public int imageUploadEndBits;

    public final int getImageUploadEndBits() {
        return imageUploadEndBits;
    }

    public final void setImageUploadEndBits(int i) {
        imageUploadEndBits = i;
    }

    public UploadImageViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * The boxed Boolean is passed through unchanged, so a null from cameraRepo reaches callers as
     * null.
     */
    public final Boolean isUsingCameraImage() {
        return cameraRepo.isUsingCameraImage();
    }

    public final void setUsingCameraImage(Boolean bool) {
        cameraRepo.setUsingCameraImage(bool);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
