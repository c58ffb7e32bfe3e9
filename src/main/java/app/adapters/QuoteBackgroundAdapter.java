/*
 * Shows a list of quote background URLs with one QuoteViewHolder per entry. Each holder is built
 * from an inflated CreateQuoteItem binding and filled by its own onBind.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreateQuoteItem;
import app.bookdetails.QuoteViewHolder;

import com.normeno.app.epub.model.api.QuoteUrl;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class QuoteBackgroundAdapter extends RecyclerView.Adapter<QuoteViewHolder> {

    /**
     * The list is held by reference, and the adapter has no update method. Whoever changes this
     * list must call the RecyclerView notify methods.
     */
    public ArrayList<QuoteUrl> quoteBackgrounds;

    @Override
    public int getItemCount() {
        return this.quoteBackgrounds.size();
    }

    @Override
    public void onBindViewHolder(QuoteViewHolder holder, int position) {
        // The Kotlin Intrinsics checks throw a NullPointerException at once when a parameter or a
        // looked-up value is null, instead of failing later inside the holder.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object quoteUrl = this.quoteBackgrounds.get(position);
        Intrinsics.checkNotNullExpressionValue(quoteUrl, "quoteBackgrounds[position]");
        holder.onBind((QuoteUrl) quoteUrl);
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CreateQuoteItem binding = CreateQuoteItem.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026rent, false\n            )");
        return new QuoteViewHolder(binding);
    }

    public QuoteBackgroundAdapter(ArrayList<QuoteUrl> quoteBackgrounds) {
        Intrinsics.checkNotNullParameter(quoteBackgrounds, "quoteBackgrounds");
        this.quoteBackgrounds = quoteBackgrounds;
    }
}
