/*
 * Grid layout manager that resumes the host shelf's clicked-book download after a layout pass
 * completes, but only when isDataLoaded is set.
 */
package ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.ui.BookShelfFragment;

public class DeferredGridLayoutManager extends GridLayoutManager {

    public final BookShelfFragment host;

    public DeferredGridLayoutManager(BookShelfFragment bookShelfFragment, Context context, int spanCount) {
        super(context, spanCount);
        this.host = bookShelfFragment;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (this.host.isDataLoaded) {
            this.host.resumeDownloadOfClickedBook();
            // Clearing the flag makes the resume run once per data load rather than on every later
            // layout pass.
            this.host.isDataLoaded = false;
        }
    }
}
