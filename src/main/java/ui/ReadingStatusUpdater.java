/*
 * Loads reading statistics and renders them on the reading status screen, with mode selecting the
 * step. Modes 0 and 1 read yearly or monthly figures from the fragment's statsViewModel into
 * fragment fields, then post a new instance with mode 4 or 2 to the host activity's UI thread.
 * Modes 4, 2 and the default branch build a bar chart from those lists, then fill the goal
 * progress, time texts and book list and send an analytics event. Mode 3 fills streak and count
 * texts without a chart. Every rendering step reads only what earlier code left in the fragment's
 * fields.
 */
package ui;

import android.view.View;

import com.normeno.app.epub.model.TimeSpentInDay;
import com.normeno.app.epub.model.TimeSpentInMonth;
import com.normeno.app.epub.util.AppUtils;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import bitmap.NumberLocalizer;
import app.auth.repo.AxisFormatters;

import java.time.LocalDate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import normeno.boitoi.R;

public final class ReadingStatusUpdater implements Runnable {
    /**
     * 0 loads yearly data and 1 loads monthly data. 4 renders yearly, 2 renders monthly and 3
     * renders the counts only. Any other value renders the seven-day chart from dailyTimeSpent.
     */
    public final int mode;
    public final ReadingStatusFragment statusFragment;

    public ReadingStatusUpdater(ReadingStatusFragment statusFragment, int i) {
        this.mode = i;
        this.statusFragment = statusFragment;
    }

    @Override
    public final void run() {
        // Every chart branch puts its x-axis labels at the bottom.
        com.github.mikephil.charting.components.XAxis.XAxisPosition axisPosition = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM;
        switch (mode) {
            // Despite their names, the fields receive other figures: dailyGoal holds the total
            // book count, weeklyGoal the pages read this year, monthlyGoal the seconds read this
            // year and yearlyGoal the yearly average.
            case 0:
                this.statusFragment.monthlyTimeSpent = statusFragment.statsViewModel.loadDataForYearlyReadingStatus();
                this.statusFragment.dailyGoal = statusFragment.statsViewModel.getTotalBookCount();
                this.statusFragment.weeklyGoal = statusFragment.statsViewModel.getTotalPagesReadThisYear();
                this.statusFragment.monthlyGoal = statusFragment.statsViewModel.timeSpentInThisYear();
                this.statusFragment.yearlyGoal = statusFragment.statsViewModel.averageTimeSpentInThisYear();
                this.statusFragment.books = statusFragment.statsViewModel.getListTotalReadingTimeOnABookWithTitleAndImage();

                // Every field above is assigned before this post, because the mode 4 runnable only
                // reads them and touches views, so it has to run on the UI thread.
                statusFragment.hostActivity.runOnUiThread(new ReadingStatusUpdater(statusFragment, 4));
                return;

            // Same pattern as mode 0, but scoped to the current month; the per-day list goes to
            // dailyTimeSpent, which mode 2 reads.
            case 1:
                this.statusFragment.dailyTimeSpent = statusFragment.statsViewModel.loadDataForMonthlyReadingStatus();
                this.statusFragment.dailyGoal = statusFragment.statsViewModel.getTotalBookCount();
                this.statusFragment.weeklyGoal = statusFragment.statsViewModel.getTotalPagesReadThisMonth();
                this.statusFragment.monthlyGoal = statusFragment.statsViewModel.timeSpentInThisMonth();
                this.statusFragment.yearlyGoal = statusFragment.statsViewModel.averageTimeSpentInThisMonth();
                this.statusFragment.books = statusFragment.statsViewModel.getListTotalReadingTimeOnABookWithTitleAndImage();

                statusFragment.hostActivity.runOnUiThread(new ReadingStatusUpdater(statusFragment, 2));
                return;

            // Needs monthlyTimeSpent and books to be non-null, which mode 0 ensures. Every
            // unguarded getResources() call in this branch also requires the fragment to be
            // attached.
            case 4:
                statusFragment.chartEntries = new ArrayList<>();
                statusFragment.chartLabels = new ArrayList<>();
                int index = 0;
                // Walks the list from last to first, so the list's last element gets x index 0;
                // with 12 entries, element 11 lands at x 0 and element 0 at x 11.
                for (int i = this.statusFragment.monthlyTimeSpent.size() - 1; i >= 0; i--) {
                    TimeSpentInMonth dailyAppUsage = statusFragment.monthlyTimeSpent.get(i);
                    // Bar height is hours plus one. For example, 5400 seconds gives 1.5 + 1 = 2.5,
                    // and a month with no reading sits at 1, the y-axis minimum set below.
                    com.github.mikephil.charting.data.BarEntry entry = new com.github.mikephil.charting.data.BarEntry((dailyAppUsage.getTimeSpent() / 3600.0f) + 1, index);
                    statusFragment.chartEntries.add(entry);
                    statusFragment.chartLabels.add(dailyAppUsage.getDayName());
                    index++;
                }
                HourAxisFormatter valueFormatter = new HourAxisFormatter(statusFragment, 1);
                if (statusFragment.barChart.getLegend() != null) {
                    statusFragment.barChart.getLegend().setTextColor(statusFragment.getResources().getColor(R.color.app_color_primary_dark_for_text));
                    statusFragment.barChart.getLegend().setTypeface(FontCache.get(statusFragment.getContext(), statusFragment.getResources().getString(R.string.siyumrupali_font_name)));
                }
                // Chart entries and labels are rebuilt from scratch on every render, so a repeated
                // run replaces the chart data rather than appending to it.
                statusFragment.barDataSet = new com.github.mikephil.charting.data.BarDataSet(statusFragment.chartEntries, statusFragment.getResources().getString(R.string.last_12_months));
                statusFragment.barDataSet.setValueFormatter(valueFormatter);
                statusFragment.barDataSet.setColor(statusFragment.getResources().getColor(R.color.app_color_secondary_bluish_for_text));
                statusFragment.barDataSet.setValueTextColor(statusFragment.getResources().getColor(R.color.app_color_primary_dark_for_text));
                statusFragment.barDataSet.setValueTypeface(FontCache.get(statusFragment.getContext(), statusFragment.getResources().getString(R.string.siyumrupali_font_name)));
                statusFragment.barDataSet.setBarShadowColor(statusFragment.getResources().getColor(R.color.shadow_color_in_bar_chart));
                com.github.mikephil.charting.components.XAxis xAxis = statusFragment.barChart.getXAxis();
                xAxis.setDrawGridLines(false);
                xAxis.setDrawAxisLine(false);
                xAxis.setPosition(axisPosition);
                xAxis.setTypeface(FontCache.get(statusFragment.getContext(), statusFragment.getResources().getString(R.string.siyumrupali_font_name)));
                xAxis.setTextColor(statusFragment.getResources().getColor(R.color.app_color_primary_dark_for_text));
                com.github.mikephil.charting.components.YAxis yAxis = statusFragment.barChart.getAxisLeft();
                // Both y axes start at 1 to match the +1 offset on every bar, and both are hidden,
                // so only the bars and the x labels show.
                yAxis.setAxisMinValue(1);
                yAxis.setEnabled(false);
                com.github.mikephil.charting.components.YAxis axis = statusFragment.barChart.getAxisRight();
                axis.setAxisMinValue(1);
                axis.setEnabled(false);
                axis.setValueFormatter(AxisFormatters.typeTwo);

                // This BarData constructor pairs the x-label list with the data set by index, so
                // the two lists must stay the same length and order.
                statusFragment.chartStyle = new com.github.mikephil.charting.data.BarData(statusFragment.chartLabels, statusFragment.barDataSet);
                statusFragment.barChart.setDescription("");
                statusFragment.barChart.setDrawBarShadow(true);
                statusFragment.barChart.setData(statusFragment.chartStyle);
                // At most seven bars are visible at once; scrolling to x 11 brings the last of 12
                // entries into view.
                statusFragment.barChart.setVisibleXRangeMaximum(7);
                statusFragment.barChart.moveViewToX(11);
                statusFragment.barChart.animateY(1000);

                // lengthOfYear returns 365 or 366, not a day index. The page goal is that count
                // times the daily goal; for example 365 × 20 = 7300.
                int dayOfYear = LocalDate.now().lengthOfYear();
                int dailyGoal = new AppPreferences(statusFragment.getContext()).getDailyReadingGoal();
                int weeklyGoal = dayOfYear * dailyGoal;
                statusFragment.totalBooksText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_total_books, statusFragment.dailyGoal),0));

                statusFragment.pagesReadText.setText(statusFragment.getResources().getString(R.string.x_by_x_pages, statusFragment.weeklyGoal, weeklyGoal));
                // The background drawable needs a live context, so it is only swapped while the
                // fragment is attached.
                if (statusFragment.getContext() != null && statusFragment.isAdded()) {
                    if (statusFragment.weeklyGoal >= weeklyGoal) {
                        statusFragment.readingStatsLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(statusFragment.getContext(), R.drawable.gradient_reading_stats_achieved));
                    } else {
                        statusFragment.readingStatsLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(statusFragment.getContext(), R.drawable.gradient_reading_stats));
                    }
                }

                // Pages read as a percentage of the goal; for example 3650 / 7300 gives 50. With a
                // goal of 0, positive pages give Infinity and zero pages give NaN, and both fail
                // the <= 100 test, so the bar shows 100.
                double progress = ((double) statusFragment.weeklyGoal / weeklyGoal) * 100;
                if (progress <= 100) {
                    // The cast truncates, so 99.9 shows as 99.
                    statusFragment.progressIndicator.setProgress((int) progress);
                } else {
                    statusFragment.progressIndicator.setProgress(100);
                }

                // When the formatter returns an empty string, the localized zero resource is shown
                // instead; the analytics call below maps that value back to "0".
                String timeTotal = AppUtils.getHourMinFromSeconds(statusFragment.monthlyGoal, new WeakReference<>(statusFragment.getContext()));
                if (timeTotal.equals("")) {
                    timeTotal = statusFragment.getResources().getString(R.string.zero);
                }
                String timeAverage = AppUtils.getHourMinFromSeconds(statusFragment.yearlyGoal, new WeakReference<>(statusFragment.getContext()));
                if (timeAverage.equals("")) {
                    timeAverage = statusFragment.getResources().getString(R.string.zero);
                }
                statusFragment.totalReadingTimeText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_reading_time, timeTotal),0));
                statusFragment.averageReadTimeText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_average_time, timeAverage),0));

                statusFragment.booksAdapter.setData(statusFragment.books);

                // books must be non-null here; an empty list hides the whole books section.
                if (statusFragment.books.size() == 0) {
                    statusFragment.booksLayout.setVisibility(View.GONE);
                } else {
                    statusFragment.booksLayout.setVisibility(View.VISIBLE);
                }

                // sending analytics
                AnalyticsManager.getInstance(statusFragment.getContext()).sendEvent("reading_status_view_screen",
                        EventJsonBuilder.getReadingStatusJSONObject("yearly",
                                timeTotal.equals(statusFragment.getResources().getString(R.string.zero)) ? String.valueOf(0) : timeTotal,
                                statusFragment.dailyGoal,
                                timeAverage.equals(statusFragment.getResources().getString(R.string.zero)) ? String.valueOf(0) : timeAverage));

                // The event sent above is labelled "yearly" and carries the book count together
                // with the total and average times.
                return;

            case 3:
                // This branch does nothing without a context, so a detached fragment is skipped
                // entirely, including its analytics.
                if (statusFragment.getContext() != null) {
                    AppPreferences appPreferences = new AppPreferences(statusFragment.getContext());
                    // The current and longest streaks come from AppPreferences, while the other
                    // two counts come from the fragment's streakGoal and pagesGoal fields set
                    // elsewhere; each number passes through NumberLocalizer with the current
                    // context.
                    statusFragment.currentStreakText.setText(NumberLocalizer.getNumberByLanguage(statusFragment.getContext(), String.valueOf(appPreferences.getCurrentReadingStreak())));
                    statusFragment.longestStreakText.setText(NumberLocalizer.getNumberByLanguage(statusFragment.getContext(), String.valueOf(appPreferences.getLongestReadingStreak())));
                    statusFragment.highlightsText.setText(NumberLocalizer.getNumberByLanguage(statusFragment.getContext(), String.valueOf(statusFragment.streakGoal)));
                    statusFragment.notesText.setText(NumberLocalizer.getNumberByLanguage(statusFragment.getContext(), String.valueOf(statusFragment.pagesGoal)));

                    statusFragment.totalBooksText.setVisibility(View.GONE);

                    int defaultDailyReadingGoal = new AppPreferences(statusFragment.getContext()).getDailyReadingGoal();
                    // The goal here is a single day's goal with no multiplier, so for example 12
                    // pages read against a goal of 20 shows "12 by 20".
                    statusFragment.pagesReadText.setText(statusFragment.getResources().getString(R.string.x_by_x_pages, statusFragment.weeklyGoal, defaultDailyReadingGoal));

                    if (statusFragment.getContext() != null && statusFragment.isAdded()) {
                        if (statusFragment.weeklyGoal >= defaultDailyReadingGoal) {
                            statusFragment.readingStatsLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(statusFragment.getContext(), R.drawable.gradient_reading_stats_achieved));
                        } else {
                            statusFragment.readingStatsLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(statusFragment.getContext(), R.drawable.gradient_reading_stats));
                        }
                    }

                    // With a daily goal of 20 and 10 pages read, this gives 50. Anything at or
                    // above the goal is capped at 100 below.
                    double cur_progress = ((double) statusFragment.weeklyGoal / defaultDailyReadingGoal) * 100;
                    if (cur_progress <= 100) {
                        statusFragment.progressIndicator.setProgress((int) cur_progress);
                    } else {
                        statusFragment.progressIndicator.setProgress(100);
                    }

                    String reading_time_total = AppUtils.getHourMinFromSeconds(statusFragment.monthlyGoal, new WeakReference<>(statusFragment.getContext()));
                    if (reading_time_total.equals("")) {
                        reading_time_total = statusFragment.getResources().getString(R.string.zero);
                    }
                    String reading_time_average = AppUtils.getHourMinFromSeconds(statusFragment.yearlyGoal, new WeakReference<>(statusFragment.getContext()));
                    if (reading_time_average.equals("")) {
                        reading_time_average = statusFragment.getResources().getString(R.string.zero);
                    }
                    statusFragment.totalReadingTimeText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_reading_time, reading_time_total),0));
                    // The second text field is filled from the x_total_books string with
                    // dailyGoal; the computed average time goes only into the analytics event
                    // below.
                    statusFragment.averageReadTimeText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_total_books, statusFragment.dailyGoal),0));

                    statusFragment.booksAdapter.setData(statusFragment.books);

                    if (statusFragment.books.size() == 0) {
                        statusFragment.booksLayout.setVisibility(View.GONE);
                    } else {
                        statusFragment.booksLayout.setVisibility(View.VISIBLE);
                    }

                    // sending analytics
                    AnalyticsManager.getInstance(statusFragment.getContext()).sendEvent("reading_status_view_screen",
                            EventJsonBuilder.getReadingStatusJSONObject("weekly",
                                    reading_time_total.equals(statusFragment.getResources().getString(R.string.zero)) ? String.valueOf(0) : reading_time_total,
                                    statusFragment.dailyGoal,
                                    reading_time_average.equals(statusFragment.getResources().getString(R.string.zero)) ? String.valueOf(0) : reading_time_average));
                }

                return;

            // Renders the monthly view from dailyTimeSpent, which mode 1 fills; it follows the
            // same steps as mode 4 with a per-day list, formatter 2 and the typeThree axis
            // formatter.
            case 2:
                statusFragment.chartEntries = new ArrayList<>();
                statusFragment.chartLabels = new ArrayList<>();
                int index2 = 0;
                // The reverse walk maps the list's last element to x 0, as in the yearly branch.
                for (int i = this.statusFragment.dailyTimeSpent.size() - 1; i >= 0; i--) {
                    TimeSpentInDay dailyAppUsage = statusFragment.dailyTimeSpent.get(i);
                    com.github.mikephil.charting.data.BarEntry entry = new com.github.mikephil.charting.data.BarEntry((dailyAppUsage.getTimeSpent() / 3600.0f) + 1, index2);
                    statusFragment.chartEntries.add(entry);
                    statusFragment.chartLabels.add(dailyAppUsage.getDayName());
                    index2++;
                }
                HourAxisFormatter valueFormatter2 = new HourAxisFormatter(statusFragment, 2);
                if (statusFragment.barChart.getLegend() != null) {
                    statusFragment.barChart.getLegend().setTextColor(statusFragment.getResources().getColor(R.color.app_color_primary_dark_for_text));
                    statusFragment.barChart.getLegend().setTypeface(FontCache.get(statusFragment.getContext(), statusFragment.getResources().getString(R.string.siyumrupali_font_name)));
                }
                statusFragment.barDataSet = new com.github.mikephil.charting.data.BarDataSet(statusFragment.chartEntries, statusFragment.getResources().getString(R.string.last_30_days));
                statusFragment.barDataSet.setValueFormatter(valueFormatter2);
                statusFragment.barDataSet.setColor(statusFragment.getResources().getColor(R.color.app_color_secondary_bluish_for_text));
                statusFragment.barDataSet.setValueTextColor(statusFragment.getResources().getColor(R.color.app_color_primary_dark_for_text));
                statusFragment.barDataSet.setValueTypeface(FontCache.get(statusFragment.getContext(), statusFragment.getResources().getString(R.string.siyumrupali_font_name)));
                statusFragment.barDataSet.setBarShadowColor(statusFragment.getResources().getColor(R.color.shadow_color_in_bar_chart));
                com.github.mikephil.charting.components.XAxis xAxis2 = statusFragment.barChart.getXAxis();
                xAxis2.setDrawGridLines(false);
                xAxis2.setDrawAxisLine(false);
                xAxis2.setPosition(axisPosition);
                xAxis2.setTypeface(FontCache.get(statusFragment.getContext(), statusFragment.getResources().getString(R.string.siyumrupali_font_name)));
                xAxis2.setTextColor(statusFragment.getResources().getColor(R.color.app_color_primary_dark_for_text));
                com.github.mikephil.charting.components.YAxis yAxis2 = statusFragment.barChart.getAxisLeft();
                yAxis2.setAxisMinValue(1);
                yAxis2.setEnabled(false);
                com.github.mikephil.charting.components.YAxis axis2 = statusFragment.barChart.getAxisRight();
                axis2.setAxisMinValue(1);
                axis2.setEnabled(false);
                axis2.setValueFormatter(AxisFormatters.typeThree);

                statusFragment.chartStyle = new com.github.mikephil.charting.data.BarData(statusFragment.chartLabels, statusFragment.barDataSet);
                statusFragment.barChart.setDescription("");
                statusFragment.barChart.setDrawBarShadow(true);
                statusFragment.barChart.setData(statusFragment.chartStyle);
                statusFragment.barChart.setVisibleXRangeMaximum(7);
                // Up to seven bars are shown, with the view scrolled to x 27.
                statusFragment.barChart.moveViewToX(27);
                statusFragment.barChart.animateY(1000);

                // lengthOfMonth gives the number of days in the current month (28 to 31), so the
                // goal is, for example, 30 × 20 = 600 pages.
                int dayOfMonth = LocalDate.now().lengthOfMonth();
                int defaultDailyReadingGoal2 = new AppPreferences(statusFragment.getContext()).getDailyReadingGoal();
                int defaultGoal = dayOfMonth * defaultDailyReadingGoal2;
                statusFragment.totalBooksText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_total_books, statusFragment.dailyGoal),0));

                statusFragment.pagesReadText.setText(statusFragment.getResources().getString(R.string.x_by_x_pages, statusFragment.weeklyGoal, defaultGoal));
                if (statusFragment.getContext() != null && statusFragment.isAdded()) {
                    if (statusFragment.weeklyGoal >= defaultGoal) {
                        statusFragment.readingStatsLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(statusFragment.getContext(), R.drawable.gradient_reading_stats_achieved));
                    } else {
                        statusFragment.readingStatsLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(statusFragment.getContext(), R.drawable.gradient_reading_stats));
                    }
                }

                // For example, 300 of 600 pages gives 50. Values above 100, and the Infinity or
                // NaN that a goal of 0 produces, all show as 100.
                double progress2 = ((double) statusFragment.weeklyGoal / defaultGoal) * 100;
                if (progress2 <= 100) {
                    statusFragment.progressIndicator.setProgress((int) progress2);
                } else {
                    statusFragment.progressIndicator.setProgress(100);
                }

                String timeTotal2 = AppUtils.getHourMinFromSeconds(statusFragment.monthlyGoal, new WeakReference<>(statusFragment.getContext()));
                if (timeTotal2.equals("")) {
                    timeTotal2 = statusFragment.getResources().getString(R.string.zero);
                }
                String timeAverage2 = AppUtils.getHourMinFromSeconds(statusFragment.yearlyGoal, new WeakReference<>(statusFragment.getContext()));
                if (timeAverage2.equals("")) {
                    timeAverage2 = statusFragment.getResources().getString(R.string.zero);
                }
                statusFragment.totalReadingTimeText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_reading_time, timeTotal2),0));
                statusFragment.averageReadTimeText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_average_time, timeAverage2),0));

                statusFragment.booksAdapter.setData(statusFragment.books);

                if (statusFragment.books.size() == 0) {
                    statusFragment.booksLayout.setVisibility(View.GONE);
                } else {
                    statusFragment.booksLayout.setVisibility(View.VISIBLE);
                }

                // sending analytics
                AnalyticsManager.getInstance(statusFragment.getContext()).sendEvent("reading_status_view_screen",
                        EventJsonBuilder.getReadingStatusJSONObject("monthly",
                                timeTotal2.equals(statusFragment.getResources().getString(R.string.zero)) ? String.valueOf(0) : timeTotal2,
                                statusFragment.dailyGoal,
                                timeAverage2.equals(statusFragment.getResources().getString(R.string.zero)) ? String.valueOf(0) : timeAverage2));

                return;

            // Renders the seven-day view from dailyTimeSpent, which must already be filled; only
            // the legend styling here is guarded against a detached fragment.
            default:
                statusFragment.chartEntries = new ArrayList<>();
                statusFragment.chartLabels = new ArrayList<>();
                int index3 = 0;
                // As in the other chart branches, the last list element becomes x 0 and its label
                // comes first.
                for (int i = this.statusFragment.dailyTimeSpent.size() - 1; i >= 0; i--) {
                    TimeSpentInDay dailyAppUsage = statusFragment.dailyTimeSpent.get(i);
                    com.github.mikephil.charting.data.BarEntry entry = new com.github.mikephil.charting.data.BarEntry((dailyAppUsage.getTimeSpent() / 3600.0f) + 1, index3);
                    statusFragment.chartEntries.add(entry);
                    statusFragment.chartLabels.add(dailyAppUsage.getDayName());
                    index3++;
                }
                HourAxisFormatter valueFormatter3 = new HourAxisFormatter(statusFragment, 0);
                if (statusFragment.barChart.getLegend() != null) {
                    if (statusFragment.isAdded() && statusFragment.getContext() != null) {
                        statusFragment.barChart.getLegend().setTextColor(statusFragment.getContext().getResources().getColor(R.color.app_color_primary_dark_for_text));
                        statusFragment.barChart.getLegend().setTypeface(FontCache.get(statusFragment.getContext(), statusFragment.getResources().getString(R.string.siyumrupali_font_name)));
                    }
                }
                statusFragment.barDataSet = new com.github.mikephil.charting.data.BarDataSet(statusFragment.chartEntries, statusFragment.getResources().getString(R.string.last_7_days));
                statusFragment.barDataSet.setValueFormatter(valueFormatter3);
                statusFragment.barDataSet.setColor(statusFragment.getResources().getColor(R.color.app_color_secondary_bluish_for_text));
                statusFragment.barDataSet.setValueTextColor(statusFragment.getResources().getColor(R.color.app_color_primary_dark_for_text));
                statusFragment.barDataSet.setValueTypeface(FontCache.get(statusFragment.getContext(), statusFragment.getResources().getString(R.string.siyumrupali_font_name)));
                statusFragment.barDataSet.setBarShadowColor(statusFragment.getResources().getColor(R.color.shadow_color_in_bar_chart));
                com.github.mikephil.charting.components.XAxis xAxis3 = statusFragment.barChart.getXAxis();
                xAxis3.setDrawGridLines(false);
                xAxis3.setDrawAxisLine(false);
                xAxis3.setPosition(axisPosition);
                xAxis3.setTypeface(FontCache.get(statusFragment.getContext(), statusFragment.getResources().getString(R.string.siyumrupali_font_name)));
                xAxis3.setTextColor(statusFragment.getResources().getColor(R.color.app_color_primary_dark_for_text));
                com.github.mikephil.charting.components.YAxis yAxis3 = statusFragment.barChart.getAxisLeft();
                yAxis3.setAxisMinValue(1);
                yAxis3.setEnabled(false);
                com.github.mikephil.charting.components.YAxis axis3 = statusFragment.barChart.getAxisRight();
                axis3.setAxisMinValue(1);
                axis3.setEnabled(false);
                axis3.setValueFormatter(AxisFormatters.typeFour);

                statusFragment.chartStyle = new com.github.mikephil.charting.data.BarData(statusFragment.chartLabels, statusFragment.barDataSet);
                statusFragment.barChart.setDescription("");
                statusFragment.barChart.setDrawBarShadow(true);
                statusFragment.barChart.setData(statusFragment.chartStyle);
                statusFragment.barChart.setVisibleXRangeMaximum(7);
                // Scrolling to x 6 shows the seventh bar, the last of a seven-entry list, at the
                // right edge.
                statusFragment.barChart.moveViewToX(6);
                statusFragment.barChart.animateY(1000);

                // setting the cur stats
                statusFragment.totalBooksText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_total_books, statusFragment.dailyGoal),0));
                // The weekly goal is seven days of the daily goal; for example 7 × 20 = 140 pages.
                int weeklyGoal2 = 7 * new AppPreferences(statusFragment.getContext()).getDailyReadingGoal();
                statusFragment.pagesReadText.setText(statusFragment.getResources().getString(R.string.x_by_x_pages, statusFragment.weeklyGoal, weeklyGoal2));

                if (statusFragment.getContext() != null && statusFragment.isAdded()) {
                    if (statusFragment.weeklyGoal >= weeklyGoal2) {
                        statusFragment.readingStatsLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(statusFragment.getContext(), R.drawable.gradient_reading_stats_achieved));
                    } else {
                        statusFragment.readingStatsLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(statusFragment.getContext(), R.drawable.gradient_reading_stats));
                    }
                }

                // progress indicator 's goal
                double progress3 = ((double) statusFragment.weeklyGoal / weeklyGoal2) * 100;
                // For example, 70 of 140 pages shows 50; reaching or passing the goal pins the bar
                // at 100.
                if (progress3 <= 100) {
                    statusFragment.progressIndicator.setProgress((int) progress3);
                } else {
                    statusFragment.progressIndicator.setProgress(100);
                }

                // monthlyGoal and yearlyGoal are passed as seconds to getHourMinFromSeconds; an
                // empty result falls back to the localized zero.
                String timeTotal3 = AppUtils.getHourMinFromSeconds(statusFragment.monthlyGoal, new WeakReference<>(statusFragment.getContext()));
                if (timeTotal3.equals("")) {
                    timeTotal3 = statusFragment.getResources().getString(R.string.zero);
                }
                String timeAverage3 = AppUtils.getHourMinFromSeconds(statusFragment.yearlyGoal, new WeakReference<>(statusFragment.getContext()));
                if (timeAverage3.equals("")) {
                    timeAverage3 = statusFragment.getResources().getString(R.string.zero);
                }
                statusFragment.totalReadingTimeText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_reading_time, timeTotal3),0));
                statusFragment.averageReadTimeText.setText(androidx.core.text.HtmlCompat.fromHtml(statusFragment.getResources().getString(R.string.x_average_time, timeAverage3),0));

                statusFragment.booksAdapter.setData(statusFragment.books);

                if (statusFragment.books.size() == 0) {
                    statusFragment.booksLayout.setVisibility(View.GONE);
                } else {
                    statusFragment.booksLayout.setVisibility(View.VISIBLE);
                }

                // sending analytics
                AnalyticsManager.getInstance(statusFragment.getContext()).sendEvent("reading_status_view_screen",
                        EventJsonBuilder.getReadingStatusJSONObject("weekly",
                                timeTotal3.equals(statusFragment.getResources().getString(R.string.zero)) ? String.valueOf(0) : timeTotal3,
                                statusFragment.dailyGoal,
                                timeAverage3.equals(statusFragment.getResources().getString(R.string.zero)) ? String.valueOf(0) : timeAverage3));
                // The analytics event sent above is labelled "weekly" and uses the same
                // zero-to-"0" mapping as the other branches.
                return;
        }
    }
}
