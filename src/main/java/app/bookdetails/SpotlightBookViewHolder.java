/*
 * Shows one featured book in a home-screen section: header, optional more link, cover, title,
 * author row, rating, review count, price block and pre-order sticker. The constructor only looks
 * up views and registers this holder as their click listener. setData decodes the section JSON,
 * reads the book into a BookShopItem with Gson and fills the views from it. Taps on the cover,
 * title or highlight area send an analytics event and push a book detail fragment, while the more
 * link passes the localized title and more value to the ItemClickListener. onClick reads the book
 * stored by setData, so setData must run first.
 */
package app.bookdetails;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.gson.Gson;
import com.normeno.app.epub.model.AuthorObjectInRv;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.model.api.home.BookShopItem;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.account.ui.RoundCornersImageView;
import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;
import ui.ItemClickListener;
import ui.BookDetailFragment;
import ui.DimensionUtils;
import ui.TextViewUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import app.dialog.BookUtils;
import app.audiobook.factory.ImageLoader;
import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import androidx.appcompat.app.AppCompatActivity;
import app.adapters.AuthorListAdapter;
import logging.Logger;
import app.common.AppConstants;

public class SpotlightBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Looked up and given a new adapter on every setData call rather than in the constructor.
     */
    public RecyclerView authorRecycler;


    public TextView headerText;
    public TextView moreText;

    public RoundCornersImageView coverImage;
    public TextView titleText;
    public RatingBar ratingBar;
    public TextView ratingText;
    public TextView freeText;
    public TextView currencySign;
    public TextView priceText;
    public TextView crossedCurrencySign;
    public TextView crossedPriceText;
    public TextView reviewCountText;
    public TextView dollarPriceText;


    public View rootView;

    public ItemClickListener listener;
    public String title;
    public String titleBn;
    public String moreValue;
    public String type;
    public RecyclerView.Adapter authorAdapter;
    /**
     * The decoded featured book, written by setData and read by onClick for navigation and
     * analytics.
     */
    public BookShopItem book;
    public JsonObject data;
    public View todayHighlightRoot;

    /**
     * Visible only for pre-order books, with its top-left corner rounded from a dimension
     * resource.
     */
    public ShapeableImageView preOrderSticker;

    //start for initial setup
    public SpotlightBookViewHolder(ConstraintLayout itemView, ItemClickListener listener) {
        super(itemView);
        this.rootView = itemView;
        this.listener = listener;
        headerText = itemView.findViewById(R.id.tvHeader);
        moreText = rootView.findViewById(R.id.tvMoreContent);

        coverImage = (RoundCornersImageView) rootView.findViewById(R.id.ivCoverOnShop);
        titleText = (TextView) rootView.findViewById(R.id.tvBookName);
        ratingBar = (RatingBar) rootView.findViewById(R.id.rbShop);
        ratingText = (TextView) rootView.findViewById(R.id.tvRating);
        currencySign = (TextView) rootView.findViewById(R.id.tvCurrencySign);
        crossedCurrencySign = (TextView) rootView.findViewById(R.id.tvCurrencySignOnCrossedPrice);
        priceText = (TextView) rootView.findViewById(R.id.tvPrice);
        freeText = (TextView) rootView.findViewById(R.id.tvFreeText);
        crossedPriceText = (TextView) rootView.findViewById(R.id.tvCrossedPrice);
        // OR-ing in the strike-through flag keeps the paint's other flags, so whatever text the
        // crossed price later holds is drawn struck through.
        crossedPriceText.setPaintFlags(crossedPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        reviewCountText = (TextView) rootView.findViewById(R.id.tvReviewCount);
        dollarPriceText = (TextView) rootView.findViewById(R.id.tvDollarPrice);

        todayHighlightRoot = rootView.findViewById(R.id.viewRootForTodayHighlight);

        preOrderSticker = rootView.findViewById(R.id.ivPreOrderSticker);

        titleText.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        moreText.setOnClickListener(this);
        todayHighlightRoot.setOnClickListener(this);

    }
    //end for initial setup

    public void hideRootView() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cover, title and highlight area all open the same book details.
        if (id == coverImage.getId() || id == titleText.getId() || id == todayHighlightRoot.getId()) {
            int bookId = book.getId();
            String bookTitle = book.getTitle();
            ui.BookDetailFragment newFragment = new ui.BookDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", bookId);
            bundle.putString("book_title", bookTitle);
            // The id and title travel to the detail fragment as arguments under book_id and
            // book_title.
            newFragment.setArguments(bundle);

            //send analytics
            String bookPrice = book.getPrice();
            List<AuthorFromServer> authors = book.getAuthors();
            if (v.getContext() != null) {
                // The event uses fixed values, short_story and 0, for two of its arguments,
                // whatever section this holder shows.
                AnalyticsManager.getInstance(v.getContext()).sendEvent("action_open_book_details", EventJsonBuilder.getOpenBookDetailsJSONObject("short_story", bookTitle, bookId, authors, bookPrice, 0));
            }
            ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, newFragment, "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag")
                    .commit();
        } else if (id == moreText.getId()) {
            int language = ((AppMainActivity) rootView.getContext()).getAppLanguage();
            String titleToSend = BookUtils.getHomeContentTitleBasedOnLanguage(title, titleBn, language);
            // The more tap is not handled here; the listener receives the localized title and raw
            // more value as a pair, with -1 as the index argument.
            Pair<String, String> data = new Pair<>(titleToSend, moreValue);
            listener.onItemClick("more", -1, data);
        }
    }

    public void setData(JsonObject data) {
        this.data = data;

        // type is read with no null check, so the section JSON must contain it.
        type = this.data.get("type").getAsString();

        JsonElement je = this.data.get("title");
        if (je != null && !je.isJsonNull()) {
            title = je.getAsString();
        } else {
            title = "";
            Logger.error("title is null in home for type : " + type);
        }

        je = this.data.get("title_bn");
        if (je != null && !je.isJsonNull()) {
            titleBn = je.getAsString();
        } else {
            titleBn = "";
            Logger.error("title_bn is null in home for type : " + type);
        }

        je = this.data.get("data");
        // The featured book is an object under data; the section is shown only when it is present
        // and hidden otherwise.
        if (je != null && !je.isJsonNull()) {
            rootView.setVisibility(View.VISIBLE);
            JsonObject spotlightBook = je.getAsJsonObject();
            this.book = new Gson().fromJson(spotlightBook, BookShopItem.class);
        } else {
            Logger.error("data is not ok for home spotlight book");
            rootView.setVisibility(View.GONE);
        }

        je = this.data.get("more");
        if (je != null && !je.isJsonNull()) {
            moreValue = je.getAsString();
        } else {
            moreValue = "";
            Logger.error("more is null in home for type : " + type);
        }


        int language = ((AppMainActivity) rootView.getContext()).getAppLanguage();
        BookUtils.setHomeContentTitleBasedOnLanguageIntoTextView(headerText, title, titleBn, language);
        if (!TextUtils.isEmpty(moreValue)) {
            moreText.setVisibility(View.VISIBLE);
            TextViewUtils.setTextFromResource(rootView, R.string.more_text, moreText);
        } else {
            moreText.setVisibility(View.GONE);
        }

        // From here on the code reads book; when data was missing on this call, book still holds
        // whatever an earlier call set.
        titleText.setText(book.getTitle());

        // With no cover the placeholder drawable is set directly; otherwise ImageLoader loads the
        // URL built by BookUtils and is also given that placeholder.
        if (book.getCover() != null) {
            String imageUrl = BookUtils.getImageUrl(book.getCover());
            ImageLoader
                    .loadImage(imageUrl, R.drawable.place_holder_for_book)
                    .into(coverImage);
        } else {
            coverImage.setImageDrawable(rootView.getContext().getDrawable(R.drawable.place_holder_for_book));
            AppConstants.searchQuery = "AppLog: image of spot light book is null";
            Logger.error("AppLog: image of spot light book is null");
        }

        // Authors become comma-separated entries shown in a single-row horizontal staggered grid,
        // with a new adapter on every bind.
        ArrayList<AuthorObjectInRv> authorListWithComma = BookUtils.setAuthorListWithCommaForSpotLightBook(book.getAuthors());
        authorRecycler = (RecyclerView) rootView.findViewById(R.id.rvAuthor);
        authorAdapter = new AuthorListAdapter("home", rootView.getContext(), authorListWithComma, authorRecycler);
        StaggeredGridLayoutManager horizontalLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        authorRecycler.setLayoutManager(horizontalLayoutManager);
        authorRecycler.setAdapter(authorAdapter);

        // The rating arrives as a string and is parsed here; a non-numeric value makes
        // Float.valueOf throw NumberFormatException.
        ratingBar.setRating(Float.valueOf(book.getRating()));


        // A review count of exactly 1 uses the singular string, above 1 the plural, and 0 or less
        // hides the count.
        if (book.getReviews() > 0) {
            if (book.getReviews() == 1) {
                reviewCountText.setText(rootView.getResources().getString(R.string.review_text_singular, book.getReviews()));
            } else {
                reviewCountText.setText(rootView.getResources().getString(R.string.review_text_plural, book.getReviews()));
            }
            reviewCountText.setVisibility(View.VISIBLE);
        } else {
            reviewCountText.setVisibility(View.GONE);
        }

        // Example: rating 4.5 shows the formatted rating text beside a bar set to 4.5; 0 hides the
        // text, while the bar shows zero.
        if (Float.valueOf(book.getRating()) > 0) {
            ratingText.setText(rootView.getResources().getString(R.string.book_rating, Double.parseDouble(book.getRating())));
            ratingText.setVisibility(View.VISIBLE);
        } else {
            ratingText.setVisibility(View.GONE);
        }

        String discountFromServer = book.getDiscount();
        // The discount is parsed before the paid check, so it must be numeric even for free books.
        float discount = Float.valueOf(discountFromServer);

        // Free books hide the whole price block, including the dollar price, and show the free
        // label instead.
        if (!book.isPaid()) {
            priceText.setVisibility(View.GONE);
            currencySign.setVisibility(View.GONE);

            crossedPriceText.setVisibility(View.GONE);
            crossedCurrencySign.setVisibility(View.GONE);
            dollarPriceText.setVisibility(View.GONE);

            freeText.setVisibility(View.VISIBLE);
            TextViewUtils.setTextFromResource(rootView, R.string.free, freeText);
        } else {
            // The cast truncates toward zero, so a price of 149.99 is shown as 149.
            int price = (int) Double.parseDouble(book.getPrice());
            // Only an exact zero discount shows a single price; any other value shows the
            // truncated base price struck through next to the discounted price from BookUtils.
            if (discount == 0) {
                priceText.setText(rootView.getContext().getResources().getString(R.string.price_of_book, price));
                freeText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                currencySign.setVisibility(View.VISIBLE);

                crossedPriceText.setVisibility(View.GONE);
                crossedCurrencySign.setVisibility(View.GONE);
            } else {
                crossedPriceText.setText(rootView.getContext().getResources().getString(R.string.price_of_book, price));
                int priceInInt = BookUtils.giveNewPriceAfterDiscountInIntegar(book.getPrice(), discountFromServer);
                priceText.setText(rootView.getResources().getString(R.string.price_of_book, priceInInt));
                freeText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                currencySign.setVisibility(View.VISIBLE);

                crossedPriceText.setVisibility(View.VISIBLE);
                crossedCurrencySign.setVisibility(View.VISIBLE);
            }

            // Paid books show the dollar price only when the Android price field is non-null.
            if (book.getPrice_android() != null) {
                dollarPriceText.setText(rootView.getResources().getString(R.string.dollar_price_with_brackets, book.getPrice_android()));
                dollarPriceText.setVisibility(View.VISIBLE);
            } else {
                dollarPriceText.setVisibility(View.GONE);
            }
        }

        if (book.isPreOrder()) {
            // The radius from the dimension resource is applied only to the top-left corner,
            // through a builder copied from the sticker's current shape model.
            final float radius = DimensionUtils.getDimension2(itemView, R.dimen.big_image_round_corner_radius);
            preOrderSticker.setVisibility(View.VISIBLE);
            preOrderSticker.setShapeAppearanceModel(preOrderSticker.getShapeAppearanceModel().toBuilder().setTopLeftCorner(CornerFamily.ROUNDED, radius).build());
        } else {
            preOrderSticker.setVisibility(View.GONE);
        }
    }
}
