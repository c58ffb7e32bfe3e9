/*
 * Drives a three-way page-goal picker on the daily goal sheet. Each listener stores 10, 20 or 50
 * in the sheet's dailyGoal field and repaints all three option views so that only the chosen one
 * has the selected background. One instance is made per option, and all of them share the same
 * sheet and binding.
 */
package ui;

import android.view.View;

import app.binding.FragmentDailyGoalBinding;
import kotlin.jvm.internal.Intrinsics;
import normeno.boitoi.R;

public final class BookTabClickListener implements View.OnClickListener {
    public final FragmentDailyGoalBinding binding;
    // 0 selects 10 pages, 1 selects 20 pages, anything else 50 pages
    public final int classId;
    public final DailyGoalSheet sheet;

    /**
     * Both the sheet and the binding are kept for later and must still be non-null when a click
     * arrives.
     */
    public BookTabClickListener(DailyGoalSheet dailyGoalSheet, FragmentDailyGoalBinding fragmentDailyGoalBinding, int i) {
        this.classId = i;
        this.sheet = dailyGoalSheet;
        this.binding = fragmentDailyGoalBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                DailyGoalSheet dailyGoalSheet = this.sheet;
                FragmentDailyGoalBinding fragmentDailyGoalBinding = this.binding;
                DailyGoalSheet.Companion factory = DailyGoalSheet.Companion;
                Intrinsics.checkNotNullParameter(dailyGoalSheet, "this$0");
                // The binding is checked as well as the sheet because every branch writes to its
                // three views.
                Intrinsics.checkNotNullParameter(fragmentDailyGoalBinding, "$this_apply");
                // A later click on another option overwrites this value outright, so the most
                // recent click decides the goal.
                dailyGoalSheet.dailyGoal = 10;
                fragmentDailyGoalBinding.tenPage.setBackgroundResource(R.drawable.background_following_tab_selected);
                fragmentDailyGoalBinding.twentyPage.setBackgroundResource(R.drawable.clickable_text_background_for_book_details);
                fragmentDailyGoalBinding.fiftyPage.setBackgroundResource(R.drawable.clickable_text_background_for_book_details);
                return;
            case 1:
                DailyGoalSheet dailyGoalSheet2 = this.sheet;
                FragmentDailyGoalBinding fragmentDailyGoalBinding2 = this.binding;
                DailyGoalSheet.Companion factory2 = DailyGoalSheet.Companion;
                Intrinsics.checkNotNullParameter(dailyGoalSheet2, "this$0");
                Intrinsics.checkNotNullParameter(fragmentDailyGoalBinding2, "$this_apply");
                dailyGoalSheet2.dailyGoal = 20;
                // Every branch sets all three backgrounds, so no earlier selection can leave a
                // stale highlight, whatever order the clicks come in.
                fragmentDailyGoalBinding2.twentyPage.setBackgroundResource(R.drawable.background_following_tab_selected);
                fragmentDailyGoalBinding2.tenPage.setBackgroundResource(R.drawable.clickable_text_background_for_book_details);
                fragmentDailyGoalBinding2.fiftyPage.setBackgroundResource(R.drawable.clickable_text_background_for_book_details);
                return;
            default:
                DailyGoalSheet dailyGoalSheet3 = this.sheet;
                FragmentDailyGoalBinding fragmentDailyGoalBinding3 = this.binding;
                DailyGoalSheet.Companion factory3 = DailyGoalSheet.Companion;
                Intrinsics.checkNotNullParameter(dailyGoalSheet3, "this$0");
                Intrinsics.checkNotNullParameter(fragmentDailyGoalBinding3, "$this_apply");
                dailyGoalSheet3.dailyGoal = 50;
                fragmentDailyGoalBinding3.fiftyPage.setBackgroundResource(R.drawable.background_following_tab_selected);
                fragmentDailyGoalBinding3.twentyPage.setBackgroundResource(R.drawable.clickable_text_background_for_book_details);
                fragmentDailyGoalBinding3.tenPage.setBackgroundResource(R.drawable.clickable_text_background_for_book_details);
                return;
        }
    }
}
