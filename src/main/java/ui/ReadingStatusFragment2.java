/*
 * Shows a reading-status screen with four tabs (today, weekly, monthly, yearly), each page a
 * ReadingStatusFragment made for its type string. onCreateView builds the tab list, binds a
 * ReadingStatusPagerAdapter to the CustomViewPager and links the TabLayout to it. It then installs
 * custom text views on the tabs, and each page selection restyles them through highlightTab. The
 * cross button in the top bar goes back through the activity.
 */
package ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.ui.custom.CustomViewPager;

import app.common.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import logging.Logger;
import normeno.boitoi.R;

public class ReadingStatusFragment2 extends Fragment implements View.OnClickListener {

    public View rootView;
    public CustomViewPager viewPager;
    public FragmentStatePagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public List<TabItem> tabItems;
    public FragmentActivity activity;
    public View topBar;
    public FontText crossButton;
    /**
     * Set from tabItems in onCreateView; populateTabs loops this many times, so before then it
     * stays 0 and installs nothing.
     */
    public int tabCount = 0;

    // the selected tab's label is bold in the dark color, the others regular in grey
    public final void highlightTab(int selectedPosition, int tabCount) {

        Typeface tf;


        for (int i = 0; i < tabCount; ++i) {
            // requireNonNull throws if no tab exists at this index, and unlike in populateTabs
            // nothing here catches it.
            CustomTextView textView = (CustomTextView) Objects.requireNonNull(tabLayout.getTabAt(i)).getCustomView();
            if(null != textView) {

                if (i == selectedPosition) {
                    textView.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text));
                    tf = FontCache.get(rootView.getContext(), getResources().getString(R.string.siyumrupali_font_name));
                    // Style 1 is Typeface.BOLD and style 0 is Typeface.NORMAL.
                    textView.setTypeface(tf, 1);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
                    tf = FontCache.get(rootView.getContext(), getResources().getString(R.string.siyumrupali_font_name));
                    textView.setTypeface(tf, 0);
                }
            }
            else {
                // A missing custom view only logs and records the message in
                // AppConstants.searchQuery; the loop goes on to the remaining tabs.
                AppConstants.searchQuery = "custom text view is null in tablayout in reading status";
                Logger.e("custom text view is null in tablayout in reading status");
            }
        }


    }

    /**
     * Must run after tabLayout.setupWithViewPager, since that call creates the tabs this method
     * fills; each tab gets a freshly inflated CustomTextView holding its display name.
     */
    public final void populateTabs(int selectedPosition) {

        CustomTextView textView;


        for (int i = 0; i < tabCount; ++i) {
            textView = (CustomTextView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.tablayout_custom_textview, null);
            textView.setText(tabItems.get(i).getDisplayName());

            try {
                Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(textView);
            } catch (Exception e) {
                AppConstants.searchQuery = " failed to set custom text view in tab layout";
                Logger.e(" failed to set custom text view in tab layout");
            }
        }

        // Styling comes after installation so that highlightTab finds the new custom views.
        highlightTab(selectedPosition, tabCount);


    }

    @Override
    public void onClick(View v) {
        // The root view also uses this listener, which makes it consume taps; those are ignored
        // here because only the cross button's id is acted on.
        if (v.getId() == crossButton.getId()) {
            activity.onBackPressed();
        }
    }

    /**
     * Creates each page on demand from its TabItem's type and titles it with the display name.
     */
    public static class ReadingStatusPagerAdapter extends FragmentStatePagerAdapter {

        public List<TabItem> items;

        public ReadingStatusPagerAdapter(FragmentManager fm, List<TabItem> tabItems) {
            super(fm);
            this.items = tabItems;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            if (items != null)
                return items.size();
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            return ReadingStatusFragment.getInstance(items.get(position).getType());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getDisplayName();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are recreated on notifyDataSetChanged
            return -2;
        }
    }

    /**
     * type is passed to ReadingStatusFragment.getInstance and displayName labels the tab.
     */
    public class TabItem {
        public String displayName, type;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reading_status, container, false);
        rootView.setOnClickListener(this);
        tabLayout = rootView.findViewById(R.id.tabLayoutInFragmentReadingStatus);
        // Assumes the inflated view's context is the AppMainActivity itself; any other context
        // makes this cast throw.
        activity = (AppMainActivity) rootView.getContext();
        topBar = rootView.findViewById(R.id.topBarOnFragmentReadingStatus);
        crossButton = topBar.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);
        // show the screen title in the middle of the top bar
        TextView towerNameView = (TextView) topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        String screenName = getResources().getString(R.string.reading_status);
        towerNameView.setText(screenName);


        // The order here fixes page order: position 0 is today and position 3 is yearly.
        tabItems = new ArrayList<>();
        TabItem tabItem = new TabItem();
        tabItem.setType("today");
        tabItem.setDisplayName(getResources().getString(R.string.today));
        TabItem tabItem2 = new TabItem();
        tabItem2.setType("weekly");
        tabItem2.setDisplayName(getResources().getString(R.string.weekly));
        TabItem tabItem3 = new TabItem();
        tabItem3.setType("monthly");
        tabItem3.setDisplayName(getResources().getString(R.string.monthly));
        TabItem tabItem4 = new TabItem();
        tabItem4.setType("yearly");
        tabItem4.setDisplayName(getResources().getString(R.string.yearly));

        tabItems.add(tabItem);tabItems.add(tabItem2);tabItems.add(tabItem3);tabItems.add(tabItem4);

        tabCount = tabItems.size();

        viewPager = rootView.findViewById(R.id.viewpagerOfFragmentReadingStatus);
        pagerAdapter = new ReadingStatusPagerAdapter(getChildFragmentManager(), tabItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager.disableScroll(Boolean.TRUE);
        // With a limit of 2, pages 0 to 2 stay alive from page 0, all four from page 1 or 2, and
        // pages 1 to 3 from page 3.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tabItems.size() equals tabCount, so every tab is restyled.
                highlightTab(position, tabItems.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This rebuilds the tabs from the adapter's page titles and drops any custom views, so
        // populateTabs must come after it.
        tabLayout.setupWithViewPager(viewPager);
        populateTabs(0);


        return rootView;
    }

    /**
     * Requires onCreateView to have run, since pagerAdapter is null before that.
     * notifyDataSetChanged makes the linked TabLayout rebuild its tabs and the pager recreate its
     * pages, so populateTabs reinstalls the custom views and styles tab 0 as selected, whichever
     * page is showing.
     */
    public void refreshViewPager() {
        pagerAdapter.notifyDataSetChanged();
        populateTabs(0);
    }
}
