/*
 * Runs one of two database jobs chosen by kind: kind 0 syncs the local cart table with a list of
 * items, and any other kind turns a list of books into id records and stores them. The activity,
 * data and kind are final, so each instance does a single job.
 */
package ui;

import android.app.Activity;

import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.ui.AppMainActivity;

import app.model.BookIdRef;
import app.model.BookInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppMainRunnable implements Runnable {
    public AppMainRunnable(AppMainActivity appMainActivity, Object obj, int kind) {
        this.kind = kind;
        this.activity = appMainActivity;
        this.data = obj;
    }

    public final int kind;
    public final AppMainActivity activity;
    public final Object data;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Replace the local cart table with the given items
                AppMainActivity appMainActivity = this.activity;
                Object obj = this.data;
                int i = AppMainActivity.pageCount;
                Objects.requireNonNull(appMainActivity);
                List items = (List) obj;
                // An empty list clears the table instead of inserting nothing, so the local cart
                // matches the list either way; a null data value would throw here.
                if (items.size() != 0) {
                    appMainActivity.homeViewModel.insertAllCartItemToCartTable(items);
                    return;
                } else {
                    appMainActivity.homeViewModel.deleteAllCartItemToCartTable();
                    return;
                }
            }
            default: {
                // Store the ids of liked books
                Activity activity = this.activity;
                Object obj2 = this.data;
                int i2 = AppMainActivity.pageCount;
                Objects.requireNonNull(activity);
                // Data that is not a List is ignored and the database is not touched.
                if (obj2 instanceof List) {
                    ArrayList<BookIdRef> arrayList = new ArrayList<>();
                    for (BookInfo bookInfo : (List<BookInfo>) obj2) {
                        BookIdRef bookIdRef = new BookIdRef();
                        // Book ids arrive as strings; a non-numeric id throws
                        // NumberFormatException and ends the run before anything is stored.
                        bookIdRef.setBookId(Integer.parseInt(bookInfo.getBookId()));
                        arrayList.add(bookIdRef);
                    }
                    // All converted ids are written in a single call after the loop.
                    RidmeDatabase.getDatabase(activity.getApplicationContext()).bookLikeReactDao().insertListWithReplace(arrayList);
                    return;
                }
                return;
            }
        }
    }
}
