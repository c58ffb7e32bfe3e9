/*
 * Handles an update-profile HTTP response captured at construction. Index 0 logs the JSON body and
 * passes it to the activity's finish handler. Any other index logs the status code, shows the
 * failed-to-edit-profile toast and puts the activity into its error state.
 */
package app.resources;

import android.util.Log;
import android.widget.Toast;

import com.normeno.account.EditProfileActivity;

import kotlin.jvm.functions.Function0;
import com.google.gson.JsonObject;
import retrofit2.Response;

public final class ProfileUpdateResponseTask implements Function0 {
    public final int caseIndex;
    public final EditProfileActivity.UpdateProfileCallback owner;
    /**
     * Stored as a raw Response, so for index 0 the body must be a JsonObject or the casts below
     * throw ClassCastException.
     */
    public final Response response;

    @Override
    public final Object invoke() {
        switch (caseIndex){
            case 0 : {
                final String log = EditProfileActivity.logTag;
                // The body is cast to JsonObject and printed, so a null body here throws before
                // the activity is told.
                Log.d(
                        EditProfileActivity.logTag,
                        " update profile api response is successful and response body is not null. Response Body : " +
                                ((JsonObject) response.body()).toString()
                );
                // The body is read a second time here; Retrofit returns the same converted object
                // on each call to body.
                owner.activity.onUpdateProfileFinishActivity((JsonObject) response.body());
                return null;
            }
            default:{
                final String log2 = EditProfileActivity.logTag;
                Log.d(
                        EditProfileActivity.logTag,
                        " update profile api response is not successful. Response code : " + response.code());
                Toast.makeText(
                        owner.activity.getApplicationContext(),
                        owner.activity.getResources().getString(StringRes.normeno_account_failed_to_edit_profile),
                        Toast.LENGTH_SHORT)
                        .show();
                // The error state is set after the toast, with the same -1 argument used in the
                // failure task.
                EditProfileActivity.showErrorState(owner.activity, -1);
                return null;
            }
        }

    }

    public ProfileUpdateResponseTask(final EditProfileActivity.UpdateProfileCallback owner, Response response, int case_index) {
        this.caseIndex = case_index;
        this.owner = owner;
        this.response = response;
    }
}
