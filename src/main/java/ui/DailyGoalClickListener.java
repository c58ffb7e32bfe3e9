/*
 * Handles clicks on the reading status screen: kind 0 opens the daily goal bottom sheet and
 * listens for its result, and any other kind forwards the click to setGoalButton.
 */
package ui;

import android.view.View;

public final class DailyGoalClickListener implements View.OnClickListener {
    public final int kind;
    public final ReadingStatusFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ReadingStatusFragment readingStatusFragment = this.fragment;
                DailyGoalSheet instance = DailyGoalSheet.newInstance();
                instance.show(readingStatusFragment.getParentFragmentManager(), "set_daily_reading_goal_bottom_sheet_tag");
                // The listener is tied to the fragment's lifecycle and keyed by
                // "reading_goal_change_req_key", so ResultListener receives the sheet's result
                // while the fragment is started.
                readingStatusFragment.getParentFragmentManager().setFragmentResultListener("reading_goal_change_req_key", readingStatusFragment, new ResultListener(readingStatusFragment));
                return;
            default:
                this.fragment.setGoalButton.performClick();
                return;
        }
    }

    public DailyGoalClickListener(ReadingStatusFragment readingStatusFragment, int kind) {
        this.kind = kind;
        this.fragment = readingStatusFragment;
    }
}
