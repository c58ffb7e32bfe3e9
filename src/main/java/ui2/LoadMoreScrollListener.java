/*
 * Calls onLoadMore on each downward scroll callback once the list cannot scroll further down;
 * there is no loading flag, so every such callback calls it again.
 */
package ui2;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!recyclerView.canScrollVertically(1) && dy > 0) {
            onLoadMore();
        }
    }
}
