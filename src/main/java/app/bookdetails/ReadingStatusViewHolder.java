/*
 * Binds a weekly reading-time row: customOuterBind turns a list of per-day time records into a bar
 * chart with one bar per day, labelled by day name. It also styles the chart's legend, axes and
 * values with the app's font and colours. The chart is rebuilt from scratch on each bind,
 * replacing the entries, labels, data set and data fields. A click on the see-more view logs an
 * event and adds a detailed reading status fragment over the main activity's general container.
 */
package app.bookdetails;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.normeno.app.epub.model.TimeSpentInDay;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.analytics.AnalyticsManager;
import app.auth.repo.AxisFormatters;
import logging.Logger;
import ui.DispatchingListener;
import ui.FontCache;
import ui.ReadingStatusFragment2;
import ui.TextViewUtils;
import normeno.boitoi.R;

public class ReadingStatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    public View rootView, seeMoreView;
    public TextView weeklyStatusText, moreContentText;
    /**
     * Starting x position for the first bar; entries are placed at consecutive indices from here.
     */
    public static final int ZERO_INDEX = 0;
    public BarDataSet barDataSet;
    public BarData barData;
    public List<BarEntry> barEntries;
    public List<String> dayLabels;
    public BarChart barChart;
    public Context context;

    /**
     * The passed context is kept apart from the view's own. It is used for the x-axis font and for
     * the see-more fragment transaction, where it must be an AppMainActivity.
     */
    public ReadingStatusViewHolder(View v, Context ctx) {
        super(v);
        rootView = v;
        this.context = ctx;
        weeklyStatusText = (TextView) v.findViewById(R.id.tvWeeklyStatus);
        moreContentText = (TextView) rootView.findViewById(R.id.tvMoreContent);
        seeMoreView = rootView.findViewById(R.id.viewForSeeMore);
        seeMoreView.setOnClickListener(this);
        barChart = (BarChart) rootView.findViewById(R.id.chart);
    }

    public void customOuterBind(Object object) {
        if (object == null) {
            Logger.e("data is null in weekly reading status");
            return;
        }

        TextViewUtils.setTextFromResource(rootView, R.string.weekly_reading_status_caps, weeklyStatusText);
        TextViewUtils.setTextFromResource(rootView, R.string.more_text, moreContentText);

        // The payload must be a list of TimeSpentInDay; an empty list still reaches the chart
        // setup, with no entries.
        List<TimeSpentInDay > weeklyTimeSpentList = (List<TimeSpentInDay>) object;
        barEntries = new ArrayList<>();
        dayLabels = new ArrayList<>();
        int dayCounter = ZERO_INDEX;
        // walk the list backwards so that its last item becomes the first bar
        for (int i = weeklyTimeSpentList.size()-1; i >= 0; i--) {
            TimeSpentInDay weeklySingleItem = weeklyTimeSpentList.get(i);

            long timeSpentInSec = weeklySingleItem.getTimeSpent();
            // Seconds become fractional hours: for example, 5400 s gives 1.5.
            float timeSpentInHours = timeSpentInSec / 3600f;

            // Each bar is raised by 1, so 5400 s plots at 2.5 and a day with no reading plots at
            // 1, which the axis minimums of 1 below treat as the baseline. dayCounter gives the x
            // index, matching the position of the label added next.
            BarEntry barEntry = new BarEntry(1f + timeSpentInHours, dayCounter);
            barEntries.add(barEntry);

            dayLabels.add(weeklySingleItem.getDayName());

            dayCounter++;
        }

        // Bar value text goes through a formatter built around this holder.
        DispatchingListener yAxisvalueFormatter = new DispatchingListener(this);

        Legend legend = barChart.getLegend();
        if(legend != null) {
            legend.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));
            Typeface cardFontTypefaceForEnglish = FontCache.get(rootView.getContext(), rootView.getResources().getString(R.string.siyumrupali_font_name));
            legend.setTypeface(cardFontTypefaceForEnglish);
        }

        barDataSet = new BarDataSet(barEntries, rootView.getResources().getString(R.string.last_7_days));

        barDataSet.setValueFormatter(yAxisvalueFormatter);

        barDataSet.setColor(rootView.getResources().getColor(R.color.app_color_secondary_bluish_for_text));
        barDataSet.setValueTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));

        Typeface cardFontTypefaceForEnglish = FontCache.get(rootView.getContext(), rootView.getResources().getString(R.string.siyumrupali_font_name));
        barDataSet.setValueTypeface(cardFontTypefaceForEnglish);

        barDataSet.setBarShadowColor(rootView.getResources().getColor(R.color.shadow_color_in_bar_chart));

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(FontCache.get(context, context.getResources().getString(R.string.siyumrupali_font_name)));
        xAxis.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));

        YAxis leftAxis = barChart.getAxisLeft();
        // Both y axes are hidden, but their minimum of 1 still sets where the bars start, matching
        // the +1 offset above.
        leftAxis.setAxisMinValue(1f);
        leftAxis.setEnabled(false);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMinValue(1f);
        rightAxis.setEnabled(false);
        rightAxis.setValueFormatter(AxisFormatters.typeOne);


        // Labels and entries were filled in the same loop, so x index n shows the label at
        // dayLabels index n.
        barData = new BarData(dayLabels, barDataSet);

        barChart.setDescription("");
        barChart.setTouchEnabled(false);
        barChart.setDrawBarShadow(true);
        barChart.setData(barData);
        // Touch is off, so the chart is display-only; each bind replays a one-second grow
        // animation, then invalidate redraws the chart.
        barChart.animateY(1000);
        barChart.invalidate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == seeMoreView.getId()) {
            AnalyticsManager.getInstance(itemView.getContext())
                    .sendEvent("action_open_weekly_reading_status_more", new JSONObject());
            // Casts the constructor's context, not the view's, so the holder must have been built
            // with the main activity.
            FragmentActivity context = (AppMainActivity) this.context;
            ReadingStatusFragment2 readingStatusFragment = new ReadingStatusFragment2();

            context.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_bottom, R.anim.no_animation, R.anim.enter_from_bottom, R.anim.no_animation )
                    .add(R.id.flOnMainActivityForGeneralFragment, readingStatusFragment, "more_reading_status_frag_tag")
                    .addToBackStack("more_reading_status_frag_tag")
                    .commit();
        }
    }


}
