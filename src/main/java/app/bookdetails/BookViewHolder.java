/*
 * Fills one grid cell of a book list. The constructor looks up every child view once and makes the
 * whole cell clickable. customBind fills those views for the given book and remembers the book.
 * onClick passes that remembered book and the cell's current adapter position to the list's
 * listener. Holders are reused, so customBind resets the discount views on every call before
 * deciding whether to show them.
 */
package app.bookdetails;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audiobook.factory.ImageLoader;
import app.common.AppConstants;
import app.dialog.BookUtils;
import app.model.BookInfo;
import com.normeno.account.ui.RoundCornersImageView;
import com.normeno.app.epub.ui.FontText;
import logging.Logger;
import normeno.boitoi.R;
import ui.ItemClickListener;
import ui.TextViewUtils;

/**
 * One book of a grid list: cover, name, authors, rating and price. A tap hands the book to the
 * list's item click listener as "book_horizontal_sm".
 */
public class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View rootView;
    public RoundCornersImageView bookImage;
    public TextView priceText, takaSymbol, crossedPriceText, crossedTakaSymbol, bookNameText, authorNamesText, freeText;
    public RatingBar ratingBar;
    public View priceBackground, crossedPriceView;
    public FontText storyIcon;
    public ItemClickListener itemClickListener;
    /**
     * Set by customBind; onClick ignores taps until the first bind.
     */
    public BookInfo book;

    public BookViewHolder(View view, ItemClickListener itemClickListener) {
        super(view);
        rootView = view;
        this.itemClickListener = itemClickListener;
        bookImage = view.findViewById(R.id.ivGenericBookImage);
        priceText = view.findViewById(R.id.tvGenericPrice);
        takaSymbol = view.findViewById(R.id.tvTakaSymbol);
        crossedPriceText = view.findViewById(R.id.tvGenericPriceCross);
        crossedTakaSymbol = view.findViewById(R.id.tvTakaSymbolCross);
        bookNameText = view.findViewById(R.id.tvGenericBookName);
        ratingBar = view.findViewById(R.id.rbGenericBookRating);
        authorNamesText = view.findViewById(R.id.tvGenericAuthorNames);
        freeText = view.findViewById(R.id.tvFreeText);
        priceBackground = view.findViewById(R.id.viewForPrice);
        crossedPriceView = view.findViewById(R.id.viewForPrice2);
        storyIcon = view.findViewById(R.id.iconStory);
        // The whole cell, not only the cover, reacts to a tap.
        view.setOnClickListener(this);
    }

    public void customBind(BookInfo bookObj, int appLanguage) {
        this.book = bookObj;
        // Without an image URL the cell shows the placeholder and logs an error instead of loading
        // anything.
        if (bookObj.getImgUrl() != null) {
            ImageLoader.loadImage(BookUtils.getImageUrl(bookObj.getImgUrl()), R.drawable.place_holder_for_book).into(bookImage);
        } else {
            bookImage.setImageDrawable(rootView.getContext().getDrawable(R.drawable.place_holder_for_book));
            AppConstants.searchQuery = "AppLog:  image in book list is null";
            Logger.e("AppLog:  image in book list is null");
        }

        bookNameText.setText(bookObj.getBookName());
        if (!TextUtils.isEmpty(bookObj.getRating())) {
            // The rating arrives as text, for example "4.5" becomes 4.5f; text that is not a
            // number makes Float.valueOf throw.
            ratingBar.setRating(Float.valueOf(bookObj.getRating()));
        }
        BookUtils.setCommaSeparatedAuthorNameToTextView(bookObj, appLanguage, authorNamesText);

        // Reset on every bind because a reused holder may still show the struck-through price of
        // an earlier book; only the discounted branch turns these views back on.
        crossedPriceView.setVisibility(View.INVISIBLE);
        crossedPriceText.setVisibility(View.GONE);
        crossedTakaSymbol.setVisibility(View.GONE);
        // An unpaid book shows the free label on the free background instead of any price.
        if (!bookObj.isPaid()) {
            priceBackground.setBackground(rootView.getContext().getDrawable(R.drawable.free_text_background));
            freeText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);
            takaSymbol.setVisibility(View.GONE);
            TextViewUtils.setTextFromResource(rootView, R.string.free, freeText);
        } else {
            priceBackground.setBackground(rootView.getContext().getDrawable(R.drawable.price_background_for_book));
            freeText.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
            takaSymbol.setVisibility(View.VISIBLE);
            String discountInString = bookObj.getDiscount();
            // The cast drops the fraction, for example "149.99" gives 149. A price that is not a
            // number makes parseDouble throw.
            int oldPriceInInt = (int) Double.parseDouble(bookObj.getOldPrice());
            // An empty discount, or one that parses to zero such as "0.00", shows only the old
            // price.
            if (TextUtils.isEmpty(discountInString) || Float.valueOf(discountInString) == 0f) {
                priceText.setText(rootView.getResources().getString(R.string.price_of_book, oldPriceInInt));
            } else {
                int newPriceInInt = BookUtils.giveNewPriceAfterDiscountInIntegar(bookObj.getOldPrice(), discountInString);
                crossedPriceText.setText(rootView.getResources().getString(R.string.price_of_book, oldPriceInInt));
                priceText.setText(rootView.getResources().getString(R.string.price_of_book, newPriceInInt));
                crossedPriceView.setVisibility(View.VISIBLE);
                crossedPriceText.setVisibility(View.VISIBLE);
                crossedTakaSymbol.setVisibility(View.VISIBLE);
                // OR keeps the existing paint flags and adds strike-through. In a later bind
                // without a discount, this text view is hidden again.
                crossedPriceText.setPaintFlags(crossedPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Type 4 shows the story icon.
        storyIcon.setVisibility(bookObj.getType() == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null && book != null) {
            // The position can be RecyclerView.NO_POSITION (-1) if the item was removed before the
            // tap was handled.
            itemClickListener.onItemClick("book_horizontal_sm", getBindingAdapterPosition(), book);
        }
    }
}
