/*
 * Opens a freshly written two-chapter EPUB in the reader activity the way the shelf does. The book
 * is stored in the shelf database, and its book code goes into the launch intent along with a key
 * naming the shelf as origin. The test pumps the main looper until the activity's server field is
 * set or the activity finishes. It then checks the loaded title, the spine size and the URL loaded
 * into the web view.
 */
package org.readium.sdk.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.book.OfflineBook;
import app.common.AppConstants;
import reader.TestEpub;

/** J19: the reader opens a shelf book by its book code: its spine is read and the reader page is loaded. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void shelfBookOpensInReader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File epub = TestEpub.write(tmp.getRoot(), "read.epub", "Reader Title", "Reader Author");
        OfflineBook stored = new OfflineBook();
        stored.bookId = "601";
        stored.title = "Reader Title";
        stored.filePath = epub.getPath();
        stored.publisherName = AppConstants.normalBookType;
        // The returned book code, not the book id "601", is what the intent passes for the reader
        // to look up.
        long code = ReaderDatabase.getInstance(context).insertBook(stored);

        // the intent the shelf sends for a tapped EPUB
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra("book_id", (int) code)
                .putExtra("book_open_fragment_key", "book_open_from_book_shelf_value");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = controller.get();
        // Polls up to 100 times with 20 ms sleeps, about two seconds, because the server field is
        // only set after work queued on the main looper runs.
        for (int i = 0; i < 100 && activity.mServer == null && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        try {
            assertFalse(activity.isFinishing());
            assertEquals("Reader Title", activity.book.title);
            assertEquals(2, activity.getSpineItems().size());
            assertEquals(EpubActivityBase.READER_SKELETON, shadowOf(activity.mWebview).getLastLoadedUrl());
        } finally {
            // Pause, stop and destroy run whether or not the asserts pass, so the activity is torn
            // down before the next test.
            controller.pause().stop().destroy();
        }
    }
}
