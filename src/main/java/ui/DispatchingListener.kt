/*
 * Adapts one object to eight listener interfaces: list paging, swipe refresh, carousel snapping, a
 * switch preference, a chart value formatter, the reader's JavaScript loader and rewarded ads.
 * Each constructor records a type code and the owning screen or holder as target. Every callback
 * casts target to the class it expects, so the listener must be built with the constructor that
 * matches the callback it is registered for. onBottomReached is the only callback that branches on
 * type, and each of its branches decides from the adapter's item count whether another page is
 * requested.
 */
package ui

import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookdetails.CarouselViewHolder
import app.bookdetails.ReadingStatusViewHolder
import app.bookdetails.SearchFragment
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.dalralia.reader.model.ReadiumJSApi
import com.normeno.app.epub.ui.custom.CustomSwitchPreference
import com.normeno.app.epub.util.AppUtils
import app.analytics.AnalyticsManager
import org.readium.sdk.android.launcher.WebViewActivity
import timber.log.Timber
import app.listeners.OnSnapPositionChangeListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import java.lang.ref.WeakReference

class DispatchingListener : BottomReachedListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnSnapPositionChangeListener,
    Preference.OnPreferenceChangeListener,
    OnBottomReachedListener,
    IValueFormatter,
    ReadiumJSApi.JSLoader,
    OnUserEarnedRewardListener {

    // Selects which kind of target this listener was created for
    val type: Int
    /**
     * The screen or view holder that the callbacks act on. Its runtime class is fixed by the
     * constructor, together with type.
     */
    val target: Any

    constructor(carouselViewHolder: CarouselViewHolder) {
        type = 8
        target = carouselViewHolder
    }

    constructor(readingStatusViewHolder: ReadingStatusViewHolder) {
        type = 10
        target = readingStatusViewHolder
    }

    constructor(searchFragment: SearchFragment) {
        type = 9
        target = searchFragment
    }

    constructor(customSwitchPreference: CustomSwitchPreference) {
        type = 7
        target = customSwitchPreference
    }

    constructor(jsLoaderHost: WebViewActivity.o_2) {
        type = 11
        target = jsLoaderHost
    }

    constructor(followingFragment: FollowingFragment2) {
        type = 2
        target = followingFragment
    }

    constructor(moreOtherThanBookFragment: MoreOtherThanBookFragment) {
        type = 4
        target = moreOtherThanBookFragment
    }

    constructor(shortStoryFragment: ShortStoryFragment) {
        type = 1
        target = shortStoryFragment
    }

    constructor(wishListFragment: WishListFragment) {
        type = 3
        target = wishListFragment
    }

    constructor(storyEditorBookListFragment: StoryEditorBookListFragment) {
        type = 5
        target = storyEditorBookListFragment
    }

    constructor(storyReadingFragment: StoryReadingFragment) {
        type = 6
        target = storyReadingFragment
    }

    constructor(rewardHistoryFragment: RewardHistoryFragment) {
        type = 0
        target = rewardHistoryFragment
    }

    override fun onBottomReached(position: Int) {
        when (type) {
            0 -> {
                val RewardHistoryFragment = target as RewardHistoryFragment
                // Loads only when no load is running and the item count leaves remainder 1 when
                // divided by 20. For example, 21 items start a load, while 20 or 40 do not.
                if (!RewardHistoryFragment.isLoading)
                    if (RewardHistoryFragment.historyAdapter.getItemCount() % 20 == 1) {
                        RewardHistoryFragment.paginationProgressBar.visibility = View.VISIBLE
                        RewardHistoryFragment.loadRewardHistory()
                    }
            }
            2 -> {
                val FollowingFragment2 = target as FollowingFragment2
                // A count that is a multiple of 10 requests the next page. For example, 30 items
                // load more, while 27 items do nothing.
                if (FollowingFragment2.followingAdapter.getItemCount() % 10 == 0) {
                    FollowingFragment2.paginationProgress.visibility = View.VISIBLE
                    FollowingFragment2.loadNextPage()
                }
            }
            3 -> {
                val WishListFragment = target as WishListFragment
                // Same rule as the following list: the wish list refreshes only at 10, 20, 30 and
                // so on items, and shows its pagination bar first.
                if (WishListFragment.wishListAdapter.getItemCount() % 10 == 0) {
                    WishListFragment.paginationProgressBar.visibility = View.VISIBLE
                    WishListFragment.refreshWishList()
                }
            }
            4 -> {
                val MoreOtherThanBookFragment = target as MoreOtherThanBookFragment
                // Same multiple-of-10 rule, but no progress bar is shown before loading.
                if (MoreOtherThanBookFragment.adapter.getItemCount() % 10 == 0) {
                    MoreOtherThanBookFragment.loadNextPage()
                }
            }
            5 -> {
                val StoryEditorBookListFragment = target as StoryEditorBookListFragment
                // Loading continues while fewer items are shown than totalCount holds.
                if (StoryEditorBookListFragment.bookListAdapter.getItemCount() < StoryEditorBookListFragment.totalCount) {
                    // For example, 15 shown out of a totalCount of 40 shows the bar and loads
                    // more, while 40 of 40 does nothing.
                    StoryEditorBookListFragment.paginationProgressBar.visibility =
                        View.VISIBLE
                    StoryEditorBookListFragment.loadBooks()
                }
            }
            else -> {
                // Every type without its own case arrives here, including 9 from the
                // SearchFragment constructor. It loads more with no count check.
                val SearchFragment = target as SearchFragment
                SearchFragment.loadMoreBooks()
            }
        }
    }

    override fun onSnapPositionChange(position: Int) {
        val CarouselViewHolder = target as CarouselViewHolder
        Timber.tag("HomeCarouselRow").e("currently focused page no = $position")
        // The indicator follows the snapped position. The analytics event sends position + 1, so
        // the first slide is reported as 1.
        CarouselViewHolder.indicator.select(position)
        AnalyticsManager.getInstance(CarouselViewHolder.itemView.context)
            .sendEvent("home_user_swipes_slider", "slider_number", position + 1)
    }

    override fun onRefresh() {
        val ShortStoryFragment = target as ShortStoryFragment
        // A pull-to-refresh always calls updateHomeContent with true.
        ShortStoryFragment.updateHomeContent(true)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val customSwitchPreference = target as CustomSwitchPreference
        // newValue must be a Boolean; null or any other type fails this cast.
        val boolValue = newValue as Boolean
        // Only an enabled switch mirrors the value, stores it and records it as pendingValue. A
        // disabled switch is forced back to unchecked and nothing is written.
        if (customSwitchPreference.isSwitchEnabled) {
            customSwitchPreference.switchView?.isChecked = boolValue
            // Stored under the preference's own key in the default SharedPreferences. apply writes
            // in the background.
            PreferenceManager.getDefaultSharedPreferences(customSwitchPreference.context)
                .edit().putBoolean(customSwitchPreference.key, boolValue).apply()
            customSwitchPreference.pendingValue = boolValue
        } else
            customSwitchPreference.switchView?.setChecked(false)
        // The change is stored above, so the preference itself does not persist it
        return false
    }

    /**
     * The rewarded ad was watched to the end: the locked chapter it was shown for loads.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val storyReadingFragment = target as StoryReadingFragment
        // The chapter to load comes from the fragment's pendingContentId field, not from
        // rewardItem.
        storyReadingFragment.loadChapterContent(storyReadingFragment.pendingContentId)
    }

    /**
     * Runs the script by passing the string to loadUrl on the mWebview of the activity reached
     * through target.
     */
    override fun loadJS(js: String) {
        (target as WebViewActivity.o_2).`this$0`.mWebview.loadUrl(js)
    }

    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String {
        val ReadingStatusViewHolder = target as ReadingStatusViewHolder
        // Chart values are offset by one hour
        val hours = value - 1.0f
        // A value that is zero after the offset gives an empty label. Otherwise the hours are
        // converted to whole seconds. For example, a value of 2.5 is 1.5 hours, which becomes 5400
        // seconds for getHourMinFromSeconds. toInt drops any fraction of a second.
        return if (hours == 0.0f) "" else
            AppUtils.getHourMinFromSeconds(
                (hours * 3600.0f).toInt(),
                WeakReference(ReadingStatusViewHolder.context)
            )
    }
}
