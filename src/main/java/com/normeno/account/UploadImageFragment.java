/*
 * Runs the profile-photo step of the edit-profile flow. The user either picks an image from the
 * gallery or takes one with the built-in camera, the image is uploaded, and the user then moves on
 * to the next step or skips. A tap first checks storage permissions, plus the camera permission
 * for the camera. If those are missing, it requests them, and onRequestPermissionsResult resumes
 * the same path once everything is granted. Gallery picks come back through onActivityResult.
 * Camera shots go through CapturePhotoFragment and PreviewFragment, and their fragment result is
 * handled by the listener registered in onCreate. The fragment passes itself to
 * ProfileImageUploader as the listener, and the progress, success and failure callbacks switch the
 * UI state and update the bits reward shared with the host activity and the view model.
 */
package com.normeno.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.bolts.f_2;
import com.google.android.material.snackbar.Snackbar;
import com.normeno.account.Interfaces.ImageUploadListener;
import com.normeno.account.camerax.CameraFragment;
import com.normeno.account.camerax.PreviewFragment;
import com.normeno.account.fragments.FbLoginFragment;
import com.normeno.account.ui.CircleProgressBar;
import com.normeno.account.ui.RoundCornerImageInExistingUser;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import app.resources.AccountClickListener;
import app.resources.AnimationResourceIds;
import app.resources.ColorRes;
import app.resources.DrawableResources;
import app.resources.StringRes;
import app.resources.ViewIds;

import app.background.DeferredTaskRunnable;
import app.databinding.UploadImageBinding;
import app.observers.ObserverDispatcher;
import account.helpers.AccountUtils;
import account.helpers.AppUtils;
import androidx.core.content.ContextCompat;
import upload.ProfileImageUploader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ui.window.SystemUiUtilsKt;
import login.SocialLoginViewModel;
import login.UploadImageViewModel;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements ImageUploadListener so that ProfileImageUploader can report back: onProgressUpdate
 * drives the ring, uploaded switches to the success state, and uploadFailed shows the retry state.
 * The host activity must be an EditProfileActivity, because several methods cast to it.
 */
public class UploadImageFragment extends Fragment implements ImageUploadListener {
    public static final String TAG = UploadImageFragment.class.getSimpleName();
    /**
     * Delay in ms used when posting the shake runnable.
     */
    public static final Integer SHAKE_DELAY_MS = 20 * 1000;
    public View rootView;
    public MotionLayout motionLayout;
    public TextView statusText;
    public TextView imgUploadFailedText;
    public ConstraintLayout galleryBitsContainer;
    public ConstraintLayout cameraBitsContainer;
    public TextView cameraText;
    public TextView nextButton;
    public TextView skipButton;
    public View galleryButton;
    public View cameraButton;
    public RoundCornerImageInExistingUser profileImage;
    public CircleProgressBar progressBar;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment. It carries the
     * target bit total and the camera-or-gallery choice from the tap to the upload callbacks.
     */
    public UploadImageViewModel viewModel;
    /**
     * Read from the "next_class" argument in onViewCreated. A null value makes the Next tap call
     * updateProfile instead of mounting another screen.
     */
    public AuthManager.EditProfileRequestCode nextRequestCode;
    public AuthManager.EditProfileRequestCode prevRequestCode;
    /**
     * Copied from the activity by getEditProfileList, together with its size in requestCodeCount.
     * The Next branch uses the list to look up the screen after the date-of-birth step.
     */
    public List<AuthManager.EditProfileRequestCode> editProfileRequestCodes;
    public int requestCodeCount;
    public EditProfileActivity editProfileActivity;
    public Handler handler;
    public TextView bitsAmountText;
    public TextView bitsAmountCameraText;
    public AppCompatTextView bitsText;
    /**
     * Bit total before this step, read from the top of the activity's stack. It is the starting
     * value of both bit-counter animations.
     */
    public Integer fromBits = 0;   //  prefix sum collected bits
    /**
     * Reward for a gallery photo, read from remote config under "photo_gallery". It falls back to
     * 0 when missing and is forced to 0 when rewards are not shown or this is not the first time.
     */
    public Integer galleryBits = 0;
    /**
     * Reward for a camera photo, read from remote config under "photo_camera". It follows the same
     * fallback and zeroing rules as galleryBits.
     */
    public Integer cameraBits = 0;
    /**
     * Uri of the most recent captured or picked image. The camera listener sets it before writing
     * the file, and the 5002 result branch returns early while it is still null.
     */
    public Uri photoUri = null;
    /**
     * The clickListener sets 1 for gallery and 2 for camera only when it had to request
     * permissions, and sets -1 when they were already granted. uploaded() maps 1 to "library" and
     * 2 to "selfie", and leaves resultSource unchanged for any other value.
     */
    public int uploadSource = -1;
    /**
     * Gates the Next button. The upload callback sets it to true, and showUploadFailed sets it
     * back to false.
     */
    public boolean uploadSucceeded = false;
    public FbLoginController fbLoginController;

    /**
     * Posted by shakeUploadHint every SHAKE_DELAY_MS. Both onDestroy and onDetach clear pending
     * posts through removeCallbacksAndMessages.
     */
    public Runnable shakeRunnable = new f_2(this);
    /**
     * Inflated in onCreateView and set to null in onDestroyView, so binding.fbLoginButton may only
     * be touched while the view exists.
     */
    public UploadImageBinding binding = null;
    /**
     * Label sent with the Next event. When it is null, the go-next event logs "skip" instead.
     */
    public String resultSource = null;
    /**
     * One listener shared by the next, gallery, camera, skip and profile-image views, which
     * onStartState attaches. It branches on the id of the tapped view.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int buttonId = v.getId();
            if (buttonId == cameraButton.getId()) {
                // The target total is fixed at tap time. For example, fromBits 30 plus cameraBits
                // 10 stores 40, and uploaded() later animates the counter from 30 to 40.
                int end = fromBits + cameraBits;
                viewModel.setImageUploadEndBits(end);
                AuthManager.getInstance(requireActivity()).getSingleEventLogger()
                        .invoke(
                                "v2_onboard_upload_image_page_tap_camera_button",
                                "action",
                                "tap_on_camera_button"
                        );

                // didTaskInOnClickNextOptionInFragment reads this flag later to decide whether the
                // camera or the gallery reward is pushed.
                viewModel.setUsingCameraImage(true);

                // The camera path needs both storage permissions and the camera permission. When
                // any of them is missing, the else branch requests all three with code 9090.
                if (hasRequiredPermissions(UploadImageFragment.this, true)) {
                    uploadSource = -1;

                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("action", "check_self_permission");
                    params.put("status", "all_permissions_granted");
                    params.put("source", "camera_option");
                    AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_camera_permission", params);
                    openCameraX();
                } else {

                    uploadSource = 2;

                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("action", "check_self_permission");
                    params.put("status", "all_permissions_NOT_granted");
                    params.put("source", "camera_option");
                    AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_request_camera_permission", params);


                    TreeMap<String, Object> params2 = new TreeMap<>();
                    params2.put("action", "start_request_camera_permissions_show_popup");
                    params2.put("source", "camera_option");
                    AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_request_camera_permission_show_popup", params2);


                    // Uses request code 9090. If every permission in the result is granted,
                    // onRequestPermissionsResult calls openCameraX, so a first tap ends up in the
                    // same place as a tap with permissions already held.
                    requestRequiredPermissions(UploadImageFragment.this, true);
                }
            } else if (buttonId == galleryButton.getId()) {
                // Mirrors the camera branch, but adds the gallery reward to fromBits, clears the
                // camera flag and checks only the two storage permissions.
                int end = fromBits + galleryBits;
                viewModel.setImageUploadEndBits(end);
                AuthManager.getInstance(requireActivity()).getSingleEventLogger()
                        .invoke(
                                "v2_onboard_upload_image_page_tap_gallery",
                                "action",
                                "open_gallery"
                        );
                viewModel.setUsingCameraImage(false);
                if (hasRequiredPermissions(UploadImageFragment.this, false)) {
                    uploadSource = -1;

                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("action", "check_self_permission");
                    params.put("status", "all_permissions_granted");
                    params.put("source", "gallery_option");
                    AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_gallery_permission", params);


                    // Request code 5001 is the value onActivityResult matches to treat the
                    // returned intent data as the picked image.
                    ProfileImageUploader.goToGallery(
                            UploadImageFragment.this,
                            editProfileActivity.getPackageManager(),
                            5001
                    );
                } else {
                    uploadSource = 1;

                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("action", "check_self_permission");
                    params.put("status", "all_permissions_NOT_granted");
                    params.put("source", "gallery_option");
                    AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_request_gallery_permission", params);


                    TreeMap<String, Object> params2 = new TreeMap<>();
                    params2.put("action", "start_request_gallery_permissions_show_popup");
                    params2.put("source", "gallery_option");
                    AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_request_gallery_permission_show_popup", params2);

                    // Uses request code 9091. If both storage permissions are granted in the
                    // result, the gallery opens from onRequestPermissionsResult.
                    requestRequiredPermissions(UploadImageFragment.this, false);
                }
            } else if (buttonId == nextButton.getId()) {
                Log.e(TAG, "line 1");


                TreeMap<String, Object> params = new TreeMap<>();
                params.put("action", "upload_image");
                // TreeMap accepts null values, so a missing resultSource is stored as a null entry
                // rather than throwing.
                params.put("RESULT", resultSource);
                AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_tap_next", params);

                AuthManager.getInstance(requireActivity()).getSingleEventLogger()
                        .invoke(
                                "v2_onboard_upload_image_page_go_next_screen",
                                "result",
                                (resultSource != null ? resultSource : "skip")
                        );


                // Next advances only after uploaded() has set uploadSucceeded. Before that, the
                // tap just shows the please-upload toast.
                if (uploadSucceeded) {
                    Log.e(TAG, "line 3");
                    // Pushes this step's reward onto the activity's bits stack before leaving the
                    // screen, so the next screen reads the new total.
                    didTaskInOnClickNextOptionInFragment();
                    if (nextRequestCode == null) {
                        Log.e(TAG, "line 4");
                        // No next step was passed in, so the activity is asked to save the profile
                        // instead of mounting another screen.
                        editProfileActivity.updateProfile();
                    } else {
                        Log.e(TAG, "line 5");
                        FragmentManager fragmentManager =editProfileActivity.getSupportFragmentManager();
                        // These locals are what the date-of-birth screen receives. Its previous
                        // step is IMAGE, and its next step is the entry two places after IMAGE.
                        // With the list [NAME, IMAGE, BIRTH_DATE, X], IMAGE sits at index 1, idx
                        // becomes 3 and X is passed. If IMAGE is absent, indexOf returns -1 and
                        // idx is 1.
                        AuthManager.EditProfileRequestCode nextRequestCode = null;
                        AuthManager.EditProfileRequestCode prevRequestCode = AuthManager.EditProfileRequestCode.IMAGE;
                        int idx = editProfileRequestCodes.indexOf(prevRequestCode) + 2;

                        // Stays null when idx runs past the list. For example, with [IMAGE,
                        // BIRTH_DATE] idx is 2 and the count is 2, so the date screen gets no next
                        // step.
                        if (idx < requestCodeCount) {
                            Log.e(TAG, "line 6");
                            nextRequestCode = editProfileRequestCodes.get(idx);
                        }
                        // Checks the field, not the local. Only a BIRTH_DATE next step mounts a
                        // screen here, and any other value leaves the user on this page.
                        if (UploadImageFragment.this.nextRequestCode.equals(AuthManager.EditProfileRequestCode.BIRTH_DATE)) {
                            Log.e(TAG, "line 7");
                            AccountUtils.mountFragmentDateOfBirth(fragmentManager, DateOfBirthFragment.getInstance(nextRequestCode, prevRequestCode));
                        }
                    }
                } else {
                    String msg = getResources().getString(StringRes.normeno_account_please_upload_image);
                    Toast.makeText(editProfileActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } else if (buttonId == skipButton.getId()) {

                TreeMap<String, Object> params = new TreeMap<>();
                params.put("action", "skip_setting_image");
                params.put("source", "skip_button_at_the_bottom");
                AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_tap_skip", params);


                AuthManager.getInstance(requireActivity()).getSingleEventLogger()
                        .invoke(
                                "v2_onboard_upload_image_page_go_next_screen",
                                "result",
                                "skip"
                        );

                // Skipping needs no upload. The activity decides where to go, based on the IMAGE
                // code passed to it.
                editProfileActivity.doTaskOnSkipClickedInFragment(AuthManager.EditProfileRequestCode.IMAGE);
            }

        }
    };

    /**
     * Returns false when the fragment has no context. Otherwise it requires both READ_ and
     * WRITE_EXTERNAL_STORAGE, and also CAMERA when camera is true, combining the three checks with
     * AND.
     */
    public static boolean hasRequiredPermissions(UploadImageFragment fragment, boolean camera) {
        if (fragment.getContext() != null) {
            final boolean hasReadPhotosPermission =
                    ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            final boolean hasWritePhotosPermission =
                    ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean has = (hasReadPhotosPermission) && (hasWritePhotosPermission);
            if (camera) {
                final boolean hasCameraPermission =
                        ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                has &= hasCameraPermission;
            }

            return has;
        } else return false;
    }

    /**
     * Picks the permission set and request code together. Storage alone uses 9091, storage plus
     * CAMERA uses 9090, and onRequestPermissionsResult tells the two flows apart by that code.
     * Calling the fragment's own requestPermissions delivers the result to this fragment rather
     * than to the activity.
     */
    public static void requestRequiredPermissions(UploadImageFragment fragment, boolean camera) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        int requestCode = 9091;

        if (camera) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            requestCode = 9090;
        }

        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Shakes the camera hint and schedules the shake runnable again.
     */
    public final void shakeUploadHint() {
        // Runs only while the fragment is attached, so a post that fires after detach neither
        // touches views nor reschedules itself.
        if (getContext() != null && isAdded()) {

            Log.e("SHAKE", "inside shake");

            // Clears any earlier animation on the camera hint first, so the new shake starts
            // fresh.
            cameraText.setAnimation(null);
            cameraText.clearAnimation();
            if (getActivity() != null) {
                Animation animation = AnimationUtils.loadAnimation(requireActivity(), AnimationResourceIds.normeno_account_shake);
                // The loaded shake animation and this fragment are handed to DeferredTaskRunnable,
                // which is run on the UI thread.
                requireActivity().runOnUiThread(new DeferredTaskRunnable(this, animation));
            }

            // Rescheduling makes the hint repeat every 20 * 1000 = 20000 ms for as long as the
            // fragment stays attached.
            if (getContext() != null && isAdded()) {
                handler.postDelayed(shakeRunnable, SHAKE_DELAY_MS);
            }
        }
    }

    /**
     * Mounts a CapturePhotoFragment into the edit-profile container under CameraFragment's tag.
     * Any exception is only printed, which leaves the user on this page.
     */
    public final void openCameraX() {

        Log.e(TAG, "Using cameraX");


        if (getContext() != null && isAdded()) {
            AuthManager.getInstance(requireContext()).getSingleEventLogger()
                    .invoke(
                            "v2_onboard_upload_image_page_open_builtin_camera",
                            "action",
                            "open_builtin_camera"
                    );

            Fragment fragment;
            try {
                fragment = new CapturePhotoFragment();
                AccountUtils.initFragment(requireActivity().getSupportFragmentManager(), ViewIds.flForEditProfileFragmentMount, fragment, CameraFragment.Companion.getTAG());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows the failed-upload state.
     */
    public final void showUploadFailed() {
        resultSource = "null";
        uploadSucceeded = false;

        // Shows the failure icon square and fully opaque, with the progress ring emptied.
        profileImage.setRoundImage(false);
        progressBar.setProgress(0);
        profileImage.setImageAlpha(255);
        profileImage.setImageResource(DrawableResources.normeno_acount_ic_photo_upload_failed);
        imgUploadFailedText.setText("");
        statusText.setText(StringRes.normeno_account_try_again);
        nextButton.setText(StringRes.normeno_account_upload_photo_later);
        nextButton.setEnabled(true);
        // Next now gets an AccountClickListener with code 2 in place of clickListener, so the
        // upload-gated branch no longer handles taps on it until onStartState runs again.
        nextButton.setOnClickListener(new AccountClickListener(this,2));
        AuthManager.getInstance(requireActivity()).getSingleEventLogger()
                .invoke(
                        "v2_onboard_upload_image_page_upload_failed",
                        "action",
                        "image_upload_failed"
                );
    }

    /**
     * Switches to the uploading state. The image is drawn round at alpha 127 of 255 (about half),
     * the layout moves to its end transition, and the gallery and camera listeners are removed so
     * a second pick cannot start during the upload. Only onStartState attaches them again.
     */
    public final void showUploadInProgress() {
        profileImage.setRoundImage(true);
        profileImage.setImageAlpha(127);
        progressBar.setProgress(0);
        motionLayout.transitionToEnd();
        statusText.setText(StringRes.normeno_account_change_photo);
        motionLayout.transitionToEnd();
        // The status text, now reading change-photo, gets an AccountClickListener with code 1.
        statusText.setOnClickListener(new AccountClickListener(this,1));
        galleryButton.setOnClickListener(null);
        cameraButton.setOnClickListener(null);
        AuthManager.getInstance(requireActivity()).getSingleEventLogger()
                .invoke(
                        "v2_onboard_upload_image_page_ui_state2",
                        "action",
                        "user_sees_big_image,_and_camera_gallery_buttons_are_invisible_invisible"
                );

        AuthManager.getInstance(requireActivity()).getSingleEventLogger()
                .invoke(
                        "v2_onboard_upload_image_page_start_image_upload",
                        "action",
                        "image_upload_started"
                );
    }

    /**
     * Must run before the Next branch reads editProfileRequestCodes and requestCodeCount.
     * onViewCreated calls it right after reading the arguments.
     */
    public void getEditProfileList() {
        editProfileRequestCodes = editProfileActivity.getEditProfileRequestCodeList();
        requestCodeCount = editProfileActivity.getEditProfileRequestCodeListSize();
    }
    public AuthManager.EditProfileRequestCode getNextEditProfileRequestCode() {
        return nextRequestCode;
    }
    public void setNextEditProfileRequestCode(AuthManager.EditProfileRequestCode request) {
        nextRequestCode = request;
    }
    public AuthManager.EditProfileRequestCode getPrevEditProfileRequestCode() {
        return prevRequestCode;
    }
    public void setPrevEditProfileRequestCode(AuthManager.EditProfileRequestCode request){
        prevRequestCode = request;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A result can arrive after the fragment has been detached. Returning here avoids
            // requireContext throwing.
            if (getContext() == null || !isAdded())
                return;
            // Cancelled or failed results for either request code fall through and change nothing.
            if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
                // An OK result with no intent gives no image to upload, so the failure state is
                // shown.
                if (data == null) {
                    showUploadFailed();
                } else {
                    photoUri = data.getData();
                    profileImage.setImageAlpha(127);
                    showUploadInProgress();
                    ProfileImageUploader.uploadProfilePicture(
                            photoUri,
                            editProfileActivity,
                            editProfileActivity.getMainAppsBaseUrl(),
                            this,
                            profileImage
                    );
                }
            } else if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
                // This branch works on the image already saved at photoUri. Without it there is
                // nothing to rotate or upload.
                if (photoUri == null) return;
                Bitmap bmp2 = null;

                ExifInterface exifInterface = null;
                try {
                    // The ExifInterface constructor that takes a FileDescriptor exists from API
                    // 24. Older versions read the tags through the uri's file path instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri photoURI = photoUri;
                        ParcelFileDescriptor fileDescriptor =
                                requireContext().getContentResolver().openFileDescriptor(photoURI, "r");
                        exifInterface = new ExifInterface(fileDescriptor.getFileDescriptor());
                    } else {
                        String imageFilePath = photoUri.getPath();
                        File f = new File(imageFilePath);
                        String photoAbsolutePath = f.getAbsolutePath();
                        Log.e(TAG, "BuildVersion < 24 exifInterface photoAbsolutePath = " + photoAbsolutePath);
                        exifInterface = new ExifInterface(photoAbsolutePath);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "exifInterface exception " + e.getMessage());
                }

                int orientation = 0;
                if (exifInterface != null) {
                    // A missing orientation tag returns the default 0, which leads to no rotation.
                    orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                }

                Log.e(TAG, "orientation = " + orientation);

                int rotationAngle = 0;
                // Follows the EXIF orientation codes: 6 means rotate 90 degrees, 3 means 180 and 8
                // means 270. Code 1 and the mirrored codes 2, 4, 5 and 7 fall to the else branch
                // and are not rotated.
                if (orientation == 6) {
                    rotationAngle = 90;
                    Log.e(TAG, "rotation2 = 90");
                } else if (orientation == 3) {
                    rotationAngle = 180;
                    Log.e(TAG, "rotation2 = 180");
                } else if (orientation == 8) {
                    rotationAngle = 270;
                    Log.e(TAG, "rotation2 = 270");
                } else {
                    Log.e(TAG, "rotation2 = else");
                }

                Matrix matrix = new Matrix();

                boolean isOk = false;

                try {
                    // Rotation builds a new filtered bitmap. A 4000x3000 image rotated 90 degrees
                    // becomes 3000x4000.
                    bmp2 = AppUtils.getBitmapFromUri(requireContext(), photoUri, null);

                    if (rotationAngle != 0) {
                        matrix.setRotate(rotationAngle);
                        bmp2 = Bitmap.createBitmap(bmp2, 0, 0, bmp2.getWidth(), bmp2.getHeight(), matrix, true);
                    }

                } catch (Exception e) {
                    isOk = false;
                    bmp2 = null;
                    e.printStackTrace();
                }

                Uri finalUri = null;
                FileOutputStream fOut = null;
                try {
                    // Writes to a new file in the app cache, named from the current milliseconds
                    // so that repeated picks never overwrite each other. The data is JPEG at
                    // quality 90.
                    File outFile = new File(
                            requireContext().getCacheDir().getAbsolutePath()
                                    + File.separator
                                    + System.currentTimeMillis()
                                    + "_output.PNG"
                    );
                    finalUri = Uri.fromFile(outFile);
                    fOut = new FileOutputStream(outFile);
                    bmp2.compress(Bitmap.CompressFormat.JPEG, 90, fOut);

                    isOk = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    isOk = false;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    isOk = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isOk = false;
                } finally {
                    try {
                        fOut.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Only a successfully written file is uploaded, through its file uri. Otherwise
                // the failure UI is shown.
                if (isOk) {
                    profileImage.setImageAlpha(127);
                    showUploadInProgress();
                    ProfileImageUploader.uploadProfilePicture(
                            finalUri,
                            editProfileActivity,
                            editProfileActivity.getMainAppsBaseUrl(),
                            UploadImageFragment.this,
                            profileImage
                    );

                } else {
                    // Shows the failure state first, then replaces its try-again text with the
                    // use-different-camera message, which is also shown in a snackbar.
                    motionLayout.transitionToEnd();
                    showUploadFailed();
                    statusText.setText(StringRes.normeno_account_use_different_camera);
                    Snackbar.make(rootView, StringRes.normeno_account_use_different_camera, Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate so the listener exists before PreviewFragment posts its result.
        // Because it is tied to this fragment's lifecycle, the result is delivered once the
        // fragment is at least started, and the listener is removed when the fragment is
        // destroyed.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(
                PreviewFragment.Companion.getREQUEST_KEY(),
                this,
                new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        Log.e(TAG, "inside FragmentUploadImage fragment result listener");
                        // Reads the bitmap that CapturePhotoFragment.onImageCaptured stored on the
                        // activity. The image travels through that field, not through the result
                        // bundle.
                        final Bitmap capturedPhoto = ((EditProfileActivity) getActivity()).cachedBitmap;
                        if (capturedPhoto != null) {
                            Log.e(TAG, "captured photo != null");


                            boolean isOk = false;
                            // The file name uses the current milliseconds, and the file goes into
                            // the app-specific external Pictures directory.
                            String fileName = System.currentTimeMillis() + "_captured_img" + ".PNG";

                            // Bails out when detached, before requireContext could throw.
                            if (getContext() == null || !isAdded())
                                return;
                            final File imageFile = new File(
                                    requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                    , fileName
                            );

                            // photoUri is set before the write so the upload below, and any later
                            // 5002 result, refer to this file.
                            photoUri = Uri.fromFile(imageFile);

                            FileOutputStream fOut = null;
                            try {
                                fOut = new FileOutputStream(imageFile);
                                Log.e(TAG, "fOut = new FileOutputStream(capturedPhotoFile);");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Log.e(TAG, "FileNotFoundException e " + e.getMessage());
                            }
                            if (fOut != null) {
                                Log.e(TAG, "fOut != null");
                                // Quality 100 JPEG. isOk depends only on the stream opening, not
                                // on the boolean that compress returns.
                                capturedPhoto.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                                isOk = true;
                            } else {
                                Log.e(TAG, "fOut == null");
                            }

                            if (isOk) {
                                Log.e(TAG, "isOk == true");
                                profileImage.setImageAlpha(127);
                                showUploadInProgress();
                                ProfileImageUploader.uploadProfilePicture(
                                        photoUri,
                                        editProfileActivity,
                                        editProfileActivity.getMainAppsBaseUrl(),
                                        UploadImageFragment.this,
                                        profileImage
                                );
                            } else {
                                Log.e(TAG, "isOk == false");
                                motionLayout.transitionToEnd();
                                showUploadFailed();
                                statusText.setText(StringRes.normeno_account_use_different_camera);
                                Snackbar.make(rootView, StringRes.normeno_account_use_different_camera, Snackbar.LENGTH_SHORT).show();
                            }

                        } else {
                            // No cached bitmap means nothing was captured, so the same
                            // use-different-camera failure UI as above is shown.
                            Log.e(TAG, "captured photo == null");
                            motionLayout.transitionToEnd();
                            showUploadFailed();
                            statusText.setText(StringRes.normeno_account_use_different_camera);
                            Snackbar.make(rootView, StringRes.normeno_account_use_different_camera, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment API requires. The activity
        // cast stores the host that most methods use.
        binding = UploadImageBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        editProfileActivity = (EditProfileActivity) getActivity();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops pending shake posts so the handler holds no runnable referring to this fragment
        // after it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding with the view. The fragment instance itself can outlive its view.
        binding = null;
    }

    @Override
    public void onDetach() {
        // Also clears pending posts on detach, which can happen without onDestroy having run
        // first.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int buttonId = item.getItemId();

        // Up navigation first pops this step's entry from the bits stack, then remounts the name
        // or gender screen when that was the previous step. Any other previous step only pops.
        if (buttonId == android.R.id.home) {
            editProfileActivity.popPrefixSumCollectedBitsStack();
            if (prevRequestCode != null) {
                if (prevRequestCode.equals(AuthManager.EditProfileRequestCode.NAME)) {
                    AccountUtils.mountEnterNameFragment(editProfileActivity.getSupportFragmentManager(), null);
                } else if (prevRequestCode.equals(AuthManager.EditProfileRequestCode.GENDER)) {
                    AccountUtils.mountFragmentSelectGender(editProfileActivity.getSupportFragmentManager(), null);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Treats progress as a percentage: 45 becomes 0.45f on the ring, and uploaded() later sets 1
     * for full.
     */
    @Override
    public void onProgressUpdate(final int progress) {
        if (getContext() != null) {
            progressBar.setProgress(progress * 0.01f);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Camera flow from request code 9090.
        if (requestCode == 9090) {

            TreeMap<String, Object> params = new TreeMap<>();
            params.put("action", "after_camera_permission_check");
            params.put("source", "camera_option");

            // j counts the denied entries. An empty grantResults array, which the platform
            // delivers when a request is interrupted, leaves j at 0 and takes the granted path.
            int j = 0;
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ++j;
                }
            }

            if (j == 0) {

                params.put("status", "all_permissions_granted");
                AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_camera_permission_result", params);

                openCameraX();
            } else {

                params.put("status", "all_permissions_NOT_granted");

                // On denial, each permission is checked again one by one so that the event can
                // list which were granted and which were refused.
                List<String> permissionsGrantedList = new ArrayList<>();
                List<String> permissionsNotGrantedList = new ArrayList<>();

                String[] allPermissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };

                for (String s2 : allPermissions) {
                    if (ContextCompat.checkSelfPermission(requireContext(), s2) == PackageManager.PERMISSION_GRANTED) {
                        permissionsGrantedList.add(s2);
                    } else {
                        permissionsNotGrantedList.add(s2);
                    }
                }

                params.put("granted_permissions", permissionsGrantedList.toString());
                params.put("denied_permissions", permissionsNotGrantedList.toString());
                AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_camera_permission_result", params);

            }
        } else if (requestCode == 9091) {

            TreeMap<String, Object> params = new TreeMap<>();
            params.put("action", "after_camera_permission_check");
            params.put("source", "camera_option");

            int j = 0;
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ++j;
                }
            }

            if (j == 0) {

                params.put("status", "all_permissions_granted");
                AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_gallery_permission_result", params);

                // Opens the gallery with the same request code 5001 as a tap made while
                // permissions were already held.
                ProfileImageUploader.goToGallery(
                        UploadImageFragment.this,
                        editProfileActivity.getPackageManager(),
                        5001
                );

            } else {
                params.put("status", "all_permissions_NOT_granted");

                List<String> permissionsGrantedList = new ArrayList<>();
                List<String> permissionsNotGrantedList = new ArrayList<>();

                String[] allPermissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };

                for (String s2 : allPermissions) {
                    if (ContextCompat.checkSelfPermission(requireContext(), s2) == PackageManager.PERMISSION_GRANTED) {
                        permissionsGrantedList.add(s2);
                    } else {
                        permissionsNotGrantedList.add(s2);
                    }
                }

                params.put("granted_permissions", permissionsGrantedList.toString());
                params.put("denied_permissions", permissionsNotGrantedList.toString());
                AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_upload_image_page_gallery_permission_result", params);

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, since the system bars can come back while the fragment is
        // paused.
        SystemUiUtilsKt.hideSystemUiSimplified((AppCompatActivity) requireActivity(), rootView, ContextCompat.getColor(requireContext(), ColorRes.normenoAccountSolidWhite), true);

        try {
            // The view event is wrapped in a try, so a logging failure cannot break onResume.
            AuthManager.getInstance(requireContext()).getSingleEventLogger()
                    .invoke(
                            "v2_onboard_upload_image_page_view",
                            "action",
                            "user_is_seeing_upload_profile_picture_page"
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initial state, also used as the reset point. It moves the layout to its start transition and
     * re-attaches clickListener to every button, undoing the listener swaps made by
     * showUploadInProgress and showUploadFailed.
     */
    public final void onStartState() {
        motionLayout.transitionToStart();
        nextButton.setOnClickListener(clickListener);
        galleryButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);
        profileImage.setOnClickListener(clickListener);
        nextButton.setText(StringRes.normeno_account_next);
        imgUploadFailedText.setText("");
        AuthManager.getInstance(requireActivity()).getSingleEventLogger()
                .invoke(
                        "v2_onboard_upload_image_page_ui_state1",
                        "action",
                        "user_sees_small_image,_and_camera_gallery_buttons_are_visible"
                );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the arguments bundle exists, as set by getInstance. Either code may be null.
        nextRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("next_class");
        prevRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("prev_class");
        getEditProfileList();
        // Activity-scoped, so the same instance is shared with any other fragment of
        // EditProfileActivity that asks for it.
        viewModel = new ViewModelProvider(requireActivity()).get(UploadImageViewModel.class);

        motionLayout = rootView.findViewById(ViewIds.motionLayout);
        statusText = rootView.findViewById(ViewIds.changePhotoOrTryAgain);
        imgUploadFailedText = rootView.findViewById(ViewIds.imgUploadFailed);
        bitsText = rootView.findViewById(ViewIds.bits);
        bitsAmountText = rootView.findViewById(ViewIds.bitsAmount);
        bitsAmountCameraText = rootView.findViewById(ViewIds.bitsAmountCamera);
        cameraBitsContainer = rootView.findViewById(ViewIds.earnBitsFromCamera);
        galleryBitsContainer = rootView.findViewById(ViewIds.earnBitsFromGallery);
        TextView galleryText = rootView.findViewById(ViewIds.galleryTextView);
        cameraText = rootView.findViewById(ViewIds.cameraTextView);
        nextButton = rootView.findViewById(ViewIds.next);
        ImageView maleImage = rootView.findViewById(ViewIds.ivMale);
        ImageView femaleImage = rootView.findViewById(ViewIds.ivFeMale);
        skipButton = rootView.findViewById(ViewIds.someOption);
        profileImage = rootView.findViewById(ViewIds.userimage);
        // Starts round. showUploadFailed later switches it to square for the failure icon.
        profileImage.setRoundImage(true);

        progressBar = rootView.findViewById(ViewIds.progressBarForImageUpload);
        galleryButton = rootView.findViewById(ViewIds.gallery);
        cameraButton = rootView.findViewById(ViewIds.camera);
        nextButton.setText(StringRes.normeno_account_next);
        // Must run after every view above has been found, because it attaches listeners to them.
        onStartState();

        skipButton.setText(
                StringRes.normeno_account_skip_text
        );

        // A back arrow is shown only when there is a previous step. setHasOptionsMenu lets
        // onOptionsItemSelected receive the home tap.
        if(prevRequestCode!=null) {
            setHasOptionsMenu(true);
            Toolbar toolbar = rootView.findViewById(ViewIds.main_toolbar);
            toolbar.setTitle("");
            ((EditProfileActivity)requireActivity()).setSupportActionBar(toolbar);
            ((EditProfileActivity)requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((EditProfileActivity)requireActivity()).getSupportActionBar().show();
            Drawable drawable =
                    ResourcesCompat.getDrawable(
                            getResources(),
                            DrawableResources.normeno_account_toolbar_arrow_back,
                            null
                    );
            ((EditProfileActivity)requireActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
        // The counter animates from 0 to the total carried over from earlier steps.
        fromBits = editProfileActivity.getTopFromPrefixSumCollectedBitsStack();
        AppUtils.onBitsCountChange(
                bitsText,
                0,
                fromBits
        );

        // The remote config values are cast straight to Integer, and missing keys become 0 just
        // below.
        galleryBits = (Integer) AuthManager.getInstance(requireActivity()).getRemoteConfigData().get("photo_gallery");
        cameraBits = (Integer) AuthManager.getInstance(requireActivity()).getRemoteConfigData().get("photo_camera");

        if(galleryBits==null)
        {
            galleryBits = 0;
        }

        if(cameraBits==null)
        {
            cameraBits = 0;
        }

        Log.e(TAG, "galleryBits " + galleryBits);
        Log.e(TAG, "cameraBits " + cameraBits);

        Log.d(TAG, "isShowBits = " + AuthManager.getInstance(requireActivity()).isShowBits());

        LinearLayout normenoAccountPartialBitsLl = rootView.findViewById(ViewIds.normeno_account_partial_bits_ll);
        ImageButton imageButton = rootView.findViewById(ViewIds.imageButton);

        if (AuthManager.getInstance(requireActivity()).isShowBits()) {
            normenoAccountPartialBitsLl.setVisibility(View.VISIBLE);
            imageButton.setVisibility(View.VISIBLE);
            bitsText.setVisibility(View.VISIBLE);

            Log.d(TAG, "normenoAccountPartialBitsLl-visibility 1 = " + normenoAccountPartialBitsLl.getVisibility() + " " + imageButton.getVisibility() + " " + bitsText.getVisibility());

            // On a first run, each non-zero reward is shown as "+N", for example "+10". A zero
            // reward hides its container with INVISIBLE, which keeps its layout space.
            if (editProfileActivity.isFirstTime()) {
                if (galleryBits == null || galleryBits == 0) {
                    galleryBits = 0;
                    galleryBitsContainer.setVisibility(View.INVISIBLE);
                } else {
                    galleryBitsContainer.setVisibility(View.VISIBLE);
                    bitsAmountText.setText("+" + galleryBits);
                }
                if (cameraBits == null || cameraBits == 0) {
                    cameraBits = 0;
                    cameraBitsContainer.setVisibility(View.INVISIBLE);
                } else {
                    cameraBitsContainer.setVisibility(View.VISIBLE);
                    bitsAmountCameraText.setText("+" + cameraBits);
                }
            } else {
                // Not a first run: both rewards are forced to 0, so a tap sets the end bits equal
                // to fromBits and Next pushes 0.
                galleryBits = 0;
                galleryBitsContainer.setVisibility(View.INVISIBLE);
                cameraBits = 0;
                cameraBitsContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            normenoAccountPartialBitsLl.setBackground(null);
            normenoAccountPartialBitsLl.setVisibility(View.GONE);
            imageButton.setVisibility(View.GONE);
            bitsText.setVisibility(View.GONE);

            Log.d(TAG, "normenoAccountPartialBitsLl-visibility 2 = " + normenoAccountPartialBitsLl.getVisibility() + " " + imageButton.getVisibility() + " " + bitsText.getVisibility());

            bitsText.setVisibility(View.INVISIBLE);
            bitsAmountText.setVisibility(View.INVISIBLE);
            bitsAmountCameraText.setVisibility(View.INVISIBLE);
            cameraBitsContainer.setVisibility(View.INVISIBLE);
            galleryBitsContainer.setVisibility(View.INVISIBLE);
        }

        // Created on the main thread in onViewCreated, so posts run on the UI thread. It must
        // exist before shakeUploadHint posts.
        handler = new Handler();
        shakeUploadHint();

        EditProfileActivity editProfileActivity = (EditProfileActivity) requireActivity();
        // Built for the host activity with its base url. The fb login button on the binding gets
        // an AccountClickListener with code 0.
        fbLoginController = new FbLoginController((AppCompatActivity) requireActivity(), editProfileActivity.getMainAppsBaseUrl());
        binding.fbLoginButton.setOnClickListener(new AccountClickListener(this,0));
    }

    /**
     * Applies only on a first run. It passes the camera or gallery reward according to the
     * view-model flag, or 0 if the flag was never set. For example, a camera photo with cameraBits
     * 10 adds 10 to the activity's stack.
     */
    private void didTaskInOnClickNextOptionInFragment() {

        if (getActivity() != null) {
            EditProfileActivity editProfileActivity = (EditProfileActivity) getActivity();
            if (editProfileActivity != null && editProfileActivity.isFirstTime())
            {
                int bits = 0;
                Boolean usingCameraImage = viewModel.isUsingCameraImage();
                if (usingCameraImage != null)
                {
                    bits = usingCameraImage ? cameraBits : galleryBits;
                }

                editProfileActivity.addToPrefixSumCollectedBitsStack(bits);
            }
        }
    }

    @Override
    public void uploadFailed() {
        if (getContext() != null) {
            showUploadFailed();
        }
    }

    @Override
    public void uploaded(String serverResponse) {
        if (getContext() != null) {
            progressBar.setProgress(1);
            uploadSucceeded = true;

            profileImage.setImageAlpha(255);
            Log.e(TAG, "from = " + fromBits + " to = " + viewModel.getImageUploadEndBits());
            AppUtils.onBitsCountChange(
                    bitsText,
                    fromBits,
                    viewModel.getImageUploadEndBits()
            );

            AuthManager.getInstance(requireActivity()).getSingleEventLogger()
                    .invoke(
                            "v2_onboard_upload_image_page_upload_success",
                            "action",
                            "image_upload_successfull"
                    );

            if (uploadSource == 1) {
                resultSource = "library";
            } else if (uploadSource == 2) {
                resultSource = "selfie";
            }

            skipButton.setVisibility(View.INVISIBLE);

            // Ignore further taps on the image after a successful upload.
            profileImage.setOnClickListener(null);

            uploadSucceeded = true;
        }

        // Sent outside the attachment check. The server response is broadcast under the local
        // action "upload_profile_image_action" through the activity's application context.
        Intent intent = new Intent()
                .setAction("upload_profile_image_action")
                .putExtra("extra_json_string_from_edit_profile", serverResponse);

        LocalBroadcastManager.getInstance(editProfileActivity.getApplicationContext())
                .sendBroadcast(intent);
    }



    /**
     * Subclass of FbLoginFragment that observes the view model's live status with an
     * ObserverDispatcher bound to the view lifecycle. The observer is not registered when
     * getSocialLoginViewModel returns null.
     */
    final static public class FbLoginStatusFragment extends FbLoginFragment {
        final public static int statusCode = 0;

        @Override
        public void initObservers() {

            SocialLoginViewModel socialLoginViewModel = getSocialLoginViewModel();
            if (socialLoginViewModel != null) {
                socialLoginViewModel.getLiveFbStatus().observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
            }
        }


    }

    /**
     * Factory that stores the next and previous codes under the keys onViewCreated reads. Creating
     * the fragment any other way leaves getArguments null.
     */
    public static UploadImageFragment getInstance(AuthManager.EditProfileRequestCode next, AuthManager.EditProfileRequestCode prev) {
        
        UploadImageFragment fragment = new UploadImageFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("next_class", next);
        bundle.putSerializable("prev_class", prev);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Camera screen for this page. A captured shot is decoded, cropped to the preview size and
     * stored on the activity, then PreviewFragment is mounted in the same container. Its result
     * reaches the listener registered in onCreate.
     */
    public static class CapturePhotoFragment extends CameraFragment {

        @Override
        public int getDisplayRotation() {
            // Returns the rotation of the default display, falling back to 0 when the fragment is
            // detached.
            if (getContext() != null && isAdded()) {
                return requireActivity().getWindowManager().getDefaultDisplay().getRotation();
            } else return 0;

        }

        @Override
        public void onImageCaptured(@NonNull byte[] data, int widthInPx, int heightInPx) {
            try {


                // decodeByteArray returns null for bytes it cannot decode. Any exception from the
                // crop or the mount is only printed, and no preview is shown.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap bitmapCroppedExactly = AppUtils.cropPreviewBitmap(bitmap, widthInPx, heightInPx);
                ((EditProfileActivity)getActivity()).cachedBitmap = bitmapCroppedExactly;


                PreviewFragment.Companion s = PreviewFragment.Companion;
                final PreviewFragment capturedPhotoPreviewFragment = s.getInstance();
                AccountUtils.initFragment(
                        requireActivity().getSupportFragmentManager(),
                        ViewIds.flForEditProfileFragmentMount,
                        capturedPhotoPreviewFragment,
                        s.getTAG());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * This and the remaining callbacks have empty bodies, so video capture, camera errors, and
         * the count and gallery buttons on the camera screen have no effect here.
         */
        @Override
        public void onVideoCaptured(@NonNull FileDescriptor fileDescriptor) {

        }

        @Override
        public void onVideoCaptured(@NonNull File file) {

        }

        @Override
        public void onCameraError() {

        }

        @Override
        public void onCameraCountButtonClicked() {

        }

        @Override
        public void onGalleryClicked() {

        }

        @Override
        public void onVideoCaptureError() {

        }
    }
}
