/*
 * Shows the following screen: a two-tab row (authors, publishers) over a two-page pager whose
 * pages are FollowingFragment2 instances for "author" and "publisher". Counts come from a
 * serialized FollowingCountMe argument, fill the tab labels and go out in analytics events through
 * sendCountEvent. Tab clicks go through onClick into selectTab, which restyles both tabs and moves
 * the pager. getInstance sets no arguments, so a fragment made by it keeps null counts and sends
 * no count events.
 */
package ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsManager;
import com.normeno.app.epub.model.api.FollowingCountMe;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.ui.custom.CustomViewPager;

import org.json.JSONObject;

import normeno.boitoi.R;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class FollowingFragment extends androidx.fragment.app.Fragment implements View.OnClickListener{

    /**
     * Inflated layout, kept so view lookups and the returned view share one root.
     */
    public View rootView;
    /**
     * Host activity, used only to route the back button to its onBackPressed.
     */
    public AppMainActivity activity;

    public View topBar;
    public FontText backButton;
    public View authorTab, publisherTab;
    public FontText authorIcon,publisherIcon;
    public TextView authorCountText,publisherCountText;

    /**
     * Null when the fragment has no arguments; every read below checks for null first.
     */
    public FollowingCountMe followingCounts;

    public CustomViewPager pager;



    /**
     * An empty public constructor lets the framework re-create the fragment, for example after a
     * configuration change.
     */
    public FollowingFragment() {
        // Required empty public constructor
    }

    public static FollowingFragment getInstance() {
        return new FollowingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_user_following, container, false);
        // The cast assumes the host is an AppMainActivity and throws ClassCastException under any
        // other activity.
        activity = (AppMainActivity) getActivity();
        if (getArguments() != null) {
            // Read under the key "followingCountMe"; if the bundle lacks that key the counts stay
            // null.
            followingCounts = (FollowingCountMe) getArguments().getSerializable("followingCountMe");
        }

        topBar = rootView.findViewById(R.id.topBarOnUserFollowingFragment);
        ((TextView)topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar)).setText(getResources().getString(R.string.following));

        backButton = (FontText)topBar.findViewById(R.id.tvCross);
        backButton.setOnClickListener(this);


        authorTab = rootView.findViewById(R.id.viewAuthorTab);
        authorCountText = (TextView) rootView.findViewById(R.id.tvAuthor);
        authorIcon = (FontText) rootView.findViewById(R.id.iconAuthor);

        publisherTab = rootView.findViewById(R.id.viewPublisherTab);
        publisherCountText = (TextView) rootView.findViewById(R.id.tvPublisher);
        publisherIcon = (FontText)rootView.findViewById(R.id.iconPublisher);

        authorTab.setOnClickListener(this);
        publisherTab.setOnClickListener(this);


        // Both labels are filled from one object, for example 3 authors and 5 publishers, through
        // format strings; without counts the layout's own text stays.
        if(followingCounts!= null) {

            authorCountText.setText(getResources().getString(R.string.authors_with_count,followingCounts.getAuthors()));
            publisherCountText.setText(getResources().getString(R.string.publishers_with_count,followingCounts.getPublishers()));
        }



        //view pager for fragments
        pager = (CustomViewPager) rootView.findViewById(R.id.pager);
        // Uses the child fragment manager, so the page fragments are owned by this fragment and
        // not by the activity.
        FollowingViewPagerAdapter adapter =
                new FollowingViewPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // With two pages and an offscreen limit of 1, the page next to the shown one is also kept
        // created.
        pager.setOffscreenPageLimit(1);
        pager.disableScroll(true);
        // Page 0 is the authors page, which matches the opening event sent below.
        pager.setCurrentItem(0);





        // Sends the authors view event once on view creation because the pager opens on page 0.
        if(followingCounts!= null) {
            sendCountEvent("following_authors_view_screen", "authors", followingCounts.getAuthors());
        }


        return rootView;
    }



    /**
     * getCount returns 2, so the pager only asks getItem for positions 0 and 1.
     */
    public class FollowingViewPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public FollowingViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Any other position falls back to the author page.
            if(position == 0) return FollowingFragment2.getInstance("author");
            else if(position == 1) return FollowingFragment2.getInstance("publisher");
            else return FollowingFragment2.getInstance("author");
        }
    }

    /**
     * Position 0 styles the author tab as selected and the publisher tab as not selected, and 1
     * does the reverse. Any other value leaves the styling as it is but is still passed to the
     * pager.
     */
    public final void selectTab(int position) {
        if(position == 0) {
            authorTab.setBackground(getResources().getDrawable(R.drawable.background_following_tab_selected));
            authorCountText.setTextColor(Color.WHITE);
            authorIcon.setTextColor(Color.WHITE);

            publisherTab.setBackground(getResources().getDrawable(R.drawable.background_following_tab_not_selected));
            publisherCountText.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text_both_mode));
            publisherIcon.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text_both_mode));

        }else if(position == 1) {
            publisherTab.setBackground(getResources().getDrawable(R.drawable.background_following_tab_selected));
            publisherCountText.setTextColor(Color.WHITE);
            publisherIcon.setTextColor(Color.WHITE);

            authorTab.setBackground(getResources().getDrawable(R.drawable.background_following_tab_not_selected));
            authorCountText.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text_both_mode));
            authorIcon.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text_both_mode));
        }

        pager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // Compares ids instead of view references, so the three targets must have distinct ids in
        // the layout.
        int id = v.getId();
        if(id == backButton.getId()) {
            activity.onBackPressed();
        }else if(id == authorTab.getId()) {
            // Each tab click sends its view event before the tab switches, even when that tab is
            // already selected.
            if(followingCounts!= null) {
                sendCountEvent("following_authors_view_screen", "authors", followingCounts != null ? followingCounts.getAuthors() : 0);
            }
            selectTab(0);
        }else if (id == publisherTab.getId()) {
            if(followingCounts!= null) {
                sendCountEvent("following_publishers_view_screen", "publisher", followingCounts != null ? followingCounts.getPublishers() : 0);
            }
            selectTab(1);
        }
    }

    /**
     * Sends a one-entry JSON payload such as {"authors": 3} under the given action name. A failing
     * put or send is printed and swallowed, so the UI flow goes on.
     */
    public final void sendCountEvent(String action,String key, int count){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put(key,count);
            AnalyticsManager.getInstance(getContext()).sendEvent(action,jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
