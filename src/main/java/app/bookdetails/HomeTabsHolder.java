/*
 * Drives the home screen's horizontal tab strip. Tab indexes are 0 home, 1 trending, 2 categories,
 * 3 top free, 4 top paid, 5 authors and 6 publishers. A tap on a tab other than the current one
 * records its index in selectedTab, restyles the labels and pops the back stack when it holds
 * exactly one entry. It then adds that tab's fragment into the home container on the back stack
 * under a shared tag, so the next switch can pop it. Each switch also sets or clears the author
 * and publisher search flags in AppState, and most switches send an analytics event. The parent
 * HomeFragment is held weakly and dereferenced without a null check, so calls that use it need
 * that fragment to still exist.
 */
package app.bookdetails;

import android.graphics.Typeface;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.dialog.AppState;
import com.normeno.app.epub.ui.CustomTextView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import normeno.boitoi.R;

import ui.AuthorsOrPublishersFragment;
import ui.BookStoreFragment;
import ui.CategoryListFragment;
import ui.HomeFragment;
import ui.FontCache;
import ui.TextViewUtils;

public class HomeTabsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View rootView;
    public HorizontalScrollView tabScroll;
    public LinearLayout tabLayout;
    public TextView homeTab, trendingTab, categoriesTab, topFreeTab, topPaidTab, authorsTab, publishersTab;

    /**
     * The get() calls in setCurrentStateToHome, setCurrentStateToHomeIfNecessary and
     * scrollStoreToTop assume the fragment is still reachable.
     */
    public WeakReference<HomeFragment> storeParentRef;

    // 0 means selected tab index is home, 1 means trending and so on
    public int selectedTab = 0;

    /**
     * All seven tab labels share this holder as their click listener, and onClick tells them apart
     * by view id.
     */
    public HomeTabsHolder(View inflate, WeakReference<HomeFragment> storeParentRef) {
        super(inflate);
        rootView = inflate;
        this.storeParentRef = storeParentRef;

        tabScroll = rootView.findViewById(R.id.hsInHomeTab);
        tabLayout = tabScroll.findViewById(R.id.llInHomeTab);
        homeTab = tabLayout.findViewById(R.id.tvHomeTab);
        trendingTab = tabLayout.findViewById(R.id.tvTrendingTab);
        categoriesTab = tabLayout.findViewById(R.id.tvCategoriesTab);
        topFreeTab = tabLayout.findViewById(R.id.tvTopFreeTab);
        topPaidTab = tabLayout.findViewById(R.id.tvTopPaidTab);
        authorsTab = tabLayout.findViewById(R.id.tvAuthorTab);
        publishersTab = tabLayout.findViewById(R.id.tvPublisherTab);

        homeTab.setOnClickListener(this);
        trendingTab.setOnClickListener(this);
        categoriesTab.setOnClickListener(this);
        topFreeTab.setOnClickListener(this);
        topPaidTab.setOnClickListener(this);
        authorsTab.setOnClickListener(this);
        publishersTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch returns early when its tab is already selected, so tapping the current tab
        // does nothing.
        if(v.getId() == homeTab.getId()){
            if(selectedTab == 0)
                return;

            setCurrentStateToHome();
            AppState.resetState_SEARCH_INVOKED_FROM_AUTHOR();
            AppState.resetState_SEARCH_INVOKED_FROM_PUBLISHER();

        }else if (v.getId() == trendingTab.getId()){
            if(selectedTab == 1)
                return;

            selectedTab = 1;
            // Trending, top free and top paid send their event with an empty JSON payload.
            AnalyticsManager.getInstance(v.getContext()).sendEvent("home_screen_trending_view_screen", new JSONObject());
            updateTabColors();
            showBookStoreFragment("trending");

            AppState.resetState_SEARCH_INVOKED_FROM_AUTHOR();
            AppState.resetState_SEARCH_INVOKED_FROM_PUBLISHER();

        }else if(v.getId() == categoriesTab.getId()){
            if(selectedTab == 2)
                return;

            selectedTab = 2;
            updateTabColors();
            scrollStoreToTop();
            // The view's context must be a FragmentActivity, or this cast throws.
            FragmentActivity fragmentActivity = (FragmentActivity) rootView.getContext();
            popSingleBackStackEntry(fragmentActivity);
            CategoryListFragment fragment = CategoryListFragment.newInstance("home");
            // The category list is added on top of the home content, not replaced, and goes on the
            // back stack under the shared tag, so popSingleBackStackEntry can remove it on the
            // next switch.
            fragmentActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnHomeForGeneralFragment, CategoryListFragment.newInstance("home"), "book_store_fragment_in_home")
                    .addToBackStack("book_store_fragment_in_home")
                    .commit();

            AppState.resetState_SEARCH_INVOKED_FROM_AUTHOR();
            AppState.resetState_SEARCH_INVOKED_FROM_PUBLISHER();

        }else if(v.getId() == topFreeTab.getId()){
            if(selectedTab == 3)
                return;

            selectedTab = 3;
            AnalyticsManager.getInstance(v.getContext()).sendEvent("home_screen_top_free_view_screen", new JSONObject());
            updateTabColors();
            showBookStoreFragment("top-free");

            AppState.resetState_SEARCH_INVOKED_FROM_AUTHOR();
            AppState.resetState_SEARCH_INVOKED_FROM_PUBLISHER();

        }else if(v.getId() == topPaidTab.getId()){
            if(selectedTab == 4)
                return;

            selectedTab = 4;
            AnalyticsManager.getInstance(v.getContext()).sendEvent("home_screen_top_paid_view_screen", new JSONObject());
            updateTabColors();
            showBookStoreFragment("top-paid");

            AppState.resetState_SEARCH_INVOKED_FROM_AUTHOR();
            AppState.resetState_SEARCH_INVOKED_FROM_PUBLISHER();

        }else if(v.getId() == authorsTab.getId()){
            if(selectedTab == 5)
                return;

            selectedTab = 5;
            // The authors and publishers events use the key-value form and tag the source as
            // "home".
            AnalyticsManager.getInstance(v.getContext()).sendEvent("home_screen_authors_view_screen", "source", "home");
            updateTabColors();
            showFeaturedFragment("authors_featured");

            // The authors tab sets the author flag and clears the publisher flag. The publishers
            // tab does the reverse, and every other tab clears both.
            AppState.setState_SEARCH_INVOKED_FROM_AUTHOR();
            AppState.resetState_SEARCH_INVOKED_FROM_PUBLISHER();

        }else if(v.getId() == publishersTab.getId()){
            if(selectedTab == 6)
                return;

            selectedTab = 6;
            AnalyticsManager.getInstance(v.getContext()).sendEvent("home_screen_publishers_view_screen", "source", "home");
            updateTabColors();
            showFeaturedFragment("publishers_featured");

            AppState.setState_SEARCH_INVOKED_FROM_PUBLISHER();
            AppState.resetState_SEARCH_INVOKED_FROM_AUTHOR();
        }
    }

    /**
     * Opens the featured authors or publishers list in the same way as the other tabs: it scrolls
     * to the top, pops the previous tab fragment and adds the new one under the shared tag.
     */
    public final void showFeaturedFragment(String type) {
        scrollStoreToTop();
        FragmentActivity fragmentActivity = (FragmentActivity) rootView.getContext();
        popSingleBackStackEntry(fragmentActivity);
        AuthorsOrPublishersFragment fragment = AuthorsOrPublishersFragment.newInstance(type);
        fragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flOnHomeForGeneralFragment, fragment, "book_store_fragment_in_home")
                .addToBackStack("book_store_fragment_in_home")
                .commit();
    }

    /**
     * Returns to the home tab by popping the tab fragment, restyling the labels, scrolling the
     * strip back to its start and clearing both search flags. It then turns the parent's scrolling
     * off by passing false.
     */
    public void setCurrentStateToHome(){

        selectedTab = 0;
        updateTabColors();
        FragmentActivity fragmentActivity = (FragmentActivity) rootView.getContext();
        popSingleBackStackEntry(fragmentActivity);
        //scroll the tab strip back to the home tab
        tabScroll.smoothScrollTo(0, homeTab.getTop());
        scrollStoreToTop();

        AppState.resetState_SEARCH_INVOKED_FROM_AUTHOR();
        AppState.resetState_SEARCH_INVOKED_FROM_PUBLISHER();

        storeParentRef.get().enableDisableScrolling(false);
    }

    /**
     * selectedTab above 0 means another tab is showing, so the holder switches back to home.
     * Otherwise it only scrolls the home content to the top.
     */
    public void setCurrentStateToHomeIfNecessary(){

        if(selectedTab > 0)
            setCurrentStateToHome();
        else
            // already in the home ... so just smooth scroll to top
            storeParentRef.get().scrollToTop();
    }

    /**
     * Called with "trending", "top-free" or "top-paid", and the book store fragment loads that
     * listing.
     */
    public final void showBookStoreFragment(String bookCategory) {
        scrollStoreToTop();
        FragmentActivity fragmentActivity = (FragmentActivity) rootView.getContext();
        popSingleBackStackEntry(fragmentActivity);
        BookStoreFragment fragment = BookStoreFragment.newInstance(bookCategory);
        fragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flOnHomeForGeneralFragment, fragment, "book_store_fragment_in_home")
                .addToBackStack("book_store_fragment_in_home")
                .commit();
    }

    /**
     * Pops only when exactly one entry exists. With zero entries, or two or more, nothing is
     * popped and the new fragment is added over whatever is already there.
     */
    public final void popSingleBackStackEntry(FragmentActivity fragmentActivity){
        if(fragmentActivity.getSupportFragmentManager().getBackStackEntryCount() == 1)
            fragmentActivity.getSupportFragmentManager().popBackStack();
    }

    public final void scrollStoreToTop(){
        storeParentRef.get().scrollStoreTabViewToTop();
    }

    /**
     * Reloads every tab label from resources after the app language changes.
     */
    public void refreshOnLanguageChanged(){
        TextViewUtils.setTextFromResource(rootView, R.string.home_string_in_sm, homeTab);

        TextViewUtils.setTextFromResource(rootView, R.string.trending_text, trendingTab);

        TextViewUtils.setTextFromResource(rootView, R.string.categories_text, categoriesTab);

        TextViewUtils.setTextFromResource(rootView, R.string.top_free_text, topFreeTab);

        TextViewUtils.setTextFromResource(rootView, R.string.top_paid_text, topPaidTab);

        TextViewUtils.setTextFromResource(rootView, R.string.authors_text, authorsTab);

        TextViewUtils.setTextFromResource(rootView, R.string.publishers_text, publishersTab);
    }

    /**
     * Child i of tabLayout is treated as the tab with index i, so the layout's child order must
     * follow the selectedTab numbering. Every child must be a CustomTextView, or the cast throws.
     * Selected and unselected tabs use the same font and differ only in bold style and colour.
     */
    public final void updateTabColors() {
        int tabCounts = tabLayout.getChildCount();
        for (int i = 0; i < tabCounts; i++) {
            if (this.selectedTab == i) {
                final Typeface bold = FontCache.get(rootView.getContext(), rootView.getResources().getString(R.string.siyumrupali_font_name));
                CustomTextView customTextView = (CustomTextView) tabLayout.getChildAt(i);
                customTextView.setTypeface(bold, Typeface.BOLD);
                customTextView.setTextColor(rootView.getResources().getColor(R.color.app_color_secondary_bluish_for_text));
            } else {
                final Typeface normal = FontCache.get(rootView.getContext(), rootView.getResources().getString(R.string.siyumrupali_font_name));
                CustomTextView customTextView = (CustomTextView) tabLayout.getChildAt(i);
                customTextView.setTypeface(normal, Typeface.NORMAL);
                customTextView.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));
            }
        }
    }
}
