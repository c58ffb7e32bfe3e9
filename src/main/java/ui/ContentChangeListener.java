/*
 * Reacts to observed short story content and reloads the fragment only when the content differs
 * from what it already holds. On new, non-empty text it stores the text in the fragment, renders
 * it with loadHomeContent, and runs a ShortStoryTask on AsyncTask's executor. On identical text it
 * only records the current time as the last content update time.
 */
package ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import logging.Logger;

public final class ContentChangeListener implements Observer {
    public final int mode;
    public final ShortStoryFragment fragment;

    public ContentChangeListener(ShortStoryFragment shortStoryFragment, int i) {
        this.mode = i;
        this.fragment = shortStoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Mode 0 is the swipe-refresh path, which also stops the refresh spinner and tags the task
        // with 2; any other mode tags it with 1.
        switch (mode) {
            default:
                // TextUtils.isEmpty is true for null as well as for zero length, so such updates
                // change nothing; obj must be a String or the cast throws.
                if (!TextUtils.isEmpty((String) obj)) {
                    if (fragment.shortStoryData != null && fragment.shortStoryData.equals((String) obj)) {
                        fragment.prefs.setLastHomeContentUpdateTimeForShortStory(System.currentTimeMillis());
                        Logger.d("Prev and current data in short story is same on updating. So doing nothing");
                    } else {
                        // The field is assigned first because both the render call and the
                        // background task are handed this stored value.
                        fragment.shortStoryData = (String) obj;
                        fragment.loadHomeContent(fragment.shortStoryData);
                        AsyncTask.execute(new ShortStoryTask(fragment, fragment.shortStoryData, 1));
                    }
                }
                return;

            case 0:
                fragment.swipeRefreshLayout.setRefreshing(false);
                if (!TextUtils.isEmpty((String) obj)) {
                    if (fragment.shortStoryData != null && fragment.shortStoryData.equals((String) obj)) {
                        fragment.prefs.setLastHomeContentUpdateTimeForShortStory(System.currentTimeMillis());
                        Logger.d("Prev and current data in short story is same on swipe refresh. So doing nothing");
                    } else {
                        fragment.shortStoryData = (String) obj;
                        fragment.loadHomeContent(fragment.shortStoryData);
                        AsyncTask.execute(new ShortStoryTask(fragment, fragment.shortStoryData, 2));
                    }
                }
                return;
        }
    }
}
