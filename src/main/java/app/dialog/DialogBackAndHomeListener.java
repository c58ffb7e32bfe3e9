/*
 * Dismisses its dialog, optionally goes back, and optionally switches the main screen's pager to
 * its first page.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.normeno.app.epub.ui.AppMainActivity;

public final class DialogBackAndHomeListener implements View.OnClickListener {

    public final Dialog dialog;
    public final boolean finishActivy;
    public final FragmentActivity activity;
    public final boolean showHomeTab;
    public DialogBackAndHomeListener(Dialog dialog, boolean finishActivy, FragmentActivity activity, boolean showHomeTab) {
        this.dialog = dialog;
        this.finishActivy = finishActivy;
        this.activity = activity;
        this.showHomeTab = showHomeTab;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (finishActivy){
            activity.onBackPressed();
        }
        // The two flags are independent: with both set, back is pressed first and the pager still
        // moves to page 0. For any activity other than AppMainActivity, showHomeTab has no effect.
        if (showHomeTab && activity instanceof AppMainActivity) {
            AppMainActivity mainActivity = (AppMainActivity) activity;
            mainActivity.getViewPager().setCurrentItem(0);
        }

    }
}
