/*
 * Receives progress and results of a profile image upload for EditProfileFragment. On success it
 * reads the "root" field from the JSON response into the session's AppUser, saves that user
 * through the fragment, shows a toast and restores the image to full opacity (alpha 255). Both a
 * malformed response and an upload failure show the same failure toast.
 */
package ui;

import android.util.Log;
import android.widget.Toast;

import com.normeno.account.Interfaces.ImageUploadListener;
import com.normeno.app.epub.auth.AppUser;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.UserSessionManager;

public class ProfileImageUploadListener implements ImageUploadListener {
    public final EditProfileFragment view;

    public ProfileImageUploadListener(EditProfileFragment view) {this.view = view;}

    @Override
    public void onProgressUpdate(int progress) {
        // Progress is only logged and does not update any view.
        Log.e("LL", "Progress " + progress);
    }

    @Override
    public void uploaded(String message) {
        try {
            AppUser aUser = UserSessionManager.getInstance().getAppUser();
            JSONObject json = new JSONObject(message);
            // getString throws JSONException when "root" is missing. Because that happens before
            // setImageURLRoot, the session user is left unchanged.
            aUser.setImageURLRoot(json.getString("root"));
            view.saveUser(aUser);
            ToastHelper.showCustomToastMessage(view.getContext(), "Successfully updated.",
                    Toast.LENGTH_LONG).show();
            view.profileImageView.setImageAlpha(255);
        } catch (JSONException e) {
            ToastHelper.showCustomToastMessage(view.getContext(), "Failed to upload.",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void uploadFailed() {
        ToastHelper.showCustomToastMessage(view.getContext(), "Failed to upload.",
                Toast.LENGTH_LONG).show();
    }
}
