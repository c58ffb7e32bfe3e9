/*
 * Binds one best-seller row: the constructor binds the generated view binding to the item view
 * once, and initView fills the count text and attaches a click listener that carries both ints and
 * this holder.
 */
package app.bookdetails;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BestSellerItemBinding;
import bitmap.NumberLocalizer;
import normeno.boitoi.R;
import kotlin.jvm.internal.Intrinsics;
public final class BestSellerViewHolder extends RecyclerView.ViewHolder {

    public final BestSellerItemBinding binding;
    public final Context context;

    public BestSellerViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        BestSellerItemBinding bind = BestSellerItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
        this.binding = bind;
    }

    /**
     * The first int is both shown as the count and handed to FragmentOpenListener, while the
     * second only goes to the listener; calling this again on a recycled holder replaces the
     * previous click listener.
     */
    public final void initView(int i10, int i11) {
        BestSellerItemBinding bestSellerItemBinding = this.binding;
        TextView textView = bestSellerItemBinding.bestSellerCountText;
        Context context = this.context;
        int i12 = R.string.x_best_sellers;
        Context context2 = bestSellerItemBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "binding.root.context");
        textView.setText(context.getString(i12, NumberLocalizer.getNumberByLanguage(context2, String.valueOf(i10))));
        bestSellerItemBinding.getRoot().setOnClickListener(new FragmentOpenListener(i10, i11, this));
    }
}
