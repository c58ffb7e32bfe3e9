/*
 * Reacts to two LiveData streams of a HomeFragment, chosen by the id given at construction. Id 0
 * receives the complete home content JSON and rebuilds the list from it; any other id receives the
 * swipe-refresh outcome. The JSON path releases the previous data, parses rows and sliders, hands
 * them to the adapter and hides the shimmer placeholder, then may start a flexible app update
 * check. The fragment's title field holds the last rendered JSON, so identical content is not
 * rendered twice.
 */
package ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import bitmap.NumberLocalizer;
import com.google.gson.JsonParser;
import com.normeno.app.epub.model.ui.Slider;
import com.normeno.app.epub.ui.AppMainActivity;
import app.dialog.AppUpdateHelper;
import app.common.AppConstants;

import java.time.Instant;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import logging.Logger;
import java.util.ArrayList;
import java.util.Objects;

/** Observes the home content JSON and the swipe-refresh result. */
public final class HomeContentObserver2 implements Observer {
    public final int observerId;
    public final HomeFragment owner;

    public HomeContentObserver2(HomeFragment fragment, int id) {
        this.observerId = id;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.observerId) {
            case 0:
                HomeFragment homeFragment = this.owner;
                String str = (String) t;
                int i = HomeFragment.DEFAULT_VALUE;
                Objects.requireNonNull(homeFragment);
                Logger.i("data: %s", str);
                // An empty payload triggers a refetch through the activity only when the stored
                // last update time is not -1; otherwise nothing is requested.
                if (TextUtils.isEmpty(str)) {
                    AppConstants.searchQuery = "AppLog:  complete home json string is null or empty";
                    Logger.e("AppLog:  complete home json string is null or empty");
                    // The preferences object is created on demand if the fragment has none yet.
                    if (homeFragment.remindMeLaterPrefs == null) {
                        homeFragment.remindMeLaterPrefs = new AppPreferences(homeFragment.activity.getApplicationContext());
                    }
                    if (homeFragment.remindMeLaterPrefs.getLastHomeContentUpdateTime() != -1) {
                        homeFragment.homeViewModel.releaseHomeContentData();
                        AppMainActivity appMainActivity = (AppMainActivity) homeFragment.activity;
                        appMainActivity.fetchHomeContentDataOnRequest();
                    }
                } else {
                    AppMainActivity appMainActivity2 = (AppMainActivity) homeFragment.activity;
                    appMainActivity2.setIsHomeContentNull(false);
                    AppMainActivity appMainActivity3 = (AppMainActivity) homeFragment.activity;
                    appMainActivity3.hideRetryLayout();
                    homeFragment.homeViewModel.releaseHomeContentData();
                    try {
                        // The title field caches the last JSON that was rendered. A first or
                        // different payload is parsed, while an identical one only hides the
                        // shimmer.
                        if (TextUtils.isEmpty(homeFragment.title) || !homeFragment.title.equals(str)) {
                            JsonElement parse = new JsonParser().parse(str);
                            ArrayList<Slider> arrayList = new ArrayList<>();
                            JsonArray jsonArrayData = null;
                            // Object form: an object holding a rows array and a sliders array. Any
                            // failure here, including an unparsable slider timer, leaves
                            // jsonArrayData null so the fallback below runs.
                            try {
                                JsonObject asJsonObject = parse.getAsJsonObject();
                                JsonArray asJsonArray = asJsonObject.get("rows").getAsJsonArray();
                                arrayList.addAll(NumberLocalizer.getSliders(asJsonObject.get("sliders").getAsJsonArray()));
                                for (Slider slider : arrayList) {
                                    if (slider.getTimerUtcZulu() != null) {
                                        // The timer is an ISO-8601 instant ending in Z, converted
                                        // to epoch milliseconds for the slider's deadline.
                                        slider.setDeadlineTimeMillis(Instant.parse(slider.getTimerUtcZulu()).toEpochMilli());
                                    } else {
                                        slider.setDeadlineTimeMillis(null);
                                    }
                                }
                                // Assigned only after every slider is processed, so a half-read
                                // object is never used as rows.
                                jsonArrayData = asJsonArray;
                            } catch (Exception unused) {
                            }
                            // Not an object with "rows": the content is a plain array
                            if (jsonArrayData == null) {
                                // If the payload was an object whose reading failed, this throws
                                // IllegalStateException, and the outer catch only hides the
                                // shimmer.
                                jsonArrayData = parse.getAsJsonArray();
                            }
                            homeFragment.recyclerView.removeAllViews();
                            homeFragment.homeAdapter.setHomeContentJsonData(jsonArrayData, true);
                            if (arrayList.size() > 0) {
                                homeFragment.homeAdapter.submitSlidersData(arrayList);
                            }
                            homeFragment.shimmerView.stopShimmer();
                            homeFragment.shimmerView.setVisibility(View.GONE);
                            Logger.d("Prev and current data of home content is not same. So recreating... ");
                            // Recorded only after a successful render, so a payload that failed is
                            // tried again the next time it arrives.
                            homeFragment.title = str;
                        } else {
                            homeFragment.shimmerView.stopShimmer();
                            homeFragment.shimmerView.setVisibility(View.GONE);
                            Logger.d("Prev and current data of home content is same. So nothing is doing");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e("error occurred inside catch in home json list parsing");
                        homeFragment.shimmerView.stopShimmer();
                        homeFragment.shimmerView.setVisibility(View.GONE);
                    }
                    long daysForFlexibleUpdate = homeFragment.remindMeLaterPrefs.getDaysForFlexibleUpdate();
                    // 259200000 ms is three days (3 × 24 × 3600 × 1000). The stored
                    // remind-me-later value is used as an epoch-millis time: if it is T, the
                    // update check runs once the clock reaches T + 259200000.
                    if (homeFragment.remindMeLaterPrefs.getDaysForRemindMeLater() + 259200000L <= System.currentTimeMillis()) {
                        // The long read from the preferences is narrowed to int for the helper.
                        AppUpdateHelper.checkIfFlexibleAppUpdateAvailable(homeFragment.activity, 0, (int) daysForFlexibleUpdate, new AppUpdateListener(homeFragment));
                    }
                }
                return;
            default:
                HomeFragment homeFragment2 = this.owner;
                Integer num = (Integer) t;
                int i2 = HomeFragment.DEFAULT_VALUE;
                Objects.requireNonNull(homeFragment2);
                // A value of 0 marks a failed refresh. Any other value stamps the last home
                // content update time with the current time.
                if (num.intValue() == 0) {
                    Logger.e("Network failed on swipe refresh in home content");
                } else {
                    Logger.d("Home content refreshing on swipe refresh");
                    AppPreferences appPreferences = homeFragment2.remindMeLaterPrefs;
                    appPreferences.setLastHomeContentUpdateTime(System.currentTimeMillis());
                    Logger.d("Last home content update time stamp has updated on swipe refresh.");
                }
                // The refresh spinner is stopped on both outcomes.
                homeFragment2.swipeRefresh.setRefreshing(false);
                return;
        }
    }
}
