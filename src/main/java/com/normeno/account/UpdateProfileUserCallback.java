/*
 * Fills UpdateProfileActivity from a fetched user JSON object. For each requested code, it copies
 * the matching value into the activity's field and widget; it then loads the profile image, labels
 * the password button, checks the calling package and broadcasts the raw JSON within the process.
 * The callback writes straight into the activity's public fields, so those views must exist before
 * it runs. A failed fetch changes nothing.
 */
package com.normeno.account;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.normeno.account.Interfaces.GetUserCallback;
import com.squareup.picasso.Picasso;

import app.resources.DrawableResources;
import app.resources.StringRes;

public class UpdateProfileUserCallback implements GetUserCallback {
    /**
     * All state this callback sets is written through this reference.
     */
    public final UpdateProfileActivity activity;

    public UpdateProfileUserCallback(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getUserFailed() {
    }

    @Override
    public String getUserSuccess(JsonObject apiResponse) {
        // Gson's get returns null for an absent key, so a missing key ends in an exception. Any
        // exception is caught and printed, and every later step, including the broadcast, is
        // skipped.
        try {
            boolean isHasPassword = false;

            // Only codes listed in requestedCodes fill their widgets; the image and password steps
            // below always run.
            for (AuthManager.EditProfileRequestCode requestCode : activity.requestedCodes) {
                if (requestCode.equals(AuthManager.EditProfileRequestCode.EMAIL)) {
                    String originalEmail = apiResponse.get("email").getAsString();
                    activity.originalEmail = originalEmail;
                    if (activity.originalEmail == null) {
                        activity.originalEmail = "";
                    }
                    activity.emailEditText.setText(activity.originalEmail);
                } else if (requestCode.equals(AuthManager.EditProfileRequestCode.GENDER)) {
                    String originalGender = apiResponse.get("name").getAsString();
                    activity.originalGender = originalGender == null ? null : originalGender;
                    if (activity.originalGender != null && !activity.originalGender.equals("-1")) {
                        // Converts the leading ASCII digit to its int value: "2" gives 50 - 48 =
                        // 2. A "-1" or null value is stored as the sentinel -1, and
                        // setGenderSelection then receives -1.
                        activity.genderCode = activity.originalGender.charAt(0) - 48;
                    } else {
                        activity.originalGender = "-1";
                        activity.genderCode = -1;
                    }
                    activity.setGenderSelection(activity.genderCode);
                } else if (requestCode.equals(AuthManager.EditProfileRequestCode.NAME)) {
                    String originalName = apiResponse.get("name").getAsString();
                    activity.originalName = originalName;
                    if (activity.originalName == null) {
                        activity.originalName = "";
                    }
                    activity.nameEditText.setText(activity.originalName);
                }
            }
            activity.imageUrl = apiResponse.get("image").getAsString();
            if (activity.imageUrl != null) {
                // The large-image suffix is appended, so "avatar" becomes "avatar_lg.png".
                activity.imageUrl = activity.imageUrl + "_lg.png";
            }
            if (!TextUtils.isEmpty(activity.imageUrl)) {
                // Padding is cleared so the loaded image fills the view; the placeholder branch
                // keeps the padding.
                activity.profileImageView.setPadding(0, 0, 0, 0);
                Picasso.get().load(activity.imageUrl).into(activity.profileImageView);
            } else {
                activity.profileImageView.setImageDrawable(activity.getResources().getDrawable(DrawableResources.normeno_account_place_holder_image));
            }
            // Only the exact string "true" counts as having a password; any other value selects
            // the set-password label.
            isHasPassword = apiResponse.get("pwd").getAsString().equals("true");

            activity.hasPassword = isHasPassword;
            if (!activity.hasPassword) {
                activity.changePasswordButton.setText(activity.getResources().getString(StringRes.normeno_account_set_password));
            } else {
                activity.changePasswordButton.setText(activity.getResources().getString(StringRes.normeno_account_change_password));
            }

            if (!activity.isCallingPackageTrustedApp()) {
                activity.failOnInvalidCaller();
                // throw null raises a NullPointerException, which the catch below absorbs, so
                // after failOnInvalidCaller the broadcast is never sent.
                throw null;
            }

            LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(activity.getApplicationContext());
            // LocalBroadcastManager delivers only to receivers registered in this process, and the
            // payload is the whole response as a JSON string.
            mgr.sendBroadcast(new Intent().setAction("edit_profile_refresh_success").putExtra("extra_user_me_from_api", apiResponse.toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on every path, including after a caught exception.
        return null;
    }
}
