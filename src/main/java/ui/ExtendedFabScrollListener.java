/*
 * Shrinks the "write new book" extended FAB of StoryEditorBookListFragment on downward scrolls and
 * expands it on upward ones.
 */
package ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ExtendedFabScrollListener extends RecyclerView.OnScrollListener {

    public final StoryEditorBookListFragment screen;

    public ExtendedFabScrollListener(StoryEditorBookListFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The 20-pixel thresholds ignore small scroll jitters; a dy of 15 changes nothing.
        if (dy > 20 && screen.fabWriteNewBook.isExtended()) {
            screen.fabWriteNewBook.shrink();
        }

        if (dy < -20 && !screen.fabWriteNewBook.isExtended()) {
            screen.fabWriteNewBook.extend();
        }

        // At the very top of the list the FAB is always expanded, whatever dy was.
        if (!screen.mRecyclerView.canScrollVertically(-1)) {
            screen.fabWriteNewBook.extend();
        }
    }
}
