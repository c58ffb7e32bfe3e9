/*
 * Item-touch listener on the quote carousel that decides, on each move event, whether the parent
 * may intercept the gesture. It never consumes events itself.
 */
package ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreateQuoteBottomSheetDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollDirectionTouchListener implements RecyclerView.OnItemTouchListener {
    public final CreateQuoteBottomSheetDialogBinding binding;
    public final QuoteShareFragment host;

    public ScrollDirectionTouchListener(CreateQuoteBottomSheetDialogBinding binding, QuoteShareFragment host) {
        this.binding = binding;
        this.host = host;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        // On ACTION_DOWN the parent is blocked first, so the carousel owns the gesture until a
        // move decides otherwise.
        if (e.getAction() == 0) {
            this.binding.rvCarousel.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Horizontal drags stay with the carousel, clear vertical drags go back to the parent
        if (e.getAction() == 2) {
            // touchSlop and scaledTouchSlop hold the previous X and Y, stored below. A move from
            // (100,200) to (112,203) compares 12 with 3 and keeps the parent blocked. A move to
            // (102,215) releases the parent if 15 exceeds touchSlop2.
            if (Math.abs(e.getX() - this.host.touchSlop) > Math.abs(e.getY() - this.host.scaledTouchSlop)) {
                this.binding.rvCarousel.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (Math.abs(e.getY() - this.host.scaledTouchSlop) > this.host.touchSlop2) {
                this.binding.rvCarousel.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        this.host.touchSlop = e.getX();
        this.host.scaledTouchSlop = e.getY();
        // Returning false lets the RecyclerView keep handling the event normally.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
