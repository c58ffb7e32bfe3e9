/*
 * Handles clicks on the image-upload step, choosing the action from a case index fixed at
 * construction. Index 0 starts a Facebook connect login by handing a login-status fragment, given
 * the argument LOGIN=connect, to the owning fragment's login controller. Index 1 returns the
 * owning fragment to its start state. Any other index logs a skip event and tells the edit-profile
 * activity that the image step was skipped.
 */
package app.resources;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.normeno.account.AuthManager;
import com.normeno.account.UploadImageFragment;

import androidx.appcompat.app.AppCompatActivity;
import java.util.TreeMap;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1, including negatives, takes
     * the skip branch.
     */
    public final int caseIndex;
    public final UploadImageFragment fragment;

    @Override
    public final void onClick(final View view){
        switch (caseIndex){
            case 0 : {
                final String log = UploadImageFragment.TAG;
                Log.e(UploadImageFragment.TAG, "connectFacebook clicked");
                final UploadImageFragment.FbLoginStatusFragment loginFragment = new UploadImageFragment.FbLoginStatusFragment();
                final Bundle arguments = new Bundle();
                arguments.putString("LOGIN", "connect");
                loginFragment.setArguments(arguments);
                // The view's context must be a AppCompatActivity or this cast throws; the login
                // fragment mounts into the edit profile container.
                fragment.fbLoginController.fbLogin((AppCompatActivity) view.getContext(), loginFragment, ViewIds.flForEditProfileFragmentMount);
                return;
            }
            case 1 : {
                final String log6 = UploadImageFragment.TAG;

                fragment.onStartState();
                return;
            }
            default: {
                final String log2 = UploadImageFragment.TAG;
                final String action = "skip_setting_image";
                final String source = "default_next_button_working_as_skip";
                final String buttonClickType = "v2_onboard_upload_image_page_upload_later";

                // TreeMap keeps the event properties sorted by key, so action always precedes
                // source.
                final TreeMap<String, Object> map = new TreeMap<>();
                map.put("action", action);
                map.put("source", source);
                AuthManager.getInstance(fragment.requireActivity()).getMultiEventLogger()
                        .invoke(buttonClickType, map);
                // The IMAGE request code tells the activity which onboarding step the skip applies
                // to.
                fragment.editProfileActivity.doTaskOnSkipClickedInFragment(AuthManager.EditProfileRequestCode.IMAGE);
                return;
            }
        }

    }

    public AccountClickListener(final UploadImageFragment fragment, final int case_index) {
        this.caseIndex = case_index;
        this.fragment = fragment;
    }
}
