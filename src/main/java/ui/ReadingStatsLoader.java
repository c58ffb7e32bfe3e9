/*
 * Loads reading stats through the fragment's view model, writes them into the fragment's fields,
 * then posts a ReadingStatusUpdater to the host activity's UI thread. Task 0 loads today's figures
 * and posts updater 3; any other id loads the week's figures and posts updater 5. Judged by the
 * getters, dailyGoal holds the book count, weeklyGoal the pages read, and monthlyGoal the time
 * spent.
 */
package ui;

import java.lang.ref.WeakReference;

/**
 * Loads reading stats in the background and hands them to the UI thread.
 * */
public final class ReadingStatsLoader implements Runnable {

    public final void run() {
        switch (this.taskId){
            case 0:
                // Getting total book count, total pages, total time, highlighted word count and total notes.
                owner.statsViewModel.loadDataForToday(statsRef);
                owner.dailyGoal = owner.statsViewModel.getTotalBookCount();
                owner.weeklyGoal = owner.statsViewModel.getTotalPagesReadToday();
                owner.monthlyGoal = owner.statsViewModel.timeSpentToday();
                owner.streakGoal = owner.statsViewModel.getTotalHighlights();
                owner.pagesGoal = owner.statsViewModel.getTotalNotes();
                // In the weekly branch yearlyGoal holds the weekly average; today's load sets it
                // to 0.
                owner.yearlyGoal = 0;

                owner.books = owner.statsViewModel.getListTotalReadingTimeOnABookWithTitleAndImage();

                owner.hostActivity.runOnUiThread(new ReadingStatusUpdater(owner, 3));
                break;

            default:
                // This is seven days read stats for 1 week.
                owner.dailyTimeSpent = owner.statsViewModel.loadDataForWeeklyReadingStatus(statsRef);
                owner.dailyGoal = owner.statsViewModel.getTotalBookCount();
                owner.weeklyGoal = owner.statsViewModel.getTotalPagesReadThisWeek();
                owner.monthlyGoal = owner.statsViewModel.timeSpentInThisWeek();
                owner.yearlyGoal = owner.statsViewModel.averageTimeSpentInThisWeek();

                owner.books = owner.statsViewModel.getListTotalReadingTimeOnABookWithTitleAndImage();
                owner.hostActivity.runOnUiThread(new ReadingStatusUpdater(owner, 5));
                break;
        }
    }

    public final ReadingStatusFragment owner;
    public final WeakReference statsRef;
    public final int taskId;

    public ReadingStatsLoader(final ReadingStatusFragment owner, final WeakReference statsRef, int taskId) {
        this.taskId = taskId;

        this.owner = owner;
        this.statsRef = statsRef;
    }
}
