/*
 * Shrinks the write-chapter button while the chapter list scrolls down and extends it when
 * scrolling up.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;

public class ExtendFabOnScrollListener extends RecyclerView.OnScrollListener {
    public final StoryChapterListFragment owner;

    public ExtendFabOnScrollListener(StoryChapterListFragment storyChapterListFragment) {
        this.owner = storyChapterListFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The 20-pixel threshold ignores small movements: a dy of 15 changes nothing, a dy of 25
        // shrinks an extended button.
        if (dy > 20 && this.owner.writeChapterFab.isExtended()) {
            this.owner.writeChapterFab.shrink();
        }
        if (dy < -20 && !this.owner.writeChapterFab.isExtended()) {
            this.owner.writeChapterFab.extend();
        }
        // Always show the full button when scrolled back to the top
        if (!this.owner.chapterRecyclerView.canScrollVertically(-1)) {
            this.owner.writeChapterFab.extend();
        }
    }
}
