/*
 * Checks when a short-story chapter row shows its lock icon, using a real inflated row bound
 * through ChapterItemViewHolder.
 */
package app.bookdetails;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem;
import com.normeno.app.epub.model.api.BookDetailsFromServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import normeno.boitoi.R;

/** Short-story chapter rows: which chapters show the lock that opens the buy dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChapterLockRuleTest {

    /**
     * Inflates a chapter row, parses from JSON the book's paid and bought flags and a chapter with
     * the given pricing, binds them, and returns the lock icon's visibility.
     */
    static int lockOf(String book, int pricing) {
        Context context = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(context).inflate(R.layout.each_chapter_item_in_book_detail, null);
        BookDetailsFromServer details = new Gson().fromJson(book, BookDetailsFromServer.class);
        ApiGetModelForStoryBookItem chapter = new Gson().fromJson("{\"name\":\"One\",\"pricing\":" + pricing + "}", ApiGetModelForStoryBookItem.class);
        new ChapterListViewHolder.ChapterAdapter.ChapterItemViewHolder(row, details).customBind(chapter, 0, true);
        return row.findViewById(R.id.tvLockIcon).getVisibility();
    }

    @Test
    public void onlyPricedChaptersOfAnUnboughtPaidStoryAreLocked() {
        // The lock is visible only for a paid, unbought book with pricing 1. Buying the book or
        // its being free hides the lock, and pricing 0 or 2 leaves it hidden as well.
        assertEquals(View.VISIBLE, lockOf("{\"paid\":true,\"bought\":false}", 1));
        assertEquals(View.GONE, lockOf("{\"paid\":true,\"bought\":true}", 1));
        assertEquals(View.GONE, lockOf("{\"paid\":false,\"bought\":false}", 1));
        assertEquals(View.GONE, lockOf("{\"paid\":true,\"bought\":false}", 0));
        assertEquals(View.GONE, lockOf("{\"paid\":true,\"bought\":false}", 2));
    }
}
