/*
 * A click listener for ReadingStatsViewHolder whose type picks the screen it opens. Type 0 shows
 * the daily reading goal bottom sheet and listens for its result. Any other type adds the reading
 * status fragment over the main activity's general fragment container, with a slide-up animation.
 */
package app.bookdetails;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.normeno.app.epub.ui.AppMainActivity;

import normeno.boitoi.R;

import ui.DailyGoalSheet;
import ui.ReadingStatusFragment2;
import ui.ResultListener;

public final class ReadingStatusClickListener implements View.OnClickListener {

    // 0 opens the daily goal sheet, anything else the reading status screen
    public final int type;

    public final ReadingStatsViewHolder ctx;

    public ReadingStatusClickListener(ReadingStatsViewHolder ctx, int type) {
        this.type = type;
        this.ctx = ctx;
    }

    @Override
    public final void onClick(View v) {
        ReadingStatsViewHolder holder = this.ctx;
        switch (type) {
            case 0: {
                // holder.context must be an AppMainActivity. The result listener is tied to
                // holder.mActivity's lifecycle, and registering again for
                // "reading_goal_change_req_key" replaces the earlier listener for that key.
                DialogFragment dailyGoalSheet = DailyGoalSheet.Companion.newInstance();
                FragmentManager supportFragmentManager = ((AppMainActivity) holder.context).getSupportFragmentManager();
                dailyGoalSheet.show(supportFragmentManager, "set_daily_reading_goal_bottom_sheet_tag");
                supportFragmentManager.setFragmentResultListener("reading_goal_change_req_key", holder.mActivity,
                        new ResultListener(holder));
                return;
            }
            default: {
                // The bottom-entry animation also plays on pop enter. The transaction goes on the
                // back stack under its tag, so Back removes the status screen.
                ReadingStatusFragment2 readingStatusFragment = new ReadingStatusFragment2();
                FragmentManager supportFragmentManager = holder.mActivity.getSupportFragmentManager();
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.no_animation,
                                R.anim.enter_from_bottom, R.anim.no_animation)
                        .add(R.id.flOnMainActivityForGeneralFragment, readingStatusFragment, "more_reading_status_frag_tag")
                        .addToBackStack("more_reading_status_frag_tag").commit();
                return;
            }
        }
    }
}
