/*
 * One ActivityResultCallback class handles the results of EditProfileFragment's profile-picture
 * flow. The Boolean results of type 3 and the default launch the gallery pick or the camera. A
 * successful gallery or camera result goes to startCrop, and a successful crop result is uploaded.
 * Each path acts only on success and otherwise returns without doing anything.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import upload.ProfileImageUploader;

public final class ImagePickResultCallback implements ActivityResultCallback {
    public final int requestType;
    public final EditProfileFragment fragment;

    public ImagePickResultCallback(EditProfileFragment fragment, int i) {
        this.requestType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        // requestType tells which launcher (gallery, camera, crop, permissions) delivered the result
        switch (this.requestType) {
            case 0:
                EditProfileFragment profileFragment = this.fragment;
                ActivityResult result = (ActivityResult) activityResult;
                int defaultIndex = EditProfileFragment.DEFAULT_INDEX;
                Objects.requireNonNull(profileFragment);
                // -1 is Activity.RESULT_OK. The returned Intent must carry the picked image's Uri,
                // or the chained getData calls throw.
                if (result.getResultCode() == -1) {
                    profileFragment.startCrop(result.getData().getData());
                    return;
                }
                return;
            case 1:
                EditProfileFragment profileFragment2 = this.fragment;
                ActivityResult result2 = (ActivityResult) activityResult;
                int defaultIndex2 = EditProfileFragment.DEFAULT_INDEX;
                Objects.requireNonNull(profileFragment2);
                if (result2.getResultCode() == -1) {
                    // The crop source is the Uri that createImageUri builds for camera, not
                    // anything taken from the result Intent.
                    profileFragment2.startCrop(profileFragment2.createImageUri("camera"));
                    return;
                }
                return;
            case 2:
                EditProfileFragment profileFragment3 = this.fragment;
                ActivityResult result3 = (ActivityResult) activityResult;
                int defaultIndex3 = EditProfileFragment.DEFAULT_INDEX;
                Objects.requireNonNull(profileFragment3);
                if (result3.getResultCode() == -1) {
                    Uri createImageUri = profileFragment3.createImageUri("cropped");
                    // Alpha 100 of 255 dims the current picture during the upload. The same view
                    // is passed to the uploader, along with the API base address read from a
                    // system property that falls back to a fixed default.
                    profileFragment3.profileImageView.setImageAlpha(100);
                    ProfileImageUploader.uploadProfilePicture(createImageUri, profileFragment3.getContext(), System.getProperty("boitoi.api.url", "https://api.bookstore.example/"), new ProfileImageUploadListener(profileFragment3), profileFragment3.profileImageView);
                    return;
                }
                return;
            case 3:
                EditProfileFragment profileFragment4 = this.fragment;
                // Cases 3 and default receive a Boolean grant flag; false leaves the screen
                // unchanged.
                Boolean bool = (Boolean) activityResult;
                int defaultIndex4 = EditProfileFragment.DEFAULT_INDEX;
                Objects.requireNonNull(profileFragment4);
                if (bool.booleanValue()) {
                    // ACTION_PICK on the external images collection opens an image chooser, and
                    // its result returns through pickImageLauncher.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    profileFragment4.pickImageLauncher.launch(pickIntent);
                    return;
                }
                return;
            default:
                EditProfileFragment profileFragment5 = this.fragment;
                Boolean bool2 = (Boolean) activityResult;
                int defaultIndex5 = EditProfileFragment.DEFAULT_INDEX;
                Objects.requireNonNull(profileFragment5);
                if (bool2.booleanValue()) {
                    profileFragment5.launchCamera();
                    return;
                }
                return;
        }
    }
}
