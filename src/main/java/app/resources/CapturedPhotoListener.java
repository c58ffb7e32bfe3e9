/*
 * Saves the update-profile activity's cropped bitmap to a file in the app's external pictures
 * directory and starts a profile picture upload from it. It reads croppedBitmap and writes
 * imageUri on the shared activity, so the crop must be stored there before this result arrives. A
 * missing bitmap or a file that cannot be opened ends in the upload-failed snackbar.
 */
package app.resources;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.FragmentResultListener;

import com.normeno.account.UpdateProfileActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import upload.ProfileImageUploader;

public class CapturedPhotoListener implements FragmentResultListener {
    public final UpdateProfileActivity activity;

    public CapturedPhotoListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        Log.e("UpdateProfileActivity", "inside FragmentUploadImage fragment result listener");
        if (activity.croppedBitmap == null) {
            activity.showUploadFailedSnackbar();
            return;
        }
        Bitmap capturedPhoto = activity.croppedBitmap;

        Log.e("UpdateProfileActivity", "captured photo != null");
        // The millisecond timestamp gives each capture its own name, so earlier files are not
        // overwritten unless two captures share a millisecond.
        String capturedImgName = System.currentTimeMillis() + "_captured_img.PNG";
        // With no application context the method stops without showing any message.
        if (activity.getApplicationContext() == null) return;
        File capturedPhotoDirectory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File capturedPhotoFile = new File(capturedPhotoDirectory, capturedImgName);
        // imageUri is set before writing, so it points at this file even when opening the stream
        // fails.
        activity.imageUri = Uri.fromFile(capturedPhotoFile);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(capturedPhotoFile);
            Log.e("UpdateProfileActivity", "fOut = new FileOutputStream(capturedPhotoFile);");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("UpdateProfileActivity", "FileNotFoundException e " + e.getMessage());
        }

        boolean isOk = false;
        // Only an opened stream counts as success; a failed close is logged but still treated as
        // success.
        if (fOut != null) {
            Log.e("UpdateProfileActivity", "fOut != null");
            capturedPhoto.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            isOk = true;
        } else {
            Log.e("UpdateProfileActivity", "fOut == null");
        }
        if (isOk) {
            Log.e("UpdateProfileActivity", "isOk == true");

            // Alpha 127 of 255 shows the image about half transparent while the upload runs.
            activity.profileImageView.setImageAlpha(127);
            activity.showUploadingState();
            ProfileImageUploader.uploadProfilePicture(
                    activity.imageUri, activity, activity.apiBaseUrl, activity, activity.profileImageView
            );
        } else {
            Log.e("UpdateProfileActivity", "isOk == false");
            activity.showUploadFailedSnackbar();
        }
    }
}
