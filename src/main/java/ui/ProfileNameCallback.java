/*
 * RETROFIT CALLBACK FOR A NAME CHANGE ON THE EDIT-PROFILE SCREEN: ON SUCCESS IT LOCKS THE NAME
 * FIELD, HIDES THE KEYBOARD AND STATUS VIEW, THEN WRITES newName INTO THE SESSION'S AppUser AND
 * SAVES IT THROUGH THE HOST. A NETWORK FAILURE AND AN UNSUCCESSFUL STATUS END IN THE SAME FAILURE
 * TOAST.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.normeno.app.epub.auth.AppUser;

import app.session.UserSessionManager;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class ProfileNameCallback implements Callback<ResponseBody> {
    public final EditProfileFragment host;
    public final View statusView;
    /**
     * THE NAME THAT WAS SENT, KEPT SO SUCCESS COPIES IT WITHOUT READING THE EDIT FIELD AGAIN.
     */
    public final String newName;

    public ProfileNameCallback(EditProfileFragment host, View statusView, String newName) {
        this.host = host;
        this.statusView = statusView;
        this.newName = newName;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ToastHelper.showCustomToastMessage(host.getContext(), "Update failed.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful IS TRUE ONLY FOR 2XX CODES, SO A REJECTED NAME NEVER REACHES host.saveUser.
        if (response.isSuccessful()) {
            host.nameEditText.setEnabled(false);
            InputMethodManager inputMethodManager = (InputMethodManager) host.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(host.nameEditText.getWindowToken(), 0);
            statusView.setVisibility(View.GONE);
            AppUser user = UserSessionManager.getInstance().getAppUser();
            user.setName(newName);
            host.saveUser(user);
            ToastHelper.showCustomToastMessage(host.getContext(), "Successfully updated.", Toast.LENGTH_LONG).show();
        } else {
            ToastHelper.showCustomToastMessage(host.getContext(), "Update failed.", Toast.LENGTH_LONG).show();
        }
    }
}
