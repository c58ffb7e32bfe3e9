/*
 * Loads short story data from the view model and posts the result to the main thread of the
 * fragment's activity for display.
 */
package ui;

import android.text.TextUtils;

import java.util.List;

import app.background.DeferredTaskRunnable;
import app.book.OfflineBook;

public final class ShelfContentLoader implements Runnable {
    public final int mode;
    public final ShortStoryFragment owner;

    public ShelfContentLoader(ShortStoryFragment shortStoryFragment, int mode) {
        this.mode = mode;
        this.owner = shortStoryFragment;
    }

    @Override
    public final void run() {
        // Mode 0 loads the short stories on the shelf, any other mode the cached home content
        switch (this.mode) {
            case 0:
                ShortStoryFragment shortStoryFragment = this.owner;
                // The shelf list goes to DeferredTaskRunnable as returned, even when it is empty.
                List<OfflineBook> shortStoriesFromShelf = shortStoryFragment.homeViewModel.getShortStoriesFromShelf(true);
                shortStoryFragment.activity.runOnUiThread(new DeferredTaskRunnable(shortStoryFragment, shortStoriesFromShelf));
                return;
            default:
                ShortStoryFragment shortStoryFragment2 = this.owner;
                String homeStoryContentDataFromDb = shortStoryFragment2.homeViewModel.getHomeStoryContentDataFromDb();
                // TextUtils.isEmpty treats null and empty alike, so nothing is posted without
                // cached content; otherwise ShortStoryTask mode 0 stores the text and loads it.
                if (!TextUtils.isEmpty(homeStoryContentDataFromDb)) {
                    shortStoryFragment2.activity.runOnUiThread(new ShortStoryTask(shortStoryFragment2, homeStoryContentDataFromDb, 0));
                    return;
                }
                return;
        }
    }
}
