/*
 * Asks the snap helper for its snap view, maps that view to an adapter position, and calls the
 * listener only when the position differs from the last one seen. The mode decides whether this
 * runs on each onScrolled call or once the scroll state turns idle.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Follows the item a snap helper snaps to and tells the listener each time it changes, either on
 * every scroll step or only once the list has come to rest.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public enum ScrollMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    public final SnapHelper snapHelper;
    public final ScrollMode scrollMode;
    public final OnSnapPositionChangeListener listener;
    /**
     * Starting at NO_POSITION means the first real snap position always notifies, while an empty
     * list with no snap view stays silent.
     */
    public int snapPosition = RecyclerView.NO_POSITION;

    public ScrollListener(SnapHelper snapHelper, ScrollMode scrollMode, OnSnapPositionChangeListener listener) {
        this.snapHelper = snapHelper;
        this.scrollMode = scrollMode;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (scrollMode == ScrollMode.NOTIFY_ON_SCROLL) {
            notifyIfSnapPositionChanged(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (scrollMode == ScrollMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfSnapPositionChanged(recyclerView);
        }
    }

    private void notifyIfSnapPositionChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager there is nothing to look up, so the stored position is left
        // unchanged.
        if (layoutManager == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        // With no snap view the position becomes NO_POSITION, which notifies once if a real
        // position was stored before.
        int position = snapView == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapView);
        if (position != snapPosition) {
            listener.onSnapPositionChange(position);
            snapPosition = position;
        }
    }
}
