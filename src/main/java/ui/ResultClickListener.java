/*
 * Click handler for the cover placeholder fragment. Mode 0 only goes back. Any other mode first
 * reports a file-chosen flag through the parent fragment manager and then goes back.
 */
package ui;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class ResultClickListener implements View.OnClickListener {
    public final CoverPlaceholderFragment owner;
    /**
     * 0 means plain back, and every other value sends the result first.
     */
    public final int mode;

    public ResultClickListener(CoverPlaceholderFragment fragment, int i) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Fragment fragment = this.owner;
                ComponentActivity activity = fragment.getActivity();
                // getActivity is null once the fragment is detached, and then the click does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                Fragment fragment = this.owner;
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putBoolean("CHOSEN_FILE_BUNDLE_KEY", true);
                // The result is set before going back, so a listener registered for
                // CHOSEN_FILE_URI_RESULT_CODE receives true under CHOSEN_FILE_BUNDLE_KEY.
                parentFragmentManager.setFragmentResult("CHOSEN_FILE_URI_RESULT_CODE", bundle);
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
