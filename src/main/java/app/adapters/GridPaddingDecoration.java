/*
 * Pads grid cells so that edge cells get the full spacing and inner sides get half, which makes
 * the gap between two cells equal to the edge padding.
 */
package app.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridPaddingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridPaddingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // This requires a GridLayoutManager. Span index and size come from the cell's own layout
        // params, so cells that span several columns are placed correctly.
        int totalColumns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int start = layoutParams.getSpanIndex();
        int size = layoutParams.getSpanSize();

        // With spacing 16 and 3 columns, the first column gets 16 left and 8 right, the middle
        // column 8 and 8, and the last column 8 and 16. An odd spacing such as 15 leaves inner
        // gaps of 14.
        if (start == 0) {
            outRect.left = spacing;
        } else {
            outRect.left = spacing / 2;
        }

        if (start + size == totalColumns) {
            outRect.right = spacing;
        } else {
            outRect.right = spacing / 2;
        }

        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;

        // Span index counts from the start edge, so in right-to-left layouts the left and right
        // values are swapped.
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int tempLeft = outRect.left;
            outRect.left = outRect.right;
            outRect.right = tempLeft;
        }
    }
}
