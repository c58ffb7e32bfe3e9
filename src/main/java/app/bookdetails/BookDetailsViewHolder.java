/*
 * Fills one book-details row from a server response and tracks that book's download state on the
 * same views. The constructor looks up every child view once and wires the update button. A caller
 * then passes in the details with setBookDetailsFromServer (and the fragment with setFragment)
 * before calling setUpDataOnShopGuiComingFromServer, which fills title, authors, categories,
 * cover, rating and price. Later download callbacks drive setViewsWhenDownloadStarts,
 * setDownloadProgress and the completion or failure methods, which change cover opacity and the
 * progress views. The cover image arrives asynchronously through coverTarget, which also paints a
 * blurred copy as the row background.
 */
package app.bookdetails;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.normeno.app.epub.model.AuthorObjectInRv;
import com.normeno.app.epub.model.CategoryObjectInRecyclerView;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.ui.AppMainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collections;

import app.adapters.AuthorListAdapter;
import app.adapters.CategoryListAdapter;
import app.common.AppConstants;
import app.audiobook.factory.ImageLoader;
import logging.Logger;
import androidx.appcompat.content.res.AppCompatResources;
import normeno.boitoi.R;
import ui.BookDetailFragment;
import ui.DiscountPriceUtils;
import ui.DimensionUtils;
import app.dialog.BookUtils;

/**
 * Holds the row's views and its book, and listens for clicks on its own update button; only that
 * button is registered, so onClick reacts to nothing else.
 */
public class BookDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView titleView;
    public RecyclerView authorsView;
    public ImageView coverImageView;
    public TextView currencySignView;
    public TextView priceView;
    public TextView crossedCurrencySignView;
    public TextView crossedPriceView;
    public TextView dollarPriceView;
    public AppCompatRatingBar ratingBar;
    public TextView reviewCountView;
    /**
     * Reassigned by setCategories and by setUpDataOnShopGuiComingFromServer; because setUp
     * installs its own manager on the author list before calling setCategories, after a full bind
     * this field refers to the category list's manager.
     */
    public FlexboxLayoutManager categoryLayoutManager;
    public ProgressBar downloadProgressBar;
    public TextView bytesDownloadedView;
    public ImageView audioIcon;
    /**
     * Must be set through setFragment before a completed download reaches
     * hideDownloadProgressBarIfCompleteDownloadAfterOpeningABook, which calls into it without a
     * null check.
     */
    public BookDetailFragment shopFragment;
    /**
     * Read without a null check by updatePriceViews, so that method must only run after a non-null
     * value is stored here.
     */
    public BookDetailsFromServer bookDetails;
    public Context context;
    public TextView freeTextView;
    public View updateAppContainer;
    public TextView updateAppButton;
    public ShapeableImageView preOrderStickerView;
    public final ConstraintLayout layout;

    public BookDetailsViewHolder(ConstraintLayout l) {
        super(l);

        layout = l;

        titleView = l.findViewById(R.id.tvBookName);
        audioIcon = l.findViewById(R.id.iconAudioBook);
        coverImageView = l.findViewById(R.id.ivCoverOnShop);
        ratingBar = l.findViewById(R.id.rbShop);
        reviewCountView = l.findViewById(R.id.tvReviewCount);
        currencySignView = l.findViewById(R.id.tvCurrencySign);
        priceView = l.findViewById(R.id.tvPrice);
        crossedPriceView = l.findViewById(R.id.tvCrossedPrice);
        // ORs the strike-through flag into the existing paint flags so the view's other paint
        // settings are kept while the old price is drawn crossed out.
        crossedPriceView.setPaintFlags(crossedPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        crossedCurrencySignView = l.findViewById(R.id.tvCurrencySignOnCrossedPrice);
        dollarPriceView = l.findViewById(R.id.tvDollarPrice);
        bytesDownloadedView = l.findViewById(R.id.tvBytesDownloaded);
        downloadProgressBar = l.findViewById(R.id.progressBarCircularForDownload);
        freeTextView = l.findViewById(R.id.tvFreeText);
        updateAppContainer = l.findViewById(R.id.clAppUpdateAvailable);
        // The button is looked up inside its own container, so the container must be present in
        // the layout or this line throws.
        updateAppButton = updateAppContainer.findViewById(R.id.btnUpdateApp);
        preOrderStickerView = l.findViewById(R.id.ivPreOrderSticker);

        context = l.getContext();
        // Wires the click listener at construction time, so the button is active even before any
        // data is bound.
        setupClickListeners();
    }

    /**
     * Acts only when the bar reads exactly 100: it restores the cover to full opacity, hides and
     * clears the progress views, and asks the fragment to swap its stream button for an open
     * button. Below 100 nothing changes.
     */
    public void hideDownloadProgressBarIfCompleteDownloadAfterOpeningABook(){
        if (downloadProgressBar.getProgress() == 100) {
            coverImageView.setImageAlpha(255);
            downloadProgressBar.setVisibility(View.GONE);
            bytesDownloadedView.setVisibility(View.GONE);
            bytesDownloadedView.setText("");
            shopFragment.showOpenBookAndHideStreamBookButton();
        }
    }

    public boolean isDownloadProgressBarVisible(){
        return downloadProgressBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Each call builds a fresh adapter and layout manager, so earlier categories are replaced
     * rather than merged; an empty list leaves an empty list showing. The flexbox manager wraps
     * chips onto new rows and centres them both ways.
     */
    public final void setCategories(ArrayList<CategoryObjectInRecyclerView> categories) {
        RecyclerView categoryRecyclerView = layout.findViewById(R.id.rvCategory);

        CategoryListAdapter categoryAdapter = new CategoryListAdapter(
                layout.getContext(),
                categories,
                categoryRecyclerView,
                layout.getContext().getResources().getColor(R.color.book_details_text_color),
                false,
                R.layout.each_book_category_with_best_seller_position
        );
        categoryRecyclerView.setAdapter(categoryAdapter);

        categoryLayoutManager = new FlexboxLayoutManager(context);
        categoryLayoutManager.setJustifyContent(JustifyContent.CENTER);
        categoryLayoutManager.setAlignItems(AlignItems.CENTER);
        categoryLayoutManager.setFlexDirection(FlexDirection.ROW);
        categoryLayoutManager.setFlexWrap(FlexWrap.WRAP);

        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
    }

    public void setBookDetailsFromServer(BookDetailsFromServer bookDetails) {
        this.bookDetails = bookDetails;
    }

    /**
     * The double is cast to int, which truncates: 99.9 becomes 99, so the exact-100 check above
     * fires only once a value of at least 100 arrives.
     */
    public void setDownloadProgress(String progressString, double progress) {
        bytesDownloadedView.setText(progressString);
        downloadProgressBar.setProgress((int) progress);
    }

    public void setFragment(BookDetailFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    /**
     * Does nothing when no details have been stored, leaving whatever the views showed before.
     */
    public void setUpDataOnShopGuiComingFromServer() {
        if (bookDetails == null) {
            return;
        }
        if (bookDetails.isPreOrder()) {
            // Only the sticker's top-left corner is rounded, using the big image corner radius
            // resolved to pixels.
            float cornerRadiusInPixel = DimensionUtils.getDimension2(itemView, R.dimen.big_image_round_corner_radius);
            preOrderStickerView.setVisibility(View.VISIBLE);
            preOrderStickerView.setShapeAppearanceModel(
                    preOrderStickerView.getShapeAppearanceModel()
                            .toBuilder()
                            .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadiusInPixel)
                            .build()
            );
        } else {
            preOrderStickerView.setVisibility(View.GONE);
        }

        // A null title blanks the view and logs the event instead of throwing.
        if (bookDetails.getTitle() != null) {
            titleView.setText(bookDetails.getTitle());

        } else {
            titleView.setText("");
            AppConstants.searchQuery = "ReaderLog:  book title is null";
            Logger.i("ReaderLog:  book title is null");
        }

        // The author list gets its own flexbox manager with the same centred, wrapping settings as
        // the categories.
        ArrayList<AuthorObjectInRv> authors = BookUtils.setAuthorListWithComma(bookDetails.getAuthors());
        authorsView = layout.findViewById(R.id.rvAuthor);
        AuthorListAdapter authorAdapter = new AuthorListAdapter("book_details", layout.getContext(), authors, authorsView);
        authorsView.setAdapter(authorAdapter);

        categoryLayoutManager = new FlexboxLayoutManager(context);
        categoryLayoutManager.setJustifyContent(JustifyContent.CENTER);
        categoryLayoutManager.setAlignItems(AlignItems.CENTER);
        categoryLayoutManager.setFlexDirection(FlexDirection.ROW);
        categoryLayoutManager.setFlexWrap(FlexWrap.WRAP);

        authorsView.setLayoutManager(categoryLayoutManager);

        // Casts the row's context to the main activity to read the app language; a row hosted in
        // any other context would throw a ClassCastException here.
        final int appLanguage = ((AppMainActivity) layout.getContext()).getAppLanguage();
        final ArrayList<CategoryObjectInRecyclerView> categories = new ArrayList<>();
        final ArrayList<BookDetailsFromServer.Category> recievedCategories = bookDetails.getCategories();
        if (recievedCategories != null && recievedCategories.size() > 0) {
            for (BookDetailsFromServer.Category bookCategory : recievedCategories) {
                CategoryObjectInRecyclerView category = new CategoryObjectInRecyclerView();
                category.setId(bookCategory.getId());
                category.setBestSellerPosition(bookCategory.getBestSellerPosition());
                // The secondLevel language prefers getName and falls back to getName_bn;
                // firstLevel prefers getName_bn and falls back to getName. If both are null the
                // name becomes an empty string. Any other language value leaves the name unset.
                if (appLanguage == AppConstants.secondLevel) {
                    if (bookCategory.getName() != null) {
                        category.setName(bookCategory.getName());
                    } else if (bookCategory.getName_bn() != null) {
                        category.setName(bookCategory.getName_bn());
                    } else {
                        AppConstants.searchQuery = " category name is null in book detail page";
                        Logger.e(" category name is null in book detail page");
                        category.setName("");
                    }
                } else if (appLanguage == AppConstants.firstLevel) {
                    if (bookCategory.getName_bn() != null) {
                        category.setName(bookCategory.getName_bn());
                    } else if (bookCategory.getName() != null) {
                        category.setName(bookCategory.getName());
                    } else {
                        AppConstants.searchQuery = " category name is null in book detail page";
                        Logger.e(" category name is null in book detail page");
                        category.setName("");
                    }
                }
                categories.add(category);
            }
            // Sorting uses the category objects' own natural ordering, so the display order is
            // whatever their compareTo defines.
            Collections.sort(categories);
            setCategories(categories);
        } else {
            // Still installs an adapter when the server sent no categories, so stale chips from an
            // earlier bind are cleared.
            setCategories(new ArrayList<CategoryObjectInRecyclerView>());
        }

        String imageName = bookDetails.getCoverPath();
        if (imageName != null) {
            String image = BookUtils.getImageUrlLarge(imageName);

            // The large-image URL is loaded asynchronously into coverTarget; the result lands in
            // the cover view and the row background.
            ImageLoader.loadImage(image, R.drawable.place_holder_for_book)
                    .into(coverTarget);
        } else {
            coverImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.place_holder_for_book));
            AppConstants.searchQuery = "ReaderLog:  book image is null";
            Logger.i("ReaderLog:  book image is null");
        }

        ratingBar.setRating(bookDetails.getRating());

        // A count of zero hides the review label entirely instead of showing "0".
        if (bookDetails.getReviews() > 0) {
            reviewCountView.setText(
                    context.getResources().getString(
                            R.string.book_count_in_filter,
                            bookDetails.getReviews()
                    )
            );
            reviewCountView.setVisibility(View.VISIBLE);
        } else {
            reviewCountView.setVisibility(View.GONE);
        }

        // Type 4, type 1 and types 0, 2 and 6 each split into a free and a paid path. Any other
        // type value shows the update-app prompt and leaves the price views as they were.
        if (bookDetails.getType() == 4) {
            if (!bookDetails.isPaid()) {
                // The free path makes the price INVISIBLE, which keeps its layout space, while the
                // other price views are GONE and the free label is shown.
                priceView.setVisibility(View.INVISIBLE);
                currencySignView.setVisibility(View.GONE);
                crossedPriceView.setVisibility(View.GONE);
                crossedCurrencySignView.setVisibility(View.GONE);
                dollarPriceView.setVisibility(View.GONE);
                freeTextView.setVisibility(View.VISIBLE);
            } else {
                updatePriceViews();
            }
        } else if (bookDetails.getType() == 1) {
            audioIcon.setVisibility(View.VISIBLE);
            // Padding values are raw pixels; the 64 left inset makes room for the audio icon shown
            // on the line above.
            titleView.setPadding(64, 0, 15, 0);
            if (!bookDetails.isPaid()) {
                priceView.setVisibility(View.INVISIBLE);
                currencySignView.setVisibility(View.GONE);
                crossedPriceView.setVisibility(View.GONE);
                crossedCurrencySignView.setVisibility(View.GONE);
                dollarPriceView.setVisibility(View.GONE);
                freeTextView.setVisibility(View.VISIBLE);
            } else {
                updatePriceViews();
            }
        } else if (bookDetails.getType() == 0
                || bookDetails.getType() == 2
                || bookDetails.getType() == 6) {
            if (!bookDetails.isPaid()) {
                priceView.setVisibility(View.INVISIBLE);
                currencySignView.setVisibility(View.GONE);
                crossedPriceView.setVisibility(View.GONE);
                crossedCurrencySignView.setVisibility(View.GONE);
                dollarPriceView.setVisibility(View.GONE);
                freeTextView.setVisibility(View.VISIBLE);

                // Book is tracked in lastUpdateTimes: dim the cover and show the download progress views
                if (AppConstants.lastUpdateTimes.get(bookDetails.getId()) != null) {
                    coverImageView.setImageAlpha(127);
                    bytesDownloadedView.setVisibility(View.VISIBLE);
                    downloadProgressBar.setVisibility(View.VISIBLE);
                }
            } else {
                // Book is tracked in lastUpdateTimes: dim the cover and show the download progress views
                if (AppConstants.lastUpdateTimes.get(bookDetails.getId()) != null) {
                    coverImageView.setImageAlpha(127);
                    bytesDownloadedView.setVisibility(View.VISIBLE);
                    downloadProgressBar.setVisibility(View.VISIBLE);
                }
                updatePriceViews();
            }
        } else {
            Logger.i("No book type matched. Probably a new type of book. Tell user to update the app");
            updateAppContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void updatePriceViews() {
        // The price is truncated to int, so 149.99 displays as 149 before any discount is applied.
        int price = (int) bookDetails.getPrice();

        // With no discount the crossed-out pair is hidden. Otherwise the original price goes into
        // the crossed view and the main view shows the value DiscountPriceUtils derives from the
        // original price string.
        if (bookDetails.getDiscount() == 0) {
            priceView.setText(layout.getResources().getString(R.string.price_of_book, price));
            crossedPriceView.setVisibility(View.GONE);
            crossedCurrencySignView.setVisibility(View.GONE);
        } else {
            crossedPriceView.setText(layout.getResources().getString(R.string.price_of_book, price));
            String uncrossedOriginalPriceString = String.valueOf(price);
            int discountedPrice = DiscountPriceUtils.getDiscountedPrice(bookDetails, uncrossedOriginalPriceString);
            priceView.setText(layout.getResources().getString(R.string.price_of_book, discountedPrice));
        }

        // The dollar price is formatted into a bracketed string resource; a null value hides the
        // view.
        if (bookDetails.getPriceAndroid() != null) {
            dollarPriceView.setText(
                    layout.getResources().getString(R.string.dollar_price_with_brackets, bookDetails.getPriceAndroid())
            );
        } else {
            dollarPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike hideDownloadProgressBarIfCompleteDownloadAfterOpeningABook, this neither checks the
     * progress value nor touches the fragment's buttons.
     */
    public void setViewsAfterDownloadComplete() {
        coverImageView.setImageAlpha(255);
        downloadProgressBar.setVisibility(View.GONE);
        bytesDownloadedView.setVisibility(View.GONE);
        bytesDownloadedView.setText("");
    }

    /**
     * Returns the row to the same idle look as a completed download: full-opacity cover and
     * hidden, cleared progress views.
     */
    public void setViewsIfDownloadFails() {
        coverImageView.setImageAlpha(255);
        downloadProgressBar.setVisibility(View.GONE);
        bytesDownloadedView.setVisibility(View.GONE);
        bytesDownloadedView.setText("");
    }

    public void setViewsWhenDownloadStarts() {
        // Alpha 10 of 255 leaves the cover nearly transparent, much fainter than the 127 used when
        // an in-progress download is found at bind time.
        coverImageView.setImageAlpha(10);
        bytesDownloadedView.setVisibility(View.VISIBLE);
        downloadProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Kept in a field because Picasso holds targets only weakly; a target created inline could be
     * garbage-collected before the image arrives.
     */
    public Target coverTarget = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            coverImageView.setImageBitmap(bitmap);
            // The loaded bitmap is tinted with the overlay colour, blurred with radius 9, and set
            // as the whole row's background behind the sharp cover.
            Bitmap updated = BookUtils.drawColorOverBitmap(bitmap, context, R.color.blurOverlayColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(
                    context.getResources(),
                    BookUtils.blur(updated, context, 9f)
            );

            layout.setBackground(bitmapDrawable);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // On failure the cover shows the same placeholder as the null-path case; the row
            // background keeps whatever it had.
            coverImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.place_holder_for_book));
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

    };

    public void setupClickListeners() {
        updateAppButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches by view id, so any other view routed here is ignored.
        if (v.getId() == updateAppButton.getId()) {
            // Assumes the row lives in the main activity, which performs the update check.
            AppMainActivity appMainActivity = (AppMainActivity) itemView.getContext();
            appMainActivity.checkAndUpdateAppIfUpdateAvailable();
        }
    }
}
