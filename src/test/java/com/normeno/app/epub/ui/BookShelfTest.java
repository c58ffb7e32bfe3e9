/*
 * Builds the main activity, switches the pager to the shelf tab, then stores a book in the reader
 * database and sends the import broadcast. The test polls the shelf adapter until the title
 * appears and lays out the RecyclerView so that row views exist. It then taps the book's row and
 * checks that the reader activity starts with the id the database insert returned.
 */
package com.normeno.app.epub.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.readium.sdk.android.launcher.ReaderDatabase;
import org.readium.sdk.android.launcher.WebViewActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.book.OfflineBook;
import app.common.AppConstants;
import reader.TestEpub;

/** J16: a book in the shelf database shows on the shelf tab, and a tap on it opens the EPUB reader. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {

    /**
     * Holds the EPUB file written for this test, and JUnit deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void shelfShowsBookAndTapOpensReader() throws Exception {
        FirebaseRemoteConfig.appContext = RuntimeEnvironment.getApplication();
        // The file's path is stored in the database row below, and its title matches the one
        // searched for on the shelf.
        File epub = TestEpub.write(tmp.getRoot(), "shelf.epub", "Shelf Title", "Shelf Author");
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // Switching tabs before idling lets the pager create the shelf fragment that is fetched
        // next.
        activity.viewPager.setCurrentItem(activity.shelfTabIndex);
        ShadowLooper.idleMainLooper();
        BookShelfFragment shelf = (BookShelfFragment) ((AppMainActivity.MainPagerAdapter) activity.viewPagerAdapter)
                .getFragmentList().get(activity.shelfTabIndex);

        OfflineBook stored = new OfflineBook();
        stored.bookId = "501";
        stored.title = "Shelf Title";
        stored.subtitle = "Shelf Author";
        stored.filePath = epub.getPath();
        stored.publisherName = AppConstants.normalBookType;
        // The value returned by the insert is what the reader intent must carry as its book_id
        // extra.
        long code = ReaderDatabase.getInstance(RuntimeEnvironment.getApplication()).insertBook(stored);

        // the import tells the shelf about a new book, as ImportActivity does
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.dalralia.reader.bookimport"));
        // The shelf may load off the main thread, so the loop sleeps 20 ms and idles the looper up
        // to 100 times, about two seconds in all. If the title never appears, the position check
        // below fails.
        for (int i = 0; i < 100 && !containsTitle(shelf, "Shelf Title"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        RecyclerView rows = shelf.recyclerView;
        // Without a window the RecyclerView has no row views. Measuring it and laying it out at
        // 1080 by 4000 pixels creates view holders for the visible positions.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        int position = -1;
        // The adapter list mixes book rows with items of other types, so the row is matched by
        // type and title, and the last match wins.
        for (int i = 0; i < shelf.adapter.items.size(); i++) {
            Object item = shelf.adapter.items.get(i);
            if (item instanceof OfflineBook && "Shelf Title".equals(((OfflineBook) item).title)) {
                position = i;
            }
        }
        // The check is greater than 0 rather than at least 0, so the book must come after at least
        // one other item.
        assertTrue(position > 0);

        // taps within 500 ms of the shelf's last accepted one are ignored
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The one-second clock advance above is what puts this tap past the 500 ms window.
        // findViewHolderForAdapterPosition returns a holder only because of the layout step.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The -1 default makes a missing extra fail. The int extra is widened to long to compare
        // with the insert's result.
        assertEquals(code, opened.getIntExtra("book_id", -1));
    }

    /**
     * Reads the adapter's current list, so each call between idles sees the state after that round
     * of main-thread work.
     */
    private static boolean containsTitle(BookShelfFragment shelf, String title) {
        for (Object item : shelf.adapter.items) {
            if (item instanceof OfflineBook && title.equals(((OfflineBook) item).title)) return true;
        }
        return false;
    }
}
