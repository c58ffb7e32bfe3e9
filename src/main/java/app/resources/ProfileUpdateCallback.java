/*
 * Handles the Retrofit reply to a profile update for UpdateProfileActivity. A 2xx reply with a
 * body is broadcast as a JSON string, saved to preferences, and then the activity finishes with
 * RESULT_OK. A non-2xx reply, an empty body or a network failure brings back the form and shows a
 * short toast.
 */
package app.resources;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.normeno.account.UpdateProfileActivity;

import account.helpers.AccountUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the profile update sent from the account profile screen. On success the new profile
 * is broadcast to the host app, stored, and the screen closes; otherwise the form comes back with
 * a message.
 */
public final class ProfileUpdateCallback implements Callback<JsonObject> {
    public final UpdateProfileActivity activity;

    public ProfileUpdateCallback(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A 2xx status with no body counts as a failure, since every step on the success path
        // reads the body.
        if (response.isSuccessful() && response.body() != null) {
            // Sent through LocalBroadcastManager, so only receivers registered in this process get
            // the action and its JSON extra.
            LocalBroadcastManager.getInstance(activity.getApplicationContext())
                    .sendBroadcast(new Intent()
                            .setAction("edit_profile_finished_action_success")
                            .putExtra("extra_json_string_from_edit_profile", response.body().toString()));
            AccountUtils.updateInPrefAfterProfileUpdate(response.body(), activity.getApplicationContext());
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            showFailure();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        showFailure();
    }

    /**
     * Undoes the loading state by hiding the progress bar and showing the content again, so the
     * user can edit and send once more.
     */
    private void showFailure() {
        activity.progressBar.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
        Toast.makeText(activity.getApplicationContext(),
                activity.getResources().getString(StringRes.normeno_account_failed_to_edit_profile),
                Toast.LENGTH_SHORT).show();
    }
}
