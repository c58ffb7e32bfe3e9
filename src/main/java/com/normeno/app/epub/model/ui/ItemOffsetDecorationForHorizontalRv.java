/*
 * RecyclerView decoration that leaves a fixed gap on the right of every item. The gap is sized
 * once, at construction, from the app_left_right_padding dimension.
 */
package com.normeno.app.epub.model.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import normeno.boitoi.R;

public class ItemOffsetDecorationForHorizontalRv extends RecyclerView.ItemDecoration {
    private int mItemOffset;

    public ItemOffsetDecorationForHorizontalRv(Context context) {
        // padding dimension converted to dp, then back to px
        float px = context.getResources().getDimension(R.dimen.app_left_right_padding);
        float dp = px / context.getResources().getDisplayMetrics().density;
        // The dp value is truncated to an int before it is converted back, so any fraction is
        // lost. For example, 25px at density 2 gives 12.5dp, then 12dp, then 24px.
        mItemOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int)dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever super set, leaving only a right offset.
        outRect.set(0, 0, mItemOffset, 0);
    }
}
