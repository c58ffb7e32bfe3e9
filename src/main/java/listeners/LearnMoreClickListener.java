package listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import normeno.boitoi.R;

import ui.HelpAndFeedbackFragment;

/**
 * "Learn more" of the device-limit warning: dismisses the dialog and opens the help screen, whose
 * device-limit row explains and checks the limit.
 */
public final class LearnMoreClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public LearnMoreClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((AppCompatActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, HelpAndFeedbackFragment.newInstance(), "user_help")
                .addToBackStack("user_help")
                .commit();
    }
}
