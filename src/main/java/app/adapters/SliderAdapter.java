/*
 * Drives a carousel of Slider items whose cards may show a countdown. Binding fills the holder
 * from its item. Attaching a holder to the window refreshes its remaining time from the item's
 * deadline, and detaching stops the holder's counter, so only visible cards keep a running timer.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bookdetails.SliderViewHolder;

import com.normeno.app.epub.model.ui.Slider;

import java.util.ArrayList;

import normeno.boitoi.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class SliderAdapter extends RecyclerView.Adapter<SliderViewHolder> {

    public ArrayList<Slider> sliders;

    @Override
    public int getItemCount() {
        return this.sliders.size();
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object slider = this.sliders.get(position);
        Intrinsics.checkNotNullExpressionValue(slider, "sliders[position]");
        holder.onBind((Slider) slider);
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_carousel_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026usel_item, parent, false)");
        return new SliderViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(SliderViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        try {
            // getBindingAdapterPosition returns NO_POSITION (-1) while the holder is not bound to
            // this adapter, so the get call can throw. The catch keeps attaching from crashing and
            // only prints the stack trace.
            int pos = holder.getBindingAdapterPosition();
            Slider carouselItem = this.sliders.get(pos);
            Number deadlineTimeMillis = carouselItem.getDeadlineTimeMillis();
            // Remaining time is clamped at zero. A deadline 90000 ms ahead gives 90000, a past
            // deadline gives 0, and an item with no deadline passes null.
            holder.refreshTimeOnViewHolder(deadlineTimeMillis != null ? Long.valueOf(Math.max(deadlineTimeMillis.longValue() - System.currentTimeMillis(), 0L)) : null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewDetachedFromWindow(SliderViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);

        try {
            // Failures while stopping are printed and ignored, so detaching never throws.
            holder.getCounter().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SliderAdapter(ArrayList<Slider> sliders) {
        Intrinsics.checkNotNullParameter(sliders, "sliders");
        this.sliders = sliders;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    static {
        new Companion((DefaultConstructorMarker) null);
    }
}
