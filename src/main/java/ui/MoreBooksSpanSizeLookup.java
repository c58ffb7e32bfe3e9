/*
 * Sizes grid items in MoreBooksFragment. When owner.totalCount is positive, the item at position 0
 * fills all spanCount columns and every other item takes one. When the count is zero or negative,
 * every item takes one column.
 */
package ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class MoreBooksSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MoreBooksFragment owner;
    public final int spanCount;

    public MoreBooksSpanSizeLookup(MoreBooksFragment owner, int spanCount) {
        this.owner = owner;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        if (owner.totalCount > 0) {
            return position == 0 ? spanCount : 1;
        }
        return 1;
    }
}
