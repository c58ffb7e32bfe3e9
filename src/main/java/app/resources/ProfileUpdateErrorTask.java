/*
 * Reports a failed profile update to the user. Every branch logs a message, shows the
 * failed-to-edit-profile toast using the application context and puts the edit-profile activity
 * into its error state. Index 0 logs that the call failed and any other index logs that it
 * succeeded with a null body; only the log text differs.
 */
package app.resources;

import android.util.Log;
import android.widget.Toast;

import com.normeno.account.EditProfileActivity;

import kotlin.jvm.functions.Function0;
public final class ProfileUpdateErrorTask implements Function0 {
    public final int caseIndex;
    /**
     * Supplies the activity that is used for the toast, the string resource and the error state.
     */
    public final EditProfileActivity.UpdateProfileCallback owner;

    @Override
    public final Object invoke() {
        switch (caseIndex){
            case 0 : {
                final String log = EditProfileActivity.logTag;
                Log.d(EditProfileActivity.logTag, " update profile api response has failed.");
                Toast.makeText(
                        owner.activity.getApplicationContext(),
                        owner.activity.getResources().getString(StringRes.normeno_account_failed_to_edit_profile),
                        Toast.LENGTH_SHORT)
                        .show();
                // Both branches pass -1 here, after the toast has been queued.
                EditProfileActivity.showErrorState(owner.activity, -1);
                // Function0 must return an object, so the task returns null and callers get no
                // result.
                return null;
            }
            default:{
                final String log2 = EditProfileActivity.logTag;
                Log.d(EditProfileActivity.logTag, " update profile api response is successful. Response Body is null.");
                Toast.makeText(
                        owner.activity.getApplicationContext(),
                        owner.activity.getResources().getString(StringRes.normeno_account_failed_to_edit_profile),
                        Toast.LENGTH_SHORT)
                        .show();
                EditProfileActivity.showErrorState(owner.activity, -1);
                return null;
            }
        }

    }

    public ProfileUpdateErrorTask(final EditProfileActivity.UpdateProfileCallback owner, int case_index) {
        this.caseIndex = case_index;
        this.owner = owner;
    }
}
