/*
 * Shows one reading-statistics tab, whose period (today, weekly, monthly or yearly) comes in the
 * fragment arguments. onCreateView inflates the layout, binds the views, attaches a book-time list
 * that starts empty, and wires the two goal controls. It then gets a ReaderViewModel shared at
 * activity scope and starts a background task chosen by the period. Those tasks receive the
 * fragment itself, and its public fields expose the bound views and data to them.
 */
package ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookdetails.ProfileReadingTimeViewHolder;
import app.common.AppConstants;
import bitmap.NumberLocalizer;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.normeno.app.epub.model.BookTimeSpentWithImageTitle;
import com.normeno.app.epub.model.TimeSpentInDay;
import com.normeno.app.epub.model.TimeSpentInMonth;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import logging.Logger;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

public class ReadingStatusFragment extends Fragment {

    public String readingType;

    public View rootView;
    public ReadingStatusFragment.BookTimeAdapter booksAdapter;
    public RecyclerView booksRecycler;
    /**
     * Starts empty and is handed to the adapter in onCreateView. BookTimeAdapter.setData later
     * replaces only the adapter's own reference, not this field.
     */
    public List<BookTimeSpentWithImageTitle> books = new ArrayList<>();

    public View booksLayout;
    public FragmentActivity hostActivity;

    public FontText setGoalButton;
    public TextView changeGoalText;

    public TextView statusTypeText,
            totalReadingTimeText,
            totalBooksText,
            pagesReadText;

    public TextView currentStreakText,
            longestStreakText,
            highlightsText,
            notesText,
            averageReadTimeText;

    public ConstraintLayout readingStatsLayout,
    moreStatsLayout;

    public CircularProgressIndicator progressIndicator;

    public final static int DEFAULT_POSITION = 0;
    public ReaderViewModel statsViewModel;
    public List<TimeSpentInDay> dailyTimeSpent;
    public List<TimeSpentInMonth> monthlyTimeSpent;
    /**
     * Goals are boxed Integers, so each one can be null as well as a number.
     */
    public Integer dailyGoal,
                weeklyGoal,
                monthlyGoal,
                yearlyGoal,
                streakGoal,
                pagesGoal;

    public List<BarEntry> chartEntries;
    public List<String> chartLabels;
    public BarDataSet barDataSet;
    public BarData chartStyle;
    public BarChart barChart;
    public ConstraintLayout chartLayout;

    /**
     * Factory that stores the period under AppConstants.readingTypeStatusKey. onCreateView reads
     * it back from the arguments, so the type survives when the framework recreates the fragment.
     */
    public static ReadingStatusFragment getInstance(String readingType) {

        ReadingStatusFragment fragment = new ReadingStatusFragment();

        Bundle args = new Bundle();
        args.putString(AppConstants.readingTypeStatusKey, readingType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_each_type_reading_status, container, false);
        rootView = view;

        // The cast requires the fragment to be shown inside AppMainActivity; any other host
        // context throws ClassCastException here.
        hostActivity = (AppMainActivity) view.getContext();

        if (this.getArguments() != null) {
            Bundle args = this.getArguments();
            readingType = args.getString(AppConstants.readingTypeStatusKey);
        }
        else {
            // With no arguments the type is empty. That matches none of the branches below, so the
            // view only logs an error and starts no loader.
            readingType = "";
        }

        barChart = view.findViewById(R.id.chart);
        chartLayout = view.findViewById(R.id.chartLayout);
        statusTypeText = view.findViewById(R.id.tvStatusType);
        totalReadingTimeText = view.findViewById(R.id.tvTotalReadingTime);
        totalBooksText = view.findViewById(R.id.tvTotalBooks);
        pagesReadText = view.findViewById(R.id.tvPagesRead);
        progressIndicator = view.findViewById(R.id.progressBar);
        // The field holds the inner layout with background, found inside the readingStatsLayout
        // container.
        readingStatsLayout = view.findViewById(R.id.readingStatsLayout).findViewById(R.id.readingStatsLayoutWithBG);
        setGoalButton = view.findViewById(R.id.btnSetReadingGoal);
        changeGoalText = view.findViewById(R.id.tvChangeGoal);
        moreStatsLayout = view.findViewById(R.id.moreStatsLayout);
        currentStreakText = view.findViewById(R.id.tvCurrentStreakDaysValue);
        longestStreakText = view.findViewById(R.id.tvLongestStreakDaysValue);
        highlightsText = view.findViewById(R.id.tvHighlightsValue);
        notesText = view.findViewById(R.id.tvNotesValue);
        averageReadTimeText = view.findViewById(R.id.tvAverageReadTime);
        booksLayout = view.findViewById(R.id.vBooksLayout);
        TextView booksReadingTitle = booksLayout.findViewById(R.id.tvBooksReadingTimeTracking);

        booksRecycler = view.findViewById(R.id.rvBooks);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        booksRecycler.setLayoutManager(layoutManager2);
        // The adapter receives this fragment's books list and root view, and it keeps the view
        // only through a weak reference.
        booksAdapter = new BookTimeAdapter(getContext(), books, view);
        booksRecycler.setAdapter(booksAdapter);

        // One listener class serves both goal controls. The second argument tells them apart: 0
        // for the set-goal button, 1 for the change-goal text.
        setGoalButton.setOnClickListener(new DailyGoalClickListener(this, 0));
        changeGoalText.setOnClickListener(new DailyGoalClickListener(this, 1));

        // Scoped to the activity, so every reading-status tab shares one ReaderViewModel instance.
        statsViewModel = ViewModelProviders.of(hostActivity, new RewardHistoryViewModelFactory(hostActivity.getApplication())).get(ReaderViewModel.class);

        // Today hides the period title and bar chart and shows the extra stats block. It also
        // re-anchors the books layout to moreStatsLayout's id through
        // NumberLocalizer.updateLayoutParams.
        if (readingType.equals("today")) {

            statusTypeText.setVisibility(View.GONE);
            chartLayout.setVisibility(View.GONE);

            moreStatsLayout.setVisibility(View.VISIBLE);

            NumberLocalizer.updateLayoutParams(booksLayout, null, moreStatsLayout.getId(), null,
                    null, null, null, null, null, null, null);

            // The background loader gets the context through a WeakReference, so the task does not
            // keep the activity alive after the view is gone.
            WeakReference<Context> context = new WeakReference<>(view.getContext());
            AsyncTask.execute(new ReadingStatsLoader(this, context, 0));
        } else if (readingType.equals("weekly")) {

            statusTypeText.setText(getResources().getString(R.string.weekly_reading_status));

            WeakReference<Context> context = new WeakReference<>(view.getContext());
            AsyncTask.execute(new ReadingStatsLoader(this, context, 1));
        } else if (readingType.equals("monthly")) {

            statusTypeText.setText(getResources().getString(R.string.monthly_reading_status));

            // Monthly and yearly use ReadingStatusUpdater, with 1 for monthly and 0 for yearly.
            // Today and weekly use ReadingStatsLoader with 0 and 1.
            AsyncTask.execute(new ReadingStatusUpdater(this, 1));
        } else if (readingType.equals("yearly")) {

            statusTypeText.setText(getResources().getString(R.string.yearly_reading_status));

            AsyncTask.execute(new ReadingStatusUpdater(this, 0));
        } else {

            Logger.e("unknown type in user reading status");
        }

        return view;
    }

    /**
     * Lists reading time per book; a null list shows zero rows.
     */
    public static class BookTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        /**
         * Passed to every ProfileReadingTimeViewHolder. Because it is weak, the rows do not pin
         * the fragment's root view in memory.
         */
        public WeakReference<View> parentViewRef;
        public List<BookTimeSpentWithImageTitle> books;

        public BookTimeAdapter(Context context, List<BookTimeSpentWithImageTitle> books, View view) {

            this.inflater = LayoutInflater.from(context);
            this.books = books;
            this.parentViewRef = new WeakReference<>(view);
        }

        @Override
        public int getItemCount() {

            if (books != null)
                return books.size();

            return 0;
        }

        /**
         * The cast holds because onCreateViewHolder builds only ProfileReadingTimeViewHolder,
         * whatever the view type.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ProfileReadingTimeViewHolder) holder).customBind(books.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = inflater.inflate(R.layout.list_item_each_book_for_showing_reading_time, parent, false);

            return new ProfileReadingTimeViewHolder(itemView, parentViewRef);
        }

        /**
         * Replaces the list reference and redraws every row. Passing null empties the list,
         * because getItemCount then returns 0.
         */
        public void setData(List<BookTimeSpentWithImageTitle> books) {
            this.books = books;
            notifyDataSetChanged();
        }
    }
}
