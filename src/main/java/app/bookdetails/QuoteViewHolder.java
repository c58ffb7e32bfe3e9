/*
 * Holds a quote-background item binding and loads a background image URL into its image view with
 * Picasso, showing a solid colour while the image loads.
 */
package app.bookdetails;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.api.QuoteUrl;
import com.squareup.picasso.Picasso;

import app.binding.CreateQuoteItem;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import normeno.boitoi.R;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public final CreateQuoteItem binding;

    public QuoteViewHolder(CreateQuoteItem binding) {
        super(binding.getRoot());
        // Both the constructor and onBind reject null arguments through these Intrinsics checks.
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void onBind(QuoteUrl aQuoteBackground) {
        Intrinsics.checkNotNullParameter(aQuoteBackground, "aQuoteBackground");
        CreateQuoteItem quoteItem = this.binding;
        // If starting the load throws, the error is logged and a fixed background drawable is
        // shown instead.
        try {
            Picasso.get().load(aQuoteBackground.getUrl()).placeholder(R.color.colorInputBackground).into(quoteItem.imageView);
        } catch (Exception e) {
            Logger.e(e);
            quoteItem.imageView.setImageResource(R.drawable.carousel_dummy_bg);
        }
    }
}
