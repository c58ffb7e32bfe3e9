/*
 * Updates the main activity's top bar each time the view pager settles on a tab. onPageSelected
 * recolours the bottom navigation, records the previous and new positions on the activity, and
 * then sets the title and the visibility of each top-bar control for the tab reached. The two
 * scroll callbacks are empty.
 */
package ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.BookShelfFragment;

import normeno.boitoi.R;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final AppMainActivity activity;

    public MainPageChangeListener(AppMainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.updateBottomNavColors(position);

        // The order matters: currentPosition still holds the previous tab when it is copied, so
        // savedPosition ends up with the tab being left.
        activity.savedPosition = activity.currentPosition ;
        activity.currentPosition = position;
        // Position 0 is tested first, and the other tabs are matched against index fields on the
        // activity in a fixed order. If two index fields held the same value, only the first
        // matching branch would run, and a position matching none leaves the controls as they
        // were.
        if(position == 0) {
            //home tab

            ViewTextUtil.setTextFromResource(activity, R.string.home_string_in_sm, activity.topBarTitle);
            // The title text is still set, but the home tab hides it, so switching away later only
            // needs to make it visible.
            activity.topBarTitle.setVisibility(View.INVISIBLE);
            activity.searchIcon.setVisibility(View.VISIBLE);
            activity.gridOrListIcon.setVisibility(View.GONE);
            activity.scannerIcon.setVisibility(View.VISIBLE);
            // The cart and its item count are shown only when appSettings is loaded and local
            // payment is enabled. A null appSettings hides them instead of throwing.
            activity.cartIcon.setVisibility((activity.appSettings != null && activity.appSettings.isLocalPaymentEnabled())? View.VISIBLE: View.GONE);
            activity.cartItemCountText.setVisibility((activity.appSettings != null && activity.appSettings.isLocalPaymentEnabled())? View.VISIBLE: View.GONE);
            activity.creditView.setVisibility(View.GONE);
            activity.writeShortStoryView.setVisibility(View.GONE);
        }
        else if(position == activity.shortStoryTabIndex) {
            ViewTextUtil.setTextFromResource(activity, R.string.best_seller_in_sm, activity.topBarTitle);
            activity.topBarTitle.setVisibility(View.VISIBLE);
            activity.searchIcon.setVisibility(View.GONE);
            activity.gridOrListIcon.setVisibility(View.GONE);
            activity.scannerIcon.setVisibility(View.GONE);
            activity.cartIcon.setVisibility(View.GONE);
            activity.cartItemCountText.setVisibility(View.GONE);
            activity.creditView.setVisibility(View.GONE);
            activity.writeShortStoryView.setVisibility(View.GONE);
        }
        else if(position == activity.storyTabIndex) {
            ViewTextUtil.setTextFromResource(activity, R.string.short_story_in_sm, activity.topBarTitle);
            activity.topBarTitle.setVisibility(View.VISIBLE);
            activity.searchIcon.setVisibility(View.GONE);
            activity.gridOrListIcon.setVisibility(View.GONE);
            activity.scannerIcon.setVisibility(View.GONE);
            activity.cartIcon.setVisibility(View.GONE);
            activity.cartItemCountText.setVisibility(View.GONE);
            activity.creditView.setVisibility(View.GONE);
            // The write button appears only when isShortStoryEnabled() returns exactly 1. Any
            // other value, or a null appSettings, hides it.
            if(activity.appSettings != null && activity.appSettings.isShortStoryEnabled() == 1){
                activity.writeShortStoryView.setVisibility(View.VISIBLE);
            }
            else{
                activity.writeShortStoryView.setVisibility(View.GONE);
            }

        }

        else if(position == activity.shelfTabIndex){
            ViewTextUtil.setTextFromResource(activity, R.string.shelf_string_in_sm, activity.topBarTitle);
            activity.topBarTitle.setVisibility(View.VISIBLE);
            activity.searchIcon.setVisibility(View.VISIBLE);
            activity.gridOrListIcon.setVisibility(View.VISIBLE);
            activity.scannerIcon.setVisibility(View.GONE);
            activity.cartIcon.setVisibility((activity.appSettings != null && activity.appSettings.isLocalPaymentEnabled())? View.VISIBLE: View.GONE);
            activity.cartItemCountText.setVisibility((activity.appSettings != null && activity.appSettings.isLocalPaymentEnabled())? View.VISIBLE: View.GONE);
            activity.creditView.setVisibility(View.GONE);
            activity.writeShortStoryView.setVisibility(View.GONE);
        }
        else if(position == activity.profileTabIndex) {
            ViewTextUtil.setTextFromResource(activity, R.string.profile_string_in_sm, activity.topBarTitle);
            activity.topBarTitle.setVisibility(View.VISIBLE);
            activity.searchIcon.setVisibility(View.GONE);
            activity.scannerIcon.setVisibility(View.GONE);
            activity.gridOrListIcon.setVisibility(View.GONE);
            activity.cartIcon.setVisibility((activity.appSettings != null && activity.appSettings.isLocalPaymentEnabled())? View.VISIBLE: View.GONE);
            activity.cartItemCountText.setVisibility((activity.appSettings != null && activity.appSettings.isLocalPaymentEnabled())? View.VISIBLE: View.GONE);
            // Among these tab branches, only the profile tab shows the credit view.
            activity.creditView.setVisibility(View.VISIBLE);
            activity.writeShortStoryView.setVisibility(View.GONE);
        }
        // This runs for every selected position, including positions that matched no branch.
        activity.hideBookShelfBottomBarAndShowBottomNavBar();
        if (position != BookShelfFragment.ADD_BOOK_POSITION){
        }
        else if(position == activity.profileTabIndex){
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
