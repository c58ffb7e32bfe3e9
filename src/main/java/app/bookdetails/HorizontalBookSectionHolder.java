/*
 * Renders one home-screen section as a header, an optional more button and a horizontal list of
 * books, all fed from one JSON object. setData reads the section fields, falling back to empty
 * values and logging when one is absent or JSON null. It converts each element of "data" into
 * EachXLBookInBookList with Gson and hands the list, the section type and the flags to the nested
 * XlBookAdapter, which creates and binds XlBookViewHolder rows. A tap on a book sends the section
 * type, its position and the book to the shared ItemClickListener. A tap on the more button sends
 * "more", -1 and a pair of the localized title and the more link. Both the language lookup and the
 * title choice cast the context to AppMainActivity.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.model.ui.EachXLBookInBookList;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.account.ui.RoundCornersImageView;
import app.audiobook.factory.ImageLoader;
import app.common.AppConstants;
import app.dialog.BookUtils;
import logging.Logger;
import normeno.boitoi.R;

import java.util.ArrayList;
import java.util.List;

import ui.ItemClickListener;
import ui.DimensionUtils;
import ui.TextViewUtils;

public class HorizontalBookSectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Activity activity;
    public ItemClickListener clickListener;
    public TextView headerText;
    public View root;
    public JsonObject sectionData;
    public RecyclerView booksRecycler;
    public XlBookAdapter adapter;
    public List<EachXLBookInBookList> books;
    public RecyclerView.LayoutManager layoutManager;
    public String title;
    public String moreLink;
    public String titleBn;
    public String type;
    public int reviewCount;
    public TextView moreButton;

    public HorizontalBookSectionHolder(Activity activity, View view, ItemClickListener clickListener, RecyclerView.RecycledViewPool viewPool) {
        super(view);
        this.root = view;
        this.activity = activity;
        this.clickListener = clickListener;

        TextView month = view.findViewById(R.id.tvMonth);

        headerText = root.findViewById(R.id.tvHeader);

        booksRecycler = root.findViewById(R.id.rvHorizontalItems);
        // Tells RecyclerView that adapter changes never change its own size, so replacing the data
        // does not force it to measure itself again.
        booksRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false);
        // Keeps up to five off-screen rows bound, so scrolling back a short way does not rebind
        // them.
        booksRecycler.setItemViewCacheSize(5);
        booksRecycler.setLayoutManager(layoutManager);
        // One adapter is created for the life of this holder. Each later setData call replaces the
        // adapter's list instead of creating a new adapter.
        adapter = new XlBookAdapter(this.activity, this.clickListener);
        booksRecycler.setAdapter(adapter);

        moreButton = root.findViewById(R.id.tvMoreContent);
        moreButton.setOnClickListener(this);
    }

    public void hideRootView() {
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only moreButton registers this holder as its listener, so no other id reaches the
        // branch.
        if (view.getId() == moreButton.getId()) {
            // The cast needs the root view's context to be AppMainActivity; any other host throws
            // ClassCastException here.
            int language = ((AppMainActivity) root.getContext()).getAppLanguage();
            String titleTobeSet = BookUtils.getHomeContentTitleBasedOnLanguage(title, titleBn, language);
            Pair<String, String> dataToSend = new Pair<>(titleTobeSet, moreLink);
            // The "more" action and the position -1 set this apart from book taps, which pass the
            // section type and a real layout position.
            clickListener.onItemClick("more", -1, dataToSend);
        }
    }

    public void setData(JsonObject sectionData) {
        this.sectionData = sectionData;

        // Unlike the later fields, "type" has no fallback: a missing key makes get return null,
        // and a JSON null cannot be read as a string. Either way setData throws before anything is
        // bound.
        this.type = sectionData.get("type").getAsString();

        JsonElement titleJson = this.sectionData.get("title");
        if (titleJson != null && !titleJson.isJsonNull()) {
            title = titleJson.getAsString();
        } else {
            title = "";
            Logger.e("title is null in home for type : " + type);
        }

        JsonElement reviewJson = this.sectionData.get("reviews");
        if (reviewJson != null && !reviewJson.isJsonNull()) {
            // getAsInt needs a numeric value. A present but non-numeric "reviews" throws instead
            // of falling back to 0.
            reviewCount = reviewJson.getAsInt();
        } else {
            reviewCount = 0;
            Logger.e("reviewCount is null in home for type : " + type);
        }

        JsonElement titleBnJson = this.sectionData.get("title_bn");
        if (titleBnJson != null && !titleBnJson.isJsonNull()) {
            titleBn = titleBnJson.getAsString();
        } else {
            titleBn = "";
            Logger.e("title_bn is null in home for type : " + type);
        }

        JsonElement dataJson = this.sectionData.get("data");
        JsonArray allBooks;
        if (dataJson != null && !dataJson.isJsonNull()) {
            // getAsJsonArray throws if "data" is present but is not an array. Only absence or JSON
            // null gets the empty-array fallback.
            allBooks = dataJson.getAsJsonArray();
        } else {
            allBooks = new JsonArray();
            Logger.e("book data is null in home for type : " + type);
        }

        // A fresh list is built on every call, so books from a previously bound section never
        // carry over when this holder is recycled.
        books = new ArrayList<>();
        Gson gson = new Gson();
        int size = allBooks.size();
        if (size == 0) {
            // An empty section hides the whole row, but the method keeps going, so the adapter
            // still receives the empty list and the more button state is still set.
            root.setVisibility(View.GONE);
        } else {
            root.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                // Each element must be a JSON object, otherwise getAsJsonObject throws. Gson maps
                // the matching keys onto EachXLBookInBookList fields.
                JsonObject convertedObject = allBooks.get(i).getAsJsonObject();
                EachXLBookInBookList oneBook = gson.fromJson(convertedObject, EachXLBookInBookList.class);
                books.add(oneBook);
            }
        }

        // 1. set more status
        JsonElement moreJson = this.sectionData.get("more");
        if (moreJson != null && !moreJson.isJsonNull()) {
            moreLink = moreJson.getAsString();
        } else {
            moreLink = "";
            Logger.e("more is null in home for type : " + type);
        }

        // 2. set title
        int appLanguage = ((AppMainActivity) root.getContext()).getAppLanguage();
        // BookUtils chooses between title and title_bn from the app language. The more button's
        // click path makes the same choice again when it is tapped.
        BookUtils.setHomeContentTitleBasedOnLanguageIntoTextView(headerText, title, titleBn, appLanguage);

        boolean addNewArrivalTag = false;
        // 3. set button
        if (!TextUtils.isEmpty(moreLink)) {
            moreButton.setVisibility(View.VISIBLE);
            TextViewUtils.setTextFromResource(root, R.string.more_text, moreButton);
            // The match is a case-sensitive substring test anywhere in the link. Any more link
            // containing "new" turns on the new-arrival label for every book in the section, and
            // "New" does not.
            addNewArrivalTag = moreLink.contains("new");
        } else {
            moreButton.setVisibility(View.GONE);
        }

        // The adapter's setData calls notifyDataSetChanged, so every visible inner row is rebound
        // with the new list and flags.
        adapter.setData(books, type, addNewArrivalTag, reviewCount);
    }

    // Item holder for the inner horizontal list
    public static class XlBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ShapeableImageView preOrderSticker;
        public TextView titleText, lowerPrice, lowerCurrency, upperPrice, upperCurrency, newArrivalLabel, authorNames, freeLabel;
        public View priceContainer, secondaryPriceContainer;
        public ItemClickListener clickListener;
        /**
         * Replaced on every bind with the section type. Until a bind sets it to a non-empty value,
         * onClick only logs and does not notify the listener.
         */
        public String type;
        public RoundCornersImageView cover;
        public RatingBar ratingBar;
        public FontText storyIcon;
        /**
         * Last object handed to customInnerBind. onClick passes it to the listener unchanged.
         */
        public Object item;
        public View root;

        public XlBookViewHolder(Activity activity, View view, ItemClickListener clickListener) {
            super(view);
            this.root = view;
            this.clickListener = clickListener;
            this.type = type;
            view.setOnClickListener(this);

            cover = root.findViewById(R.id.ivBookCoverOnEachNewThisWeekBook);
            titleText = root.findViewById(R.id.tvNewArrivalBookName);
            authorNames = root.findViewById(R.id.tvAuthorNames);
            upperPrice = root.findViewById(R.id.tvUpperPrice);
            upperCurrency = root.findViewById(R.id.tvUpperCurrency);
            lowerPrice = root.findViewById(R.id.tvLowerPrice);
            lowerCurrency = root.findViewById(R.id.tvLowerCurrencly);
            freeLabel = root.findViewById(R.id.tvFreeText);
            priceContainer = root.findViewById(R.id.viewForPrice);
            secondaryPriceContainer = root.findViewById(R.id.viewForPrice2);
            newArrivalLabel = root.findViewById(R.id.tvNewArrival);
            ratingBar = root.findViewById(R.id.rbGenericBookRating);
            storyIcon = root.findViewById(R.id.iconStory);
            preOrderSticker = root.findViewById(R.id.ivPreOrderSticker);
        }

        /**
         * Fills every view of one book cell. A null object or one that is not EachXLBookInBookList
         * logs and returns early, so the recycled views keep whatever they showed before. Every
         * branch sets visibility explicitly in both directions, because a recycled row may still
         * carry another book's free, paid or discounted state.
         */
        public void customInnerBind(Object singleDataObj, int language, String type, boolean addNewArrivalTag, int reviewCount) {
            if (singleDataObj != null) {
                item = singleDataObj;
            } else {
                // The message goes both to the log and into the shared static
                // AppConstants.searchQuery, overwriting whatever that field held.
                AppConstants.searchQuery = "AppLog: singleDataObj == null";
                Logger.e("AppLog: singleDataObj == null");
                return;
            }
            // Stored before the type check, so a later tap reports this section's type even if the
            // object turns out to be of the wrong class.
            this.type = type;

            if (!(singleDataObj instanceof EachXLBookInBookList)) {
                AppConstants.searchQuery = "AppLog: !(singleDataObj instanceof EachXLBookInBookList)";
                Logger.e("AppLog: !(singleDataObj instanceof EachXLBookInBookList)");
                return;
            }

            EachXLBookInBookList singleBookObj = (EachXLBookInBookList) singleDataObj;

            // Set name
            titleText.setText(singleBookObj.getTitle());

            // Set Price
            if (!singleBookObj.isPaid()) {
                // Free books show only the free label on the free background. Both price rows and
                // their currency symbols are hidden.
                priceContainer.setBackground(root.getContext().getDrawable(R.drawable.free_text_background));
                freeLabel.setVisibility(View.VISIBLE);
                TextViewUtils.setTextFromResource(root, R.string.free, freeLabel);
                lowerPrice.setVisibility(View.INVISIBLE);
                lowerCurrency.setVisibility(View.INVISIBLE);
                secondaryPriceContainer.setVisibility(View.INVISIBLE);
                upperPrice.setVisibility(View.INVISIBLE);
                upperCurrency.setVisibility(View.INVISIBLE);
            } else {
                String priceString = singleBookObj.getPrice();
                String discountPriceString = singleBookObj.getDiscount();
                // Prices arrive as strings and are truncated toward zero: "120.75" becomes 120. A
                // null or non-numeric string throws NumberFormatException or NullPointerException
                // here.
                int price = (int) Double.parseDouble(priceString);
                int discount = (int) Double.parseDouble(discountPriceString);
                // The discount is used as a whole number from here on
                String discount_ = String.valueOf(discount);
                // BookUtils receives the original price string together with the truncated
                // discount, so a discount of "15.6" is passed as "15".
                int newPrice = BookUtils.giveNewPriceAfterDiscountInIntegar(singleBookObj.getPrice(), discount_);
                // Despite its name this holds the truncated discount, not the price. Zero shows
                // the plain price. A positive value shows the struck-through original above the
                // discounted one. A negative value matches neither branch and leaves the price
                // views as they were.
                double doublePrice = Double.valueOf(discount_);

                // Truncation makes fractional discounts below one count as none: "0.4" becomes 0,
                // so the book shows its undiscounted price.
                if (doublePrice == 0) {
                    lowerPrice.setText(root.getResources().getString(R.string.price_of_book, price));
                    priceContainer.setBackground(root.getContext().getDrawable(R.drawable.price_background_for_book));
                    freeLabel.setVisibility(View.INVISIBLE);
                    lowerPrice.setVisibility(View.VISIBLE);
                    lowerCurrency.setVisibility(View.VISIBLE);
                    secondaryPriceContainer.setVisibility(View.INVISIBLE);
                    upperPrice.setVisibility(View.INVISIBLE);
                    upperCurrency.setVisibility(View.INVISIBLE);

                } else if (doublePrice > 0) {
                    upperPrice.setText(root.getResources().getString(R.string.price_of_book, price));
                    lowerPrice.setText(root.getResources().getString(R.string.price_of_book, newPrice));
                    priceContainer.setBackground(root.getContext().getDrawable(R.drawable.price_background_for_book));
                    freeLabel.setVisibility(View.INVISIBLE);
                    lowerPrice.setVisibility(View.VISIBLE);
                    lowerCurrency.setVisibility(View.VISIBLE);
                    secondaryPriceContainer.setVisibility(View.VISIBLE);
                    upperPrice.setVisibility(View.VISIBLE);
                    upperCurrency.setVisibility(View.VISIBLE);
                    // The strike-through flag is OR'd onto the existing paint flags so that other
                    // flags on the text, such as antialiasing, are kept.
                    upperPrice.setPaintFlags(upperPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            // Set cover
            if (singleBookObj.getCover() != null) {
                // Loads the large cover variant. The placeholder shows until the image arrives and
                // also when loading fails.
                String coverAddress = BookUtils.getImageUrlLarge(singleBookObj.getCover());
                ImageLoader.loadImage(coverAddress, R.drawable.place_holder_for_book).into(cover);
            } else {
                // Setting the placeholder directly stops a recycled cell from keeping the previous
                // book's cover.
                cover.setImageDrawable(root.getContext().getDrawable(R.drawable.place_holder_for_book));
                AppConstants.searchQuery = "AppLog: image in null in xl books";
                Logger.e("AppLog: image in null in xl books");
            }

            // Set author name
            List<AuthorFromServer> authorsNameList = singleBookObj.getAuthors();
            ArrayList<String> authorNameWithType = new ArrayList<String>();
            // Exactly one entry is added per author on every pass, so index i in
            // authorNameWithType always matches the author at i. With an unknown language each
            // entry is an empty string.
            int size = authorsNameList.size();
            for (int i = 0; i < size; i++) {
                if (language == AppConstants.secondLevel) {
                    authorNameWithType.add(authorsNameList.get(i).getName());
                } else if (language == AppConstants.firstLevel) {
                    authorNameWithType.add(authorsNameList.get(i).getName_bn());
                } else {
                    authorNameWithType.add("");
                }
                // A null name from either language field is replaced with an empty string before
                // the list is joined with commas.
                if (authorNameWithType.get(i) == null) {
                    AppConstants.searchQuery = "author name is null xl book";
                    Logger.e("author name is null xl book");
                    authorNameWithType.set(i, "");
                }
            }

            BookUtils.setAuthorInAuthorViewWithComma(authorNameWithType, authorNames);

            // Set rating
            float rating = Float.valueOf(singleBookObj.getRating());
            // The rating string is parsed with Float.valueOf, which throws on null or non-numeric
            // text.
            ratingBar.setRating(rating);

            // The new-arrival label and the rating bar share a spot, and exactly one is visible.
            // INVISIBLE keeps the other's space so the rows stay aligned.
            if (addNewArrivalTag) {
                TextViewUtils.setTextFromResource(root, R.string.new_arrival, newArrivalLabel);
                newArrivalLabel.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.INVISIBLE);
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                newArrivalLabel.setVisibility(View.INVISIBLE);
            }

            // A book type of 4 shows the story icon, and every other value removes it.
            if (singleBookObj.getType() == 4) {
                storyIcon.setVisibility(View.VISIBLE);
            } else {
                storyIcon.setVisibility(View.GONE);
            }

            /// pre order
            if (singleBookObj.isPreOrder()) {
                // Only the sticker's top-left corner is rounded, to big_image_round_corner_radius.
                // The shape model is built from the sticker's existing one, so its other corners
                // keep their current settings.
                float radius = DimensionUtils.getDimension2(itemView, R.dimen.big_image_round_corner_radius);
                this.preOrderSticker.setVisibility(View.VISIBLE);
                preOrderSticker.setShapeAppearanceModel(preOrderSticker.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                        .build());
            } else {
                preOrderSticker.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's position in the current layout pass. With no type
            // set the tap is only logged.
            if (!TextUtils.isEmpty(type)) {
                clickListener.onItemClick(type, this.getLayoutPosition(), item);
            } else {
                Logger.e("type is null in view holder for XL book inner adapter");
            }
        }
    }

    // Adapter for the inner horizontal list
    public static class XlBookAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public LayoutInflater inflater;
        public List<EachXLBookInBookList> books;
        public ItemClickListener clickListener;
        public String type;
        /**
         * These flags apply to every row of the section and are replaced together in setData.
         */
        public boolean addNewArrivalTag;
        public int reviewCount;

        public XlBookAdapter(Activity activity, ItemClickListener clickListener) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // Before the first setData the list is null, so the adapter reports zero rows and
            // onBindViewHolder is never reached.
            int size = 0;
            if (books != null) {
                size = books.size();
            }
            return size;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The language is read on every bind, so a language change shows up the next time rows
            // are rebound. The cast requires the activity to be AppMainActivity.
            int language = ((AppMainActivity) activity).getAppLanguage();
            ((XlBookViewHolder) holder).customInnerBind(books.get(position), language, type, addNewArrivalTag, reviewCount);
        }

        public void setData(List<EachXLBookInBookList> books, String type, boolean addNewArrivalTag, int reviewCount) {
            // The list is kept by reference, so changes the caller makes to it later reach the
            // rows only on the next bind or notification.
            this.books = books;
            this.type = type;
            this.addNewArrivalTag = addNewArrivalTag;
            this.reviewCount = reviewCount;
            notifyDataSetChanged();
        }

        @Override
        public XlBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated against the parent so it gets the parent's layout params.
            // attachToRoot is false because RecyclerView attaches rows itself.
            View view = inflater.inflate(R.layout.item_each_book_in_xl, parent, false);
            XlBookViewHolder viewHolder = new XlBookViewHolder(activity, view, clickListener);
            return viewHolder;
        }
    }
}
