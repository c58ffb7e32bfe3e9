/*
 * Lets a user edit their name, birth date, gender and profile picture, and change or set a
 * password, on a screen that another app starts. onCreate reads from the launching Intent which
 * fields to show, what server-side key each one maps to, and their starting values. It also
 * records the calling activity so later exits can check it against the SSO app list. Taps are
 * routed through a single onClick that either opens pickers and dialogs or collects the changed
 * fields into updatedFields and sends them to the profile endpoint. Picture changes come from the
 * gallery, an external capture or the embedded camera fragment, and are uploaded by
 * ProfileImageUploader, which reports back through the ImageUploadListener methods.
 */
package com.normeno.account;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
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
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.normeno.account.Interfaces.ImageUploadListener;
import com.normeno.account.camerax.CameraFragment;
import com.normeno.account.camerax.PreviewFragment;
import com.normeno.account.ui.RoundCornersImageView;
import com.squareup.picasso.Picasso;

import account.helpers.AccountUtils;
import account.helpers.AppUtils;
import app.dialog.KeyboardUtils;
import account.network.ApiClient;

import app.resources.AccountLayoutIds;
import app.resources.AnimationResourceIds;
import app.resources.BackClickListener;
import app.resources.CameraClickListener;
import app.resources.CapturedPhotoListener;
import app.resources.ColorRes;
import app.resources.DateSetListener;
import app.resources.DrawableResources;
import app.resources.GalleryClickListener;
import app.resources.PasswordResetFragment;
import app.resources.ProfileUpdateCallback;
import app.resources.StringRes;
import app.resources.StyleRes;
import app.resources.ViewIds;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import upload.ProfileImageUploader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Serves as the click listener for every interactive view and as the upload listener, so upload
 * progress, success and failure all return here and update the same progress bar and image.
 */
public class UpdateProfileActivity extends AppCompatActivity implements View.OnClickListener, ImageUploadListener {

    public RoundCornersImageView profileImageView;
    public EditText nameEditText;
    public EditText emailEditText;
    public EditText birthDateEditText;
    public TextView phoneNumberView;
    public ImageView maleImageView;
    public ImageView femaleImageView;
    public TextView saveChangesButton;
    public ProgressBar imageUploadProgress;
    public ConstraintLayout nameLayout;
    public ConstraintLayout birthDateLayout;
    public ConstraintLayout emailLayout;
    public ConstraintLayout genderLayout;
    public ImageView femaleCheckIcon;
    public ImageView maleCheckIcon;
    public ImageView editNameIcon;
    public ImageView editBirthDateIcon;
    public ImageView editEmailIcon;
    public View scrollView;
    public Button changePasswordButton;
    public FrameLayout pwdResetFrameLayout;


    public ImageView uploadNewImageButton;

    public Calendar calendar;



    /**
     * Holds the gender currently chosen in the UI; it is compared against genderCode, the starting
     * value, when saving.
     */
    public int selectedGender;
    /**
     * These defaults are replaced in onCreate by the first digit of the Intent's gender values,
     * and setGenderSelection compares against them.
     */
    public static int genderMaleCode = 1;
    public static int genderFemaleCode = 0;

    /**
     * These three strings are the baselines for change detection in onClick, and each becomes ""
     * when the Intent gives no value for a requested field.
     */
    public String originalName;
    public String originalBirthDate;
    public String originalEmail;
    public Toolbar toolbar;

    public String originalGender;
    /**
     * Set only when GENDER is requested; it is -1 when no gender is known, and that value matches
     * neither gender code.
     */
    public Integer genderCode;
    public UpdateProfileActivity self;
    public String phoneNumber;
    public String imageUrl;


    public View contentView;
    public ProgressBar progressBar;
    public ImageView colorCircleView, tickMarkView;
    public String genderMaleValue, genderFemaleValue;

    public DatePickerDialog.OnDateSetListener dateSetListener;

    public boolean hasPassword = false;
    /**
     * Maps each requested field code to the key name sent to the server;
     * updateMapToBeUpdatedForProfile uses its values as keys in updatedFields.
     */
    public Map<AuthManager.EditProfileRequestCode, String> requestedFieldsMap = new HashMap<>();
    /**
     * Starting values supplied by the launching app, keyed by field code, including PHONE and
     * IMAGE, which are shown but never edited as text.
     */
    public Map<AuthManager.EditProfileRequestCode, String> userDataMap = new TreeMap<>();
    /**
     * Filled in onCreate only with codes whose entry in requestedFieldsMap is non-null, and it
     * decides which layouts stay visible and which fields are compared on save.
     */
    public List<AuthManager.EditProfileRequestCode> requestedCodes = new ArrayList<>();

    /**
     * The request body for the profile update: server key to new value, holding only fields whose
     * text differs from the baseline.
     */
    public Map<String, String> updatedFields = new HashMap<>();
    /**
     * The picked or captured image location; the retry action on the failure snackbar re-sends
     * whatever this holds.
     */
    public Uri imageUri = null;
    /**
     * Uses the system property when it is set, otherwise the default, and appends "api/" in both
     * cases; onClick later compares the endpoint against the same un-suffixed base to choose a
     * token.
     */
    public String apiBaseUrl = System.getProperty("boitoi.auth.url", "https://accounts.acme.example/") + "api/";

    /**
     * Written by ProfileCameraFragment after a capture, so the preview shown next can read it from
     * the activity.
     */
    public Bitmap croppedBitmap = null;
    public ImageUploadListener uploadListener;

    /**
     * Captured once in onCreate; isCallingPackageTrustedApp treats null as untrusted.
     */
    public ComponentName callingActivity = null;
    public String callingPackage = null;

    /**
     * Camera screen hosted in the same container as the password fragment; it handles only still
     * images, and the video, gallery and error callbacks do nothing.
     */
    public static class ProfileCameraFragment extends CameraFragment {
        @Override
        public void onImageCaptured(byte[] imageData, int imgWidth, int imgHeight) {

            // Received image data
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

            // requireActivity throws if the fragment is detached, and the cast assumes the
            // fragment is only ever added by UpdateProfileActivity.
            UpdateProfileActivity activity = (UpdateProfileActivity) requireActivity();
            // The cropped result is kept on the activity rather than passed along, so the preview
            // fragment and the photo listener must read it from there.
            activity.croppedBitmap = AppUtils.cropPreviewBitmap(bitmap, imgWidth, imgHeight);

            // Image captured, show preview
            PreviewFragment fragment = PreviewFragment.Companion.getInstance();
            // Adds the preview fragment into the same container on top of the camera fragment,
            // tagged so it can be found later.
            AccountUtils.initFragment(activity.getSupportFragmentManager(), ViewIds.pwdResetFrameLayout, fragment,
                    PreviewFragment.Companion.getTAG());
        }

        @Override
        public void onVideoCaptured(FileDescriptor caller) {
        }

        @Override
        public void onCameraCountButtonClicked() {
        }

        @Override
        public void onGalleryClicked() {
        }

        /**
         * Returns one of the Surface rotation constants taken from the default display, and falls
         * back to 0 if anything throws, for example when the fragment is detached.
         */
        @Override
        public int getDisplayRotation() {
            int result = 0;
            try {
                Activity activity = requireActivity();
                WindowManager wm = activity.getWindowManager();
                result = wm.getDefaultDisplay().getRotation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onVideoCaptured(File filepath) {
        }

        @Override
        public void onVideoCaptureError() {
        }

        @Override
        public void onCameraError() {
        }
    }

    /**
     * Always throws IllegalStateException, so callers never continue past it; the message contains
     * the calling package name, or "null" when no calling activity was recorded.
     */
    public final void failOnInvalidCaller() {
        Log.d("UpdateProfileActivity", "should be bar : " + getIntent().getStringExtra("foo"));
        String packageNameOfCallingActivity = null;
        if (callingActivity != null) {
            packageNameOfCallingActivity = callingActivity.getPackageName();
        }

        throw new IllegalStateException("Failed to validate the package name, " + packageNameOfCallingActivity
                + ", of callingActivity. Either Acme forgot to update the list of apps, or this is a security concern."
                + " Details in https://support.google.com/faqs/answer/9267555");
    }

    /**
     * Returns true only if the package of the recorded calling activity appears in AuthManager's
     * SSO app list; a null list gives an empty set, so every caller fails.
     */
    public final boolean isCallingPackageTrustedApp() {
        Log.d("UpdateProfileActivity", "getCallingPackage = " + callingActivity);

        // check if the package name belongs to the whitelisted apps or not
        TreeSet<String> setOfTrustedApps = new TreeSet<>();

        List<String> ssoAppList = AuthManager.getInstance().getSSOAppList();
        if (ssoAppList != null)
            setOfTrustedApps.addAll(ssoAppList);

        Log.d("UpdateProfileActivity", "setOfAcmeApps = " + setOfTrustedApps);

        String packageNameOfCallingActivity = null;
        // getCallingActivity is non-null only when this activity was started for a result, so a
        // plain startActivity launch always ends here.
        if (callingActivity == null) {
            Log.d("UpdateProfileActivity", "CallingActivity is null, returning false!");
            return false;
        } else {
            packageNameOfCallingActivity = callingActivity.getPackageName();
        }

        Log.d("UpdateProfileActivity", "packageNameOfCallingActivity = " + packageNameOfCallingActivity);
        return setOfTrustedApps.contains(packageNameOfCallingActivity);
    }

    /**
     * Adding the fragment to the back stack makes the back button pop the camera instead of
     * leaving the screen, and commitAllowingStateLoss avoids an exception when this runs after
     * state has been saved.
     */
    public final void openCameraFragment() {
        Log.e("UpdateProfileActivity", "Using cameraX");
        try {
            ProfileCameraFragment fragment = new ProfileCameraFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ViewIds.pwdResetFrameLayout, fragment, CameraFragment.Companion.getTAG())
                    .addToBackStack(CameraFragment.Companion.getTAG())
                    .commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Storage counts as allowed only when both read and write external storage are granted; camera
     * permission is checked as well only if requestForCamera is true.
     */
    public static boolean hasRequiredPermissions(UpdateProfileActivity updateProfileActivity, boolean requestForCamera) {
        Context context = updateProfileActivity.getApplicationContext();
        if (context == null) {
            return false;
        }

        boolean storageAllowed = false;
        boolean cameraAllowed = false;
        int pReadStorage = ContextCompat.checkSelfPermission(updateProfileActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (pReadStorage == PackageManager.PERMISSION_GRANTED) {
            storageAllowed = true;
        }

        int pWriteStorage = ContextCompat.checkSelfPermission(updateProfileActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (pWriteStorage == PackageManager.PERMISSION_GRANTED) {
            storageAllowed = storageAllowed && true;
        } else {
            storageAllowed = false;
        }

        if (!requestForCamera) {
            return storageAllowed;
        }

        int pCamera = ContextCompat.checkSelfPermission(updateProfileActivity, Manifest.permission.CAMERA);
        if (pCamera == PackageManager.PERMISSION_GRANTED) {
            cameraAllowed = true;
        }

        return storageAllowed && cameraAllowed;
    }

    /**
     * The two request codes tell onRequestPermissionsResult which action to resume: 9090 opens the
     * camera and 9091 opens the gallery.
     */
    public static void requestRequiredPermissions(UpdateProfileActivity updateProfileActivity, boolean requestForCamera) {
        ActivityCompat.requestPermissions(
                updateProfileActivity,
                requestForCamera ? new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                } : new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                requestForCamera ? 9090 : 9091
        );
    }

    /**
     * Covers three states: male selected, female selected, or neither, for example -1 or any code
     * equal to neither gender code, which hides both check marks.
     */
    public void setGenderSelection(int genderCode) {
        selectedGender = genderCode;
        if (selectedGender == genderMaleCode) {
            maleCheckIcon.setVisibility(View.VISIBLE);
            femaleCheckIcon.setVisibility(View.GONE);
            maleImageView.setBackground(ContextCompat.getDrawable(self, DrawableResources.normeno_account_circular_image_background_selected));
            femaleImageView.setBackground(ContextCompat.getDrawable(self, DrawableResources.normeno_account_circular_image_background_non_selected));
            maleImageView.setImageDrawable(ContextCompat.getDrawable(self, DrawableResources.normeno_account_male_selected));
            femaleImageView.setImageDrawable(ContextCompat.getDrawable(self, DrawableResources.normeno_account_female_non_selected));
        } else if (selectedGender == genderFemaleCode) {
            maleCheckIcon.setVisibility(View.GONE);
            femaleCheckIcon.setVisibility(View.VISIBLE);
            maleImageView.setBackground(ContextCompat.getDrawable(self, DrawableResources.normeno_account_circular_image_background_non_selected));
            femaleImageView.setBackground(ContextCompat.getDrawable(self, DrawableResources.normeno_account_circular_image_background_selected));
            maleImageView.setImageDrawable(ContextCompat.getDrawable(self, DrawableResources.normeno_account_male_non_selected));
            femaleImageView.setImageDrawable(ContextCompat.getDrawable(self, DrawableResources.normeno_account_female_selected));
        } else {
            maleCheckIcon.setVisibility(View.GONE);
            femaleCheckIcon.setVisibility(View.GONE);
            maleImageView.setBackground(ContextCompat.getDrawable(self, DrawableResources.normeno_account_circular_image_background_non_selected));
            femaleImageView.setBackground(ContextCompat.getDrawable(self, DrawableResources.normeno_account_circular_image_background_non_selected));
            maleImageView.setImageDrawable(ContextCompat.getDrawable(self, DrawableResources.normeno_account_male_non_selected));
            femaleImageView.setImageDrawable(ContextCompat.getDrawable(self, DrawableResources.normeno_account_female_non_selected));
        }
    }

    @Override
    public void uploadFailed() {
        showUploadFailedSnackbar();
    }

    @Override
    public void onProgressUpdate(int progress) {
        // Progress updates can arrive from the upload after the screen has gone, so the update is
        // skipped when there is no application context.
        if (this.getApplicationContext() != null)
            imageUploadProgress.setProgress(progress);
    }

    /**
     * Puts the image controls back to their idle look and shows a snackbar that stays until
     * dismissed, whose retry action starts the upload again with the same listener.
     */
    public final void showUploadFailedSnackbar() {
        imageUploadProgress.setVisibility(View.GONE);
        profileImageView.setImageAlpha(255);
        uploadNewImageButton.setVisibility(View.VISIBLE);
        String retry = getResources().getString(StringRes.normeno_account_retry);
        Snackbar snackbar = Snackbar.make(scrollView, getResources().getString(StringRes.normeno_account_image_upload_failed), Snackbar.LENGTH_INDEFINITE)
                .setAction(retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showUploadingState();
                        ProfileImageUploader.uploadProfilePicture(imageUri, UpdateProfileActivity.this, apiBaseUrl, uploadListener, profileImageView);
                    }
                })
                .setActionTextColor(getResources().getColor(ColorRes.normeno_account_light_blue));
        snackbar.show();
    }

    /**
     * Dims the picture to about half opacity (127 of 255), and hides the upload button with
     * INVISIBLE so the layout does not shift while the progress bar, reset to 0, is brought in
     * front of the image.
     */
    public final void showUploadingState() {
        profileImageView.setImageAlpha(127);
        uploadNewImageButton.setVisibility(View.INVISIBLE);
        imageUploadProgress.setVisibility(View.VISIBLE);
        imageUploadProgress.setProgress(0);
        imageUploadProgress.bringToFront();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int angle;
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result's data URI is the picked image and is uploaded as it is; no EXIF
        // rotation is applied on this path.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            imageUri = data.getData();
            profileImageView.setPadding(0, 0, 0, 0);
            profileImageView.setImageAlpha(127);
            showUploadingState();
            ProfileImageUploader.uploadProfilePicture(imageUri, this, apiBaseUrl, uploadListener, profileImageView);
        } else if (requestCode == 5002 && resultCode == RESULT_OK) {
            int orientation = 0;
            ExifInterface exifInterface = null;
            try {
                // ExifInterface accepts a FileDescriptor only from API 24, so older devices fall
                // back to building a file path from the URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ParcelFileDescriptor parcelFileDescriptor =
                            getContentResolver().openFileDescriptor(imageUri, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    exifInterface = new ExifInterface(fileDescriptor);
                } else {
                    //If the build is below Nougat(24)
                    String photoAbsolutePath = new File(imageUri.getPath()).getAbsolutePath();
                    Log.e("UpdateProfileActivity", "BuildVersion < 24 exifInterface photoAbsolutePath = " + photoAbsolutePath);
                    exifInterface = new ExifInterface(photoAbsolutePath);
                }
            } catch (Exception e) {
                Log.e("UpdateProfileActivity", "exifInterface exception " + e.getMessage());
            }

            // When EXIF could not be read, orientation stays 0, which maps to angle 0 below.
            if (exifInterface != null)
                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.e("UpdateProfileActivity", "orientation = " + orientation);
            // Turns the EXIF orientation into degrees; for example ORIENTATION_ROTATE_90 gives 90,
            // and mirrored or unknown orientations fall through to 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90){
                angle =90;
                Log.e("UpdateProfileActivity", "rotation2 = 90");
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180){
                angle =180;
                Log.e("UpdateProfileActivity", "rotation2 = 180");
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270){
                angle =270;
                Log.e("UpdateProfileActivity", "rotation2 = 270");
            }
            else {
                angle =0;
                Log.e("UpdateProfileActivity", "rotation2 = else");
            }

            Matrix matrix = new Matrix();
            Bitmap bitmap = AppUtils.getBitmapFromUri(this, imageUri, null);

            // Rotating by 90 or 270 swaps the dimensions, so a 4000x3000 bitmap becomes 3000x4000;
            // at 0 the decoded bitmap is used unchanged.
            if (angle != 0) {
                // rotate the bitmap according to its EXIF orientation
                matrix.setRotate(angle);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            Uri capturedUri = null;
            FileOutputStream fOut = null;
            try {
                // The millisecond timestamp gives each upload its own file in the app cache
                // directory, so earlier outputs are not overwritten.
                String filename = getCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "_output.PNG";
                File output = new File(filename);    // where to write file
                capturedUri = Uri.fromFile(output);
                fOut = new FileOutputStream(output);
                // PNG is lossless, so the quality value 85 has no effect on the written file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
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

            profileImageView.setImageAlpha(127);
            showUploadingState();
            // Uploads the rotated copy written to the cache rather than the original capture, with
            // this activity as the listener.
            ProfileImageUploader.uploadProfilePicture(capturedUri, this, apiBaseUrl, this, profileImageView);
        }
    }

    /**
     * Runs the normal back handling first and then checks the caller; an untrusted caller triggers
     * the exception, a trusted one is sent a local broadcast that editing ended without changes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isCallingPackageTrustedApp())
            failOnInvalidCaller();
        else {
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent().setAction("edit_profile_finished_action_on_nothing"));
        }
    }

    @Override
    public void onClick(View view) {
        // Save compares name, birth date and gender against their baselines, and only for fields
        // that were requested; email is shown but never added to updatedFields.
        if (view.getId() == saveChangesButton.getId()) {
            String newName = nameEditText.getText().toString();
            String newGender = "";
            String newEmail = emailEditText.getText().toString();
            String newBirthDate = birthDateEditText.getText().toString();
            boolean dataChanged = false;
            newGender = String.valueOf(selectedGender);

            // For example, a baseline of "Ann" and typed text "Anna" puts "Anna" into
            // updatedFields under the server key that requestedFieldsMap holds for NAME.
            if (requestedCodes.contains(AuthManager.EditProfileRequestCode.NAME) && !newName.equals(originalName)) {
                updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.NAME, newName);
                dataChanged = true;
            }
            if (requestedCodes.contains(AuthManager.EditProfileRequestCode.BIRTH_DATE) && !newBirthDate.equals(originalBirthDate)) {
                updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.BIRTH_DATE, newBirthDate);
                dataChanged = true;
            }
            // genderCode is compared unboxed, which relies on onCreate having set it whenever
            // GENDER was requested.
            if (requestedCodes.contains(AuthManager.EditProfileRequestCode.GENDER) && genderCode.intValue() != selectedGender) {
                updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.GENDER, newGender);
                dataChanged = true;
            }
            if (dataChanged) {
                String endPointUrl = AccountUtils.getUserMeEndPointUrl(apiBaseUrl);
                // Hides the form and fades in the spinner; ProfileUpdateCallback receives the
                // response.
                contentView.setVisibility(View.GONE);
                AccountUtils.animationFadeInXml(getApplicationContext(), progressBar, AnimationResourceIds.normeno_account_fade_in_100);


                String jwtToken = "JWT " + AuthManager.getInstance(getApplicationContext()).getmSsoToken();
                String authenticationToken = AuthManager.getInstance(this).getAuthenticationToken();
                String accountsApiBaseUrl = System.getProperty("boitoi.auth.url", "https://accounts.acme.example/");
                // the accounts server expects the JWT token, other servers the authentication token
                String token = endPointUrl.startsWith(accountsApiBaseUrl) ? jwtToken : authenticationToken;

                ApiClient.getAPIService(AuthManager.getInstance(getApplicationContext()).getMainAppVersionCode())
                        .updateUserProfile(endPointUrl, token, updatedFields).enqueue(new ProfileUpdateCallback(UpdateProfileActivity.this));
            } else {
                // With nothing changed, a trusted caller receives RESULT_CANCELED with the
                // original Intent, while an untrusted one triggers the exception.
                if (!isCallingPackageTrustedApp())
                    failOnInvalidCaller();
                else {
                    setResult(RESULT_CANCELED, getIntent());
                    finish();
                }
            }
        } else if (view.getId() == maleImageView.getId()) {
            setGenderSelection(genderMaleCode);
        } else if (view.getId() == femaleImageView.getId()) {
            setGenderSelection(genderFemaleCode);
        } else if (view.getId() == profileImageView.getId() || view.getId() == uploadNewImageButton.getId()) {
            // The progress bar is visible only while an upload runs, so this keeps a second upload
            // from starting over the first.
            if (imageUploadProgress.getVisibility() != View.VISIBLE) {
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(self, StyleRes.AccountKitTheme_Default);
                bottomSheet.setContentView(AccountLayoutIds.normeno_account_options_image_upload);
                Objects.requireNonNull(bottomSheet.getWindow()).setBackgroundDrawable(ContextCompat.getDrawable(this, DrawableResources.normeno_account_semi_tarnsparent_background));
                TextView galleryView = (TextView) bottomSheet.findViewById(ViewIds.tvGallery);
                TextView cameraView = (TextView) bottomSheet.findViewById(ViewIds.tvCamera);
                // Each listener also gets the bottom sheet so it can dismiss it once an option is
                // tapped.
                galleryView.setOnClickListener(new GalleryClickListener(this, bottomSheet));
                cameraView.setOnClickListener(new CameraClickListener(this, bottomSheet));
                bottomSheet.show();
            }
        } else if (view.getId() == editBirthDateIcon.getId()) {
            // The picker opens at the date held in calendar, which starts at today's date and is
            // updated by whatever dateSetListener does.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, year, month, day);
            dialog.show();
        } else if (view.getId() == editEmailIcon.getId()) {
            // enabling the edit text
            emailEditText.setEnabled(true);

            // enabling soft input of the keyboard
            Log.v("UpdateProfileActivity", "On Keyboard Button click event!");
            // The field is enabled here and disabled again by the keyboard listener in onCreate
            // once the keyboard hides, so it is editable only while typing.
            emailEditText.requestFocus();
            emailEditText.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(emailEditText, InputMethodManager.SHOW_FORCED);

            // placing the cursor at the end of the email in text field
            emailEditText.setSelection(emailEditText.getText().length());

        } else if (view.getId() == editNameIcon.getId()) {
            nameEditText.setEnabled(true);

            //openning available keyboard for typing
            Log.v("UpdateProfileActivity", "On Keyboard Button click event!");
            nameEditText.requestFocus();
            nameEditText.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(nameEditText, InputMethodManager.SHOW_FORCED);

            //setting selection to end
            nameEditText.setSelection(nameEditText.getText().length());
        } else if (view.getId() == changePasswordButton.getId() && changePasswordButton.isEnabled()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The fragment receives the baseline name, not any unsaved edit, together with the
            // phone number, image URL and hasPassword flag.
            PasswordResetFragment fragment = PasswordResetFragment.newInstance(originalName, phoneNumber, imageUrl, hasPassword, apiBaseUrl);
            fragmentManager.beginTransaction()
                    .add(ViewIds.pwdResetFrameLayout, fragment, "FragmentPwdReset")
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else {
            Log.e("UpdateProfileActivity", "Clicked on other view");
        }
    }

    /**
     * Converts a field code into the server key name, so updatedFields holds server keys and never
     * the enum codes.
     */
    public final void updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode key, String value) {
        updatedFields.put(requestedFieldsMap.get(key), value);
    }

    /**
     * Builds the whole screen from the launching Intent, and the order of steps matters: views are
     * bound before values are filled in, and requestedCodes and the gender codes must exist before
     * the loop that sets the initial values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AccountLayoutIds.normeno_account_activity_update_profile);

        // Recorded here because the trust checks on exit, save and upload all read these fields
        // instead of asking the framework again.
        callingActivity = getCallingActivity();
        callingPackage = getCallingPackage();
        Log.d("debugX", "UpdateProfileActivity" + " callingActivity = " + callingActivity + ", callingPackage = " + callingPackage);

        // The keyboard starts hidden, and the window resizes when it does open so the focused
        // field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getResources().getString(StringRes.normeno_account_app_name);

        // self is used where a Context is needed, and uploadListener is used by the retry and
        // gallery upload paths.
        self = this;
        uploadListener = this;

        profileImageView = (RoundCornersImageView) findViewById(ViewIds.editProfilePicture);
        profileImageView.setOnClickListener(this);
        birthDateEditText = (EditText) findViewById(ViewIds.etEditProfileDate);
        birthDateEditText.setOnClickListener(this);
        uploadNewImageButton = (ImageView) findViewById(ViewIds.editProfileUploadNewImageBtn);
        uploadNewImageButton.setOnClickListener(this);
        phoneNumberView = (TextView) findViewById(ViewIds.editProfilePhoneNumber);
        phoneNumberView.setOnClickListener(this);
        nameEditText = (EditText) findViewById(ViewIds.etEditProfileName);
        nameEditText.setOnClickListener(this);
        emailEditText = (EditText) findViewById(ViewIds.etEditProfileEmail);
        emailEditText.setOnClickListener(this);
        maleImageView = (ImageView) findViewById(ViewIds.ivEditProfileMale);
        maleImageView.setOnClickListener(this);
        femaleImageView = (ImageView) findViewById(ViewIds.ivEditProfileFemale);
        femaleImageView.setOnClickListener(this);
        saveChangesButton = (TextView) findViewById(ViewIds.btnSaveChanges);
        saveChangesButton.setOnClickListener(this);
        imageUploadProgress = (ProgressBar) findViewById(ViewIds.progressBarForImageUploadUpdateProfile);
        nameLayout = (ConstraintLayout) findViewById(ViewIds.dummyClForName);
        birthDateLayout = (ConstraintLayout) findViewById(ViewIds.dummyClForDate);
        emailLayout = (ConstraintLayout) findViewById(ViewIds.dummyClForEmail);
        genderLayout = (ConstraintLayout) findViewById(ViewIds.dummyClForGender);
        femaleCheckIcon = (ImageView) findViewById(ViewIds.ivCheckFemale);
        maleCheckIcon = (ImageView) findViewById(ViewIds.ivCheckMale);
        editNameIcon = (ImageView) findViewById(ViewIds.ivEditName);
        editNameIcon.setOnClickListener(this);
        editEmailIcon = (ImageView) findViewById(ViewIds.ivEditEmail);
        editEmailIcon.setOnClickListener(this);
        editBirthDateIcon = (ImageView) findViewById(ViewIds.ivEditDate);
        editBirthDateIcon.setOnClickListener(this);
        scrollView = (View) findViewById(ViewIds.svUpdateProfile);
        changePasswordButton = (Button) findViewById(ViewIds.btnChangePasswordOnEditProfile);
        changePasswordButton.setOnClickListener(this);
        pwdResetFrameLayout = (FrameLayout) findViewById(ViewIds.pwdResetFrameLayout);

        toolbar = (Toolbar) findViewById(ViewIds.updateProfileToolbar);
        contentView = findViewById(ViewIds.clUpdateProfile);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        tickMarkView = (ImageView) findViewById(ViewIds.tickMark);
        colorCircleView = (ImageView) findViewById(ViewIds.colorCircle);

        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        try {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), DrawableResources.normeno_account_toolbar_arrow_back, null);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the Intent has no map, requestedCodes stays empty and every editable section is
        // hidden below.
        requestedFieldsMap = (Map<AuthManager.EditProfileRequestCode, String>) getIntent().getSerializableExtra("key_name_edit_profile_activity_requested_fragment_map");
        if (requestedFieldsMap != null) {
            int mapSize = requestedFieldsMap.size();
            // Codes are added in a fixed order (name, gender, image, birth date, email), and only
            // when the mapped server key is non-null.
            if (requestedFieldsMap.get(AuthManager.EditProfileRequestCode.NAME) != null) {
                requestedCodes.add(AuthManager.EditProfileRequestCode.NAME);
            }
            if (requestedFieldsMap.get(AuthManager.EditProfileRequestCode.GENDER) != null) {
                requestedCodes.add(AuthManager.EditProfileRequestCode.GENDER);
            }
            if (requestedFieldsMap.get(AuthManager.EditProfileRequestCode.IMAGE) != null) {
                requestedCodes.add(AuthManager.EditProfileRequestCode.IMAGE);
            }
            if (requestedFieldsMap.get(AuthManager.EditProfileRequestCode.BIRTH_DATE) != null) {
                requestedCodes.add(AuthManager.EditProfileRequestCode.BIRTH_DATE);
            }
            if (requestedFieldsMap.get(AuthManager.EditProfileRequestCode.EMAIL) != null) {
                requestedCodes.add(AuthManager.EditProfileRequestCode.EMAIL);
            }
        }

        // provided data to show initially on the profile page
        // if that data was provided by the consumer app
        userDataMap = (Map<AuthManager.EditProfileRequestCode, String>) getIntent().getSerializableExtra("USER_DATA_TO_BE_SENT");

        genderMaleValue = getIntent().getStringExtra("key_name_for_gender_male_for_edit_profile");
        genderFemaleValue = getIntent().getStringExtra("key_name_for_gender_female_for_edit_profile");
        if (genderMaleValue == null)
            genderMaleValue = "1";
        if (genderFemaleValue == null)
            genderFemaleValue = "0";

        // Only the first character counts: "1" gives '1' - '0' = 1 and "0" gives 0, so a value
        // like "12" is read as 1.
        genderMaleCode = genderMaleValue.charAt(0) - '0';
        genderFemaleCode = genderFemaleValue.charAt(0) - '0';

        //date picker initialization
        calendar = Calendar.getInstance();
        dateSetListener = new DateSetListener(this);

        // Whether the user already has a password decides the button label: with an SSO token but
        // no password it reads as setting one, not changing it.
        hasPassword = getApplicationContext().getSharedPreferences("ACCKIT_LIBRARY_040147", MODE_PRIVATE).getBoolean("HAS_PWD", false);
        // Without an SSO token the button is hidden and disabled, and onClick checks the enabled
        // state before opening the reset fragment.
        if (AuthManager.getInstance(getApplicationContext()).getmSsoToken() == null) {                                                          // no SSO token available
            changePasswordButton.setVisibility(View.GONE);
            changePasswordButton.setEnabled(false);
        } else if (!hasPassword) {
            changePasswordButton.setText(getResources().getString(StringRes.normeno_account_set_password));   // no password yet, offer to set one
        }

        phoneNumber = userDataMap.get(AuthManager.EditProfileRequestCode.PHONE);
        phoneNumberView.setText(phoneNumber);
        imageUrl = userDataMap.get(AuthManager.EditProfileRequestCode.IMAGE);

        // With an image URL, Picasso loads it asynchronously and the padding is removed so it
        // fills the view; otherwise a placeholder is shown.
        if (!TextUtils.isEmpty(imageUrl)) {
            profileImageView.setPadding(0, 0, 0, 0);
            Picasso.get().load(imageUrl).into(profileImageView);
        } else {
            profileImageView.setImageDrawable(getResources().getDrawable(DrawableResources.normeno_account_place_holder_image));
        }

        /*
         * if there are initial data provided by consumer
         * app, set them as the initial values of the text
         * fields.
         */
        String initialNameFromServer;
        String initialBirthDateFromServer;
        String initialEmailFromServer;
        for (AuthManager.EditProfileRequestCode code : requestedCodes) {
            if (code.equals(AuthManager.EditProfileRequestCode.EMAIL)) {
                initialEmailFromServer = userDataMap.get(AuthManager.EditProfileRequestCode.EMAIL);
                originalEmail = initialEmailFromServer != null ? initialEmailFromServer : "";
                emailEditText.setText(originalEmail);
            } else if (code.equals(AuthManager.EditProfileRequestCode.GENDER)) {
                originalGender = userDataMap.get(AuthManager.EditProfileRequestCode.GENDER);
                // A missing gender is stored as "-1", which setGenderSelection shows as neither
                // option selected; other values use their first digit, so "1" gives 1.
                if (originalGender == null || originalGender.equals("-1")) {
                    originalGender = "-1";
                    genderCode = -1;
                } else {
                    genderCode = originalGender.charAt(0) - '0';
                }

                setGenderSelection(genderCode);
            } else if (code.equals(AuthManager.EditProfileRequestCode.NAME)) {
                initialNameFromServer = userDataMap.get(AuthManager.EditProfileRequestCode.NAME);
                originalName = initialNameFromServer != null ? initialNameFromServer : "";
                nameEditText.setText(originalName);
            } else if (code.equals(AuthManager.EditProfileRequestCode.BIRTH_DATE)) {
                initialBirthDateFromServer = userDataMap.get(AuthManager.EditProfileRequestCode.BIRTH_DATE);
                originalBirthDate = initialBirthDateFromServer != null ? initialBirthDateFromServer : "";
                birthDateEditText.setText(originalBirthDate);
            }
        }

        // hide the layouts of the fields that were not requested
        if (!requestedCodes.contains(AuthManager.EditProfileRequestCode.NAME)) {
            nameLayout.setVisibility(View.GONE);
        }
        if (!requestedCodes.contains(AuthManager.EditProfileRequestCode.EMAIL)) {
            emailLayout.setVisibility(View.GONE);
        }
        if (!requestedCodes.contains(AuthManager.EditProfileRequestCode.BIRTH_DATE)) {
            birthDateLayout.setVisibility(View.GONE);
        }
        if (!requestedCodes.contains(AuthManager.EditProfileRequestCode.GENDER)) {
            genderLayout.setVisibility(View.GONE);
        }

        apiBaseUrl.startsWith(System.getProperty("boitoi.auth.url", "https://accounts.acme.example/"));

        // refresh the SSO user to get the latest user data
        AuthManager.getInstance(getApplicationContext()).refreshSsoUser(new UpdateProfileUserCallback(UpdateProfileActivity.this), false);

        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                // When the keyboard hides, all three text fields go back to disabled, so each can
                // be edited again only through its edit icon.
                if (!isVisible) {
                    Log.d("keyboard", "keyboard visible: " + isVisible);
                    nameEditText.setEnabled(false);
                    emailEditText.setEnabled(false);
                    birthDateEditText.setEnabled(false);
                }
            }
        });

        // The key is derived from the preview fragment's tag, so the preview must send its result
        // under this same key for CapturedPhotoListener to receive it.
        final String REQUEST_KEY = PreviewFragment.Companion.getTAG() + "_REQUEST_KEY";
        getSupportFragmentManager().setFragmentResultListener(REQUEST_KEY, this,
                new CapturedPhotoListener(this));


    }

    @Override
    public void uploaded(String jsonOfProfileUpdate) {
        if (this.getApplicationContext() != null) {
            imageUploadProgress.setVisibility(View.GONE);
            profileImageView.setImageAlpha(255);
            uploadNewImageButton.setVisibility(View.VISIBLE);
        }

        if (!isCallingPackageTrustedApp())
            failOnInvalidCaller();
        else {
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent()
                            .setAction("upload_profile_image_action")
                            .putExtra("extra_json_string_from_edit_profile"
                                    , jsonOfProfileUpdate));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Counts the denied entries; the camera opens only when none of the requested permissions
        // was refused.
        if (requestCode == 9090) {
            int permissionCheck = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionCheck++;
                }
            }
            if (permissionCheck == 0) {
                openCameraFragment();
            }
        } else if (requestCode == 9091) {
            int permissionCheck = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionCheck++;
                }
            }
            if (permissionCheck == 0) {
                ProfileImageUploader.goToGallery(this, getPackageManager(), 5001);
            }
        }
    }
}
