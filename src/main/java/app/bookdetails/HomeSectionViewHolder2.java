/*
 * Renders one home-screen section from a JSON object as a grid of small book cards. setData reads
 * the type, both titles, "reviews", "data" and "more" fields and turns each "data" entry into an
 * EachSmallBookInBookList with Gson. It then sets the header and the more button and passes the
 * list to the nested SmallBookAdapter. The adapter creates a SmallBookViewHolder for each card and
 * binds it with the app language from AppMainActivity. A card click reports the section type, its
 * position and the bound item through ItemClickListener. The more button reports "more", -1 and a
 * Pair of the localized title and link.
 */
package app.bookdetails;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.gson.Gson;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.model.ui.EachSmallBookInBookList;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.account.ui.RoundCornersImageView;
import java.util.ArrayList;
import java.util.List;

import app.adapters.GridSpacingDecoration;
import app.audiobook.factory.ImageLoader;
import app.common.AppConstants;
import app.dialog.BookUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import logging.Logger;
import normeno.boitoi.R;
import ui.DimensionUtils;
import ui.ItemClickListener;
import ui.TextViewUtils;

public class HomeSectionViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Raw adapter whose items and display flags are all replaced together by setData;
     * onBindViewHolder casts each holder to SmallBookViewHolder.
     */
    public static class SmallBookAdapter extends RecyclerView.Adapter {

        public List<EachSmallBookInBookList> items;

        public String sectionType;


        public Activity activity;


        public LayoutInflater inflater;


        public ItemClickListener itemClickListener;
        /**
         * Forwarded unchanged to every customInnerBind call; true switches the cards to the
         * new-arrival label.
         */
        public boolean showNewArrival;
        public int badgeMode;


        public SmallBookAdapter(Activity activity, ItemClickListener itemClickListener) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            // Before the first setData, items is null and the grid shows no rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The activity must be an AppMainActivity, or this cast throws on every bind.
            AppMainActivity mainActivity = (AppMainActivity) activity;
            int language = mainActivity.getAppLanguage();
            ((SmallBookViewHolder) holder).customInnerBind(items.get(position), language, sectionType, showNewArrival, badgeMode);
        }

        /**
         * Keeps the caller's list by reference and redraws every row; later changes to that list
         * show up only after another notify.
         */
        public void setData(List<EachSmallBookInBookList> items, String sectionType, boolean showNewArrival, int badgeMode) {
            this.items = items;
            this.sectionType = sectionType;
            this.showNewArrival = showNewArrival;
            this.badgeMode = badgeMode;
            this.notifyDataSetChanged();
        }

        @Override
        public SmallBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the card itself.
            View itemView = inflater.inflate(R.layout.layout_generic_book_in_home_with_image_author_rating, parent, false);
            return new SmallBookViewHolder(activity, itemView, itemClickListener);
        }
    }

    public static class SmallBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;
        public Activity activity;
        public RoundCornersImageView coverImage;
        public TextView priceText;
        public TextView takaSymbol;
        public TextView oldPriceText;
        public TextView oldTakaSymbol;
        public TextView titleText;
        public RatingBar ratingBar;
        public TextView authorNames;

        public FontText storyIcon;
        public ShapeableImageView preOrderSticker;

        /**
         * Object from the last bind that got past the null check; it is handed back on click.
         */
        public Object item;
        public TextView newArrivalText;
        public TextView freeText;
        public String sectionType;
        public TextView reviewCountText;
        public ItemClickListener clickListener;

        public SmallBookViewHolder(Activity activity, View itemView, ItemClickListener itemClickListener) {
            super(itemView);
            this.activity = activity;
            this.rootView = itemView;
            clickListener = itemClickListener;

            itemView.setOnClickListener(this);

            coverImage = (RoundCornersImageView) rootView.findViewById(R.id.ivGenericBookImage);
            priceText = (TextView) rootView.findViewById(R.id.tvGenericPrice);
            takaSymbol = (TextView) rootView.findViewById(R.id.tvTakaSymbol);
            oldPriceText = (TextView) rootView.findViewById(R.id.tvGenericPriceCross);
            oldTakaSymbol = (TextView) rootView.findViewById(R.id.tvTakaSymbolCross);
            titleText = (TextView) rootView.findViewById(R.id.tvGenericBookName);
            ratingBar = (RatingBar) rootView.findViewById(R.id.rbGenericBookRating);
            authorNames = (TextView) rootView.findViewById(R.id.tvGenericAuthorNames);
            freeText = (TextView) rootView.findViewById(R.id.tvFreeText);
            newArrivalText = (TextView) rootView.findViewById(R.id.tvNewArrival);

            storyIcon = (FontText) rootView.findViewById(R.id.iconStory);
            reviewCountText = (TextView) rootView.findViewById(R.id.tvReviewCount);
            preOrderSticker = (ShapeableImageView) rootView.findViewById(R.id.ivPreOrderSticker);
        }


        @Override
        public void onClick(View v) {
            // Clicks before any bind, or after a bind with an empty section type, are only logged
            // and never reach the listener.
            if (!TextUtils.isEmpty(sectionType)) {
                clickListener.onItemClick(sectionType, getLayoutPosition(), item);
            } else {
                Logger.e("type is null in view holder for small book inner adapter");
            }
        }

        public void customInnerBind(Object singleDataObj, int appLanguage, String sectionType, boolean showNewArrival, int badgeMode) {
            // A null object returns before item and sectionType are updated, so a recycled holder
            // keeps reporting its previous book on click.
            if (singleDataObj == null) {
                // The message is also written to the shared static AppConstants.searchQuery as
                // well as the log.
                AppConstants.searchQuery = "AppLog: singleDataObj == null";
                Logger.e("AppLog: singleDataObj == null");
                return;
            }

            item = singleDataObj;
            this.sectionType = sectionType;

            // A non-book object has already been stored as item, so clicks report it while the
            // views still show the earlier book.
            if (!(singleDataObj instanceof EachSmallBookInBookList)) {
                AppConstants.searchQuery = "AppLog: !(singleDataObj instanceof EachSmallBookInBookList)";
                Logger.e("AppLog: !(singleDataObj instanceof EachSmallBookInBookList)");
                return;
            }

            EachSmallBookInBookList book = (EachSmallBookInBookList) singleDataObj;
            // Without a cover the placeholder is set directly, so no image request is made.
            if (book.getCover() != null) {
                String s = BookUtils.getImageUrl(book.getCover());
                ImageLoader.loadImage(s, R.drawable.place_holder_for_book).into(coverImage);
            } else {
                coverImage.setImageDrawable(rootView.getContext().getDrawable(R.drawable.place_holder_for_book));
                AppConstants.searchQuery = "AppLog:  image in small book in home is null";
                Logger.e("AppLog:  image in small book in home is null");
            }

            titleText.setText(book.getTitle());

            // Free books hide the price views with INVISIBLE, which keeps their space so cards
            // stay the same height.
            if (!book.isPaid()) {
                freeText.setVisibility(View.VISIBLE);
                freeText.setText(activity.getResources().getString(R.string.free));
                priceText.setVisibility(View.INVISIBLE);
                takaSymbol.setVisibility(View.INVISIBLE);
                oldPriceText.setVisibility(View.INVISIBLE);
                oldTakaSymbol.setVisibility(View.INVISIBLE);
            } else {
                String discount = book.getDiscount();

                // Float.valueOf throws on a null or non-numeric discount. A negative discount
                // matches neither branch below, so the price views keep whatever an earlier bind
                // set.
                float discountF = Float.valueOf(discount);
                if (discountF == 0.0f) { // no discount
                    // The price is parsed as a double and truncated, so "150.75" shows as 150.
                    int price = (int) Double.parseDouble(book.getPrice());
                    priceText.setText(rootView.getResources().getString(R.string.price_of_book, price));
                    priceText.setVisibility(View.VISIBLE);
                    takaSymbol.setVisibility(View.VISIBLE);
                    freeText.setVisibility(View.INVISIBLE);
                    oldPriceText.setVisibility(View.INVISIBLE);
                    oldTakaSymbol.setVisibility(View.INVISIBLE);
                } else if (discountF > 0.0f) {
                    // The helper computes the discounted price; the original price is truncated
                    // the same way and struck through beside it.
                    int newPrice = BookUtils.giveNewPriceAfterDiscountInIntegar(book.getPrice(), discount);
                    int oldPrice = (int) Double.parseDouble(book.getPrice());
                    oldPriceText.setText(rootView.getResources().getString(R.string.price_of_book, oldPrice));

                    priceText.setText(rootView.getResources().getString(R.string.price_of_book, newPrice));
                    freeText.setVisibility(View.INVISIBLE);
                    priceText.setVisibility(View.VISIBLE);
                    takaSymbol.setVisibility(View.VISIBLE);
                    oldPriceText.setVisibility(View.VISIBLE);
                    oldTakaSymbol.setVisibility(View.VISIBLE);
                    // The strike flag is OR'd in and never cleared, which shows only while this
                    // view is visible; the other branches hide it.
                    oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            // Float.parseFloat throws on a null or non-numeric rating string.
            float rating = Float.parseFloat(book.getRating());
            ratingBar.setRating(rating);

            // A count of 0 or less hides the review text with GONE, so it takes no space.
            if (book.getReviews() > 0) {
                reviewCountText.setVisibility(View.VISIBLE);
                reviewCountText.setText(reviewCountText.getContext().getString(R.string.book_count_in_filter, book.getReviews()));
            } else {
                reviewCountText.setVisibility(View.GONE);
            }

            List<AuthorFromServer> authorNamesList = book.getAuthors();
            ArrayList<String> nameList = new ArrayList<>();
            // The authors list must be non-null. secondLevel selects getName, firstLevel selects
            // getName_bn, and any other language gives "". A null name becomes "", so the list
            // always has one entry per author.
            for (int i = 0, nlistSize = authorNamesList.size(); i < nlistSize; i++) {
                String name = "";
                if (appLanguage == AppConstants.secondLevel) {
                    name = authorNamesList.get(i).getName();
                } else if (appLanguage == AppConstants.firstLevel) {
                    name = authorNamesList.get(i).getName_bn();
                }
                if (name == null) {
                    name = "";
                    AppConstants.searchQuery = "author name is null small book";
                    Logger.e("author name is null small book");
                }
                nameList.add(name);
            }

            BookUtils.setAuthorInAuthorViewWithComma(nameList, authorNames);

            // New-arrival mode hides both rating and reviews. The other branch restores only the
            // rating bar and leaves the review text as the count check set it.
            if (showNewArrival) {
                newArrivalText.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.GONE);
                reviewCountText.setVisibility(View.GONE);
            } else {
                newArrivalText.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
            }

            // Only a book type of exactly 4 shows the story icon.
            if (book.getType() == 4) {
                storyIcon.setVisibility(View.VISIBLE);
            } else {
                storyIcon.setVisibility(View.GONE);
            }

            if (book.isPreOrder()) {
                // The sticker's top-left corner is rounded with the small-image corner radius; the
                // other corners keep the existing shape model.
                float topLeft = DimensionUtils.getDimension2(itemView, R.dimen.small_image_round_corner_radius);
                preOrderSticker.setVisibility(View.VISIBLE);
                preOrderSticker.setShapeAppearanceModel(
                        preOrderSticker.getShapeAppearanceModel()
                                .toBuilder()
                                .setTopLeftCorner(CornerFamily.ROUNDED, topLeft)
                                .build());
            } else {
                preOrderSticker.setVisibility(View.GONE);
            }
        }
    }


    public Activity activity;
    public RecyclerView booksRecycler;
    public SmallBookAdapter adapter;
    public ItemClickListener itemClickListener;
    public View rootView;
    /**
     * Last JSON passed to setData, kept as received.
     */
    public JsonObject response;
    public String title;
    public String moreLink;
    public TextView headerText;
    public TextView moreButton;
    public String sectionType;
    /**
     * Read from the section's "reviews" field and passed to the adapter as its badgeMode.
     */
    public int reviewCount;
    public String titleBn;
    public List<EachSmallBookInBookList> books;


    public HomeSectionViewHolder2(Activity activity, View itemView, ItemClickListener itemClickListener, RecyclerView.RecycledViewPool viewPool) {
        super(itemView);
        this.rootView = itemView;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        TextView dateText = (TextView) itemView.findViewById(R.id.tvMonth);
        dateText.setVisibility(View.GONE);
        headerText = (TextView) rootView.findViewById(R.id.tvHeader);
        booksRecycler = (RecyclerView) rootView.findViewById(R.id.rvHorizontalItems);
        // Declares that item changes never change the RecyclerView's own size, so it can skip
        // relayout of the parent.
        booksRecycler.setHasFixedSize(true);

        int NUM_LANES_PER_ROW = rootView.getContext().getResources().getInteger(R.integer.number_of_books_per_row_for_small_books_in_home);
        // The lane count comes from an integer resource, so the number of columns can vary by
        // configuration.
        booksRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), NUM_LANES_PER_ROW));
        adapter = new SmallBookAdapter(this.activity, this.itemClickListener);
        booksRecycler.setAdapter(adapter);


        int spacing = (int) DimensionUtils.getDimension2(itemView, R.dimen.app_left_right_padding);

        // The decoration gets the same lane count as the layout manager; if one changes without
        // the other, the gaps no longer line up with the columns.
        GridSpacingDecoration gridSpacingItemDecoration = new GridSpacingDecoration(NUM_LANES_PER_ROW, spacing, true);
        booksRecycler.addItemDecoration(gridSpacingItemDecoration);
        // Padding is zeroed so all gaps come from the decoration's spacing.
        booksRecycler.setPadding(0, 0, 0, 0);

        moreButton = (TextView) rootView.findViewById(R.id.tvMoreContent);
        moreButton.setOnClickListener(this);
    }


    public void hideRootView() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void setData(JsonObject response) {
        this.response = response;
        // "type" is required: a missing key makes get return null, and getAsString then throws.
        // The optional fields below fall back to "" or 0 and are logged.
        JsonElement typeJsonElement = response.get("type");
        sectionType = typeJsonElement.getAsString();
        JsonElement titleJsonElement = response.get("title");

        if (titleJsonElement == null || titleJsonElement.isJsonNull()) {
            this.title = "";
            Logger.e("title is null in home for type : " + sectionType);
        } else {
            this.title = titleJsonElement.getAsString();
        }

        JsonElement titleBnJsonElement = response.get("title_bn");
        if (titleBnJsonElement == null || titleBnJsonElement.isJsonNull()) {
            this.titleBn = "";
            Logger.e("title_bn is null in home for type : " + sectionType);
        } else {
            this.titleBn = titleBnJsonElement.getAsString();
        }

        JsonElement reviewJsonElement = response.get("reviews");
        if (reviewJsonElement == null || reviewJsonElement.isJsonNull()) {
            this.reviewCount = 0;
        } else {
            this.reviewCount = reviewJsonElement.getAsInt();
        }

        JsonElement dataJsonElement = response.get("data");
        JsonArray dataJsonElementInArray = null;
        // A missing or null "data" becomes an empty array, which hides the whole section below.
        if (dataJsonElement == null || dataJsonElement.isJsonNull()) {
            dataJsonElementInArray = new JsonArray();
            Logger.e("book data is null in home for type : " + sectionType);
        } else {
            dataJsonElementInArray = dataJsonElement.getAsJsonArray();
        }

        // A new list is built on each call, so the adapter never shares it with an earlier bind.
        books = new ArrayList<EachSmallBookInBookList>();
        Gson gson = new Gson();
        int length = dataJsonElementInArray.size();
        // Any entry that is not a JSON object makes getAsJsonObject throw and stops the loop.
        if (length == 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            for (int i = 0; i < length; i++) {
                EachSmallBookInBookList item = gson.fromJson(dataJsonElementInArray.get(i).getAsJsonObject(), EachSmallBookInBookList.class);
                books.add(item);
            }
        }

        JsonElement moreJsonElement = response.get("more");
        if (moreJsonElement == null || moreJsonElement.isJsonNull()) {
            this.moreLink = "";
            Logger.e("more is null in home for type : " + sectionType);
        } else {
            this.moreLink = moreJsonElement.getAsString();
        }

        // The root view's context must be an AppMainActivity for this cast to work.
        AppMainActivity mainActivity = (AppMainActivity) rootView.getContext();
        int language = mainActivity.getAppLanguage();
        BookUtils.setHomeContentTitleBasedOnLanguageIntoTextView(headerText, this.title, this.titleBn, language);
        boolean isNewArrival = false;
        if (!TextUtils.isEmpty(this.moreLink)) {
            moreButton.setVisibility(View.VISIBLE);
            TextViewUtils.setTextFromResource(rootView, R.string.more_text, moreButton);
            // Any link containing "new" marks the section as new arrivals; for example
            // "list/newest" matches as well as "list/new".
            if (this.moreLink.contains("new")) {
                isNewArrival = true;
            }
        } else {
            moreButton.setVisibility(View.GONE);
        }
        adapter.setData(books, sectionType, isNewArrival, reviewCount);
    }

    @Override
    public void onClick(View v) {
        // Only the more button is handled; the title is chosen for the language current at click
        // time, and -1 marks a click that has no item position.
        if (v.getId() == moreButton.getId()) {
            AppMainActivity mainActivity = (AppMainActivity) rootView.getContext();
            int language = mainActivity.getAppLanguage();
            String title = BookUtils.getHomeContentTitleBasedOnLanguage(this.title, this.titleBn, language);
            Pair<String, String> pair = new Pair<String, String>(title, moreLink);
            itemClickListener.onItemClick("more", -1, pair);
        }
    }
}
