/*
 * Makes a click on the view it is attached to run the update-profile activity's back handling,
 * like pressing back.
 */
package app.resources;

import android.view.View;

import com.normeno.account.UpdateProfileActivity;

public class BackClickListener implements View.OnClickListener {

    public final UpdateProfileActivity activity;

    public BackClickListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
