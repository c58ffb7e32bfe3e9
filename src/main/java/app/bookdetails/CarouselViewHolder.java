/*
 * Hosts a horizontal, snapping carousel of sliders inside one item row and routes touch so
 * sideways drags stay in the carousel. onBind sets up the adapter, the layout manager and the
 * indicator, and attaches a LinearSnapHelper once. It then registers a touch listener and a scroll
 * listener that share that helper. The touch listener compares each event with the previous one
 * through the lastTouchX/lastTouchY fields to decide whether the parent may intercept.
 */
package app.bookdetails;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.ui.Slider;
import com.normeno.app.epub.ui.custom.CarouselItemIndicator;

import java.util.ArrayList;

import app.adapters.SliderAdapter;
import app.listeners.ScrollListener;
import ui.DispatchingListener;

import normeno.boitoi.R;

public final class CarouselViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView carouselRecycler;

    public final CarouselItemIndicator indicator;

    /**
     * Paging touch slop in pixels, scaled for the device; it is the vertical distance a move must
     * exceed before the parent may take the gesture back.
     */
    public final float touchSlop;
    public static final int initialPosition = 0;

    /**
     * Coordinates of the previous intercepted event, rewritten on every event, so each comparison
     * uses the movement since the last event rather than the distance from the down point.
     */
    public float lastTouchX;
    public float lastTouchY;

    public CarouselViewHolder(View itemView) {
        super(itemView);
        View carouselView = itemView.findViewById(R.id.rvCarousel);
        this.carouselRecycler = (RecyclerView) carouselView;
        View indicatorView = itemView.findViewById(R.id.carouselIndicator);
        this.indicator = (CarouselItemIndicator) indicatorView;
        this.touchSlop = ViewConfiguration.get(itemView.getContext()).getScaledPagingTouchSlop();
    }

    public final RecyclerView getRvCarousel() {
        return this.carouselRecycler;
    }

    public final void hideRootView() {
        // 8 is View.GONE, so the row also gives up its layout space.
        this.itemView.setVisibility(8);
    }

    public final void onBind(ArrayList<Slider> sliders) {
        // 0 is View.VISIBLE; an empty list leaves the current visibility unchanged rather than
        // hiding the row.
        if (sliders.size() > 0) {
            this.itemView.setVisibility(0);
        }
        SliderAdapter sliderAdapter = new SliderAdapter(sliders);
        // Orientation 0 is horizontal, and false keeps the items in normal, non-reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
        this.carouselRecycler.setLayoutManager(linearLayoutManager);
        this.carouselRecycler.setAdapter(sliderAdapter);
        this.indicator.initialize(sliderAdapter.getItemCount(), false, true);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so on a
        // second bind the first helper stays attached and this new one is only passed to the
        // scroll listener.
        if (this.carouselRecycler.getOnFlingListener() == null) {
            linearSnapHelper.attachToRecyclerView(this.carouselRecycler);
        }
        RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            // keeps horizontal drags in the carousel and hands vertical drags past the slop back to the parent
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Action 0 is ACTION_DOWN: the parent is blocked from intercepting at once, before
                // the drag direction is known.
                if (e.getAction() == 0) {
                    CarouselViewHolder.this.getRvCarousel().getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Action 2 is ACTION_MOVE. For example, a move of dx 12 and dy 5 keeps the block,
                // and dx 3 and dy 20 with a slop of 16 releases it; a mostly vertical move within
                // the slop changes nothing.
                if (e.getAction() == 2) {
                    if (Math.abs(e.getX() - CarouselViewHolder.this.lastTouchX) > Math.abs(e.getY() - CarouselViewHolder.this.lastTouchY)) {
                        CarouselViewHolder.this.getRvCarousel().getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (Math.abs(e.getY() - CarouselViewHolder.this.lastTouchY) > CarouselViewHolder.this.touchSlop) {
                        CarouselViewHolder.this.getRvCarousel().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                CarouselViewHolder.this.lastTouchX = e.getX();
                CarouselViewHolder.this.lastTouchY = e.getY();
                // Returning false never consumes the event, so the RecyclerView still scrolls on
                // its own.
                return false;
            }
        };
        ScrollListener scrollListener = new ScrollListener(linearSnapHelper, ScrollListener.ScrollMode.NOTIFY_ON_SCROLL, new DispatchingListener(this));
        this.carouselRecycler.addOnItemTouchListener(itemTouchListener);
        this.carouselRecycler.addOnScrollListener(scrollListener);
    }
}
