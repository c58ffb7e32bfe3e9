/*
 * Forwards scroll activity of a RecyclerView to a StoryReadingFragment's onScroll, labelling each
 * call with its source. Idle events report zero movement, but only when the content can scroll at
 * all. Ordinary scroll events pass dy through. The first scroll event after the fragment sets
 * nextItemClicked is replaced by one of two fixed positions, and then the flag is cleared.
 */
package ui;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

public class ChapterScrollListener extends RecyclerView.OnScrollListener {

    public final StoryReadingFragment chapterScroller;

    public ChapterScrollListener(StoryReadingFragment chapterScroller) {
        this.chapterScroller = chapterScroller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE; a list too short to scroll in either direction gets
        // no call.
        if (newState == 0) {
            // The RecyclerView has stopped scrolling.
            boolean canScrollUp = rv.canScrollVertically(-1);
            boolean canScrollDown = rv.canScrollVertically(1);
            if (canScrollUp || canScrollDown) {
                // Content is scrollable.
                chapterScroller.onScroll(0f, "onScrollStateChanged");
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            if (this.chapterScroller.nextItemClicked) {
                // Example: a 2000 px screen, a 200 px next item and a 150 px top bar give a limit
                // of 1650, so a 1600 px list takes the -9999 branch.
                if (this.chapterScroller.recyclerView.getHeight() <= Resources.getSystem().getDisplayMetrics().heightPixels - (this.chapterScroller.nextItemView.getHeight() + this.chapterScroller.topBar.getHeight())) {
                    this.chapterScroller.onScroll(-9999.0f, "nextChapterClicked initTopY");
                } else {
                    this.chapterScroller.onScroll(this.chapterScroller.nextItemShownY, "nextChapterClicked Else");
                }
                this.chapterScroller.nextItemClicked = false;
                return;
            }
            this.chapterScroller.onScroll((float) dy, "onScrolled");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
