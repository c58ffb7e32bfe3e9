/*
 * Calls onLoadMore while a vertical list scrolls down near its last item, using a loading flag
 * that blocks new requests until the computed item total grows. The layout manager must be a
 * LinearLayoutManager, since onScrolled casts to it.
 */
package ui2;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView.LayoutManager layoutManager;
    public int previousTotal = 0;
    /**
     * Set once, when a downward scroll finds that the list cannot scroll further; nothing in this
     * class clears it.
     */
    public boolean endReached = false;
    public boolean loading = true;
    public int visibleThreshold;
    public int totalItemCount = 0;

    public abstract void onLoadMore();

    /**
     * Setting previousTotal to 0 lets the next scroll callback with a positive total clear
     * loading, even if the list did not grow.
     */
    public void resetPreviousTotal() {
        this.previousTotal = 0;
    }

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager, int startPage, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!recyclerView.canScrollVertically(1) && dy > 0 && !this.endReached) {
            this.endReached = true;
        }
        int childCount = recyclerView.getChildCount();
        int findFirstVisibleItemPosition = ((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition();
        // a pending load counts as finished once the total has grown past the previous one
        if (this.loading && this.totalItemCount > this.previousTotal) {
            // The totalItemCount tested here is the value computed on an earlier callback, since
            // it is only updated further down.
            this.loading = false;
            this.previousTotal = this.totalItemCount;
        }
        if (dy > 0) {
            if (!this.endReached) {
                // Before the end is reached, the total is padded by visibleThreshold. For example,
                // 20 items and a threshold of 5 give 25; with item 22 last visible, 25 - 22 = 3,
                // so a load starts.
                this.totalItemCount = this.layoutManager.getItemCount() + this.visibleThreshold;
            } else {
                this.totalItemCount = this.layoutManager.getItemCount();
            }
            int i = this.totalItemCount;
            int findLastVisibleItemPosition = ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
            Log.e("SCROLL_LOG", "totalItemCount: " + this.totalItemCount + " lastVisibleItem: " + findLastVisibleItemPosition + " previousTotal: " + this.previousTotal);
            // Equivalent to: the total is non-zero, no load is already pending, and at most 3
            // positions separate the total from the last visible item.
            if ((i != 0 || this.loading) && !this.loading && i - findLastVisibleItemPosition <= 3) {
                onLoadMore();
                this.loading = true;
            }
        }
    }
}
