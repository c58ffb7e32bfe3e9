/*
 * Renders one home-screen collection section from a JSON object: a header title, an optional more
 * link and a horizontal list of collection cards. setData reads type, title, title_bn, data and
 * more, and logs and substitutes an empty value when a key other than type is missing or JSON
 * null. It converts each data element to EachCollectionInCollectionList with Gson and hands the
 * list and section type to a new CollectionInnerAdapter. That adapter creates
 * CollectionCardViewHolder rows that show a title and subtitle, tint the card with a random dark
 * color, and report clicks to the shared ItemClickListener with the section type, position and
 * item.
 */
package app.bookdetails;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.dialog.BookUtils;
import com.google.gson.Gson;
import com.normeno.app.epub.model.ui.EachCollectionInCollectionList;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.account.ui.RoundCornersImageView;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import logging.Logger;
import normeno.boitoi.R;
import ui.ItemClickListener;
import ui.TextViewUtils;

public class HomeCollectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Activity activity;
    public View rootView;
    public TextView titleTv;
    public TextView moreTv;
    public RecyclerView horizontalRv;
    public RecyclerView.LayoutManager layoutManager;
    public CollectionInnerAdapter collectionInAdapter;
    public ItemClickListener itemClickListener;

    public JsonObject collectionJson;
    public String type, title, titleBn, moreUrl;
    public List<EachCollectionInCollectionList> collectionInnerDataList;

    public HomeCollectionViewHolder(Activity activity, View rootView, ItemClickListener itemClickListener,
                                    RecyclerView.RecycledViewPool recycledViewPool) {
        super(rootView);
        this.rootView = rootView;
        this.activity = activity;
        // The activity and listener are kept so that setData can build the inner adapter and its
        // card holders.
        this.itemClickListener = itemClickListener;
        titleTv = rootView.findViewById(R.id.tvHeader);
        moreTv = rootView.findViewById(R.id.tvMore);
        moreTv = (TextView) this.rootView.findViewById(R.id.tvMoreContent);

    }

    /**
     * Null-checked because rootView is a public field that callers could replace.
     */
    public void hideRootView() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == moreTv.getId()) {
            // The more button has no action
        }
    }

    /**
     * type is mandatory: a missing key makes get return null and getAsString throw, and a JSON
     * null value also makes getAsString throw. The other four keys fall back to empty values and
     * are logged.
     */
    public void setData(JsonObject dataJson) {
        collectionJson = dataJson;
        type = collectionJson.get("type").getAsString();

        JsonElement titleJsonElement = collectionJson.get("title");
        if (titleJsonElement != null && !titleJsonElement.isJsonNull()) {
            title = titleJsonElement.getAsString();
        } else {
            title = "";
            Logger.e("title is null in home for type : " + type);
        }

        JsonElement titleBnJsonElement = collectionJson.get("title_bn");
        if (titleBnJsonElement != null && !titleBnJsonElement.isJsonNull()) {
            titleBn = titleBnJsonElement.getAsString();
        } else {
            titleBn = "";
            Logger.e("title_bn is null in home for type : " + type);
        }

        JsonElement dataJsonElement = collectionJson.get("data");
        JsonArray dataJsonArray;
        // A present, non-null data element must be a JSON array, because getAsJsonArray throws on
        // an object or primitive.
        if (dataJsonElement != null && !dataJsonElement.isJsonNull()) {
            dataJsonArray = dataJsonElement.getAsJsonArray();
        } else {
            dataJsonArray = new JsonArray();
            Logger.e("book data is null in home for type : " + type);
        }

        collectionInnerDataList = new ArrayList<>();
        Gson gson = new Gson();

        // setting the data in the list
        int dataArraySize = dataJsonArray.size();
        // An empty array hides the whole section, but the adapter is still built below with the
        // empty list. A later setData call with items shows the section again through the VISIBLE
        // branch.
        if (dataArraySize == 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);

            for (int i = 0; i < dataArraySize; i++) {
                // Each element must be a JSON object; Gson maps its fields onto
                // EachCollectionInCollectionList by name.
                JsonObject obj = dataJsonArray.get(i).getAsJsonObject();
                EachCollectionInCollectionList collection = gson.fromJson(obj, EachCollectionInCollectionList.class);
                collectionInnerDataList.add(collection);
            }
        }

        JsonElement moreJsonElement = collectionJson.get("more");
        if (moreJsonElement != null && !moreJsonElement.isJsonNull()) {
            moreUrl = moreJsonElement.getAsString();
        } else {
            moreUrl = "";
            Logger.e("more is null in home for type : " + type);
        }

        // Assumes the item view was inflated with an AppMainActivity context; any other context
        // makes this cast throw ClassCastException.
        int language = ((AppMainActivity) rootView.getContext()).getAppLanguage();
        BookUtils.setHomeContentTitleBasedOnLanguageIntoTextView(titleTv, title, titleBn, language);

        // now set up the data in recycler view
        horizontalRv = rootView.findViewById(R.id.rvHorizontalItems);
        horizontalRv.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalRv.setItemViewCacheSize(5);
        horizontalRv.setLayoutManager(layoutManager);

        // A fresh adapter on each setData means nothing from a previous binding of this recycled
        // holder carries over; the adapter only receives its list at the end of setData.
        collectionInAdapter = new CollectionInnerAdapter(activity, itemClickListener);
        horizontalRv.setAdapter(collectionInAdapter);
        horizontalRv.setItemViewCacheSize(5);
        horizontalRv.setDrawingCacheEnabled(true);
        horizontalRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //if moreUrl is null or empty then we should hide the more button

        if (!TextUtils.isEmpty(moreUrl)) {
            moreTv.setVisibility(View.VISIBLE);
            TextViewUtils.setTextFromResource(rootView, R.string.more_text, moreTv);
            moreTv.setOnClickListener(this);
        } else {
            moreTv.setVisibility(View.GONE);
        }


        // The section type travels with the list so that each card can report it when clicked.
        collectionInAdapter.setData(collectionInnerDataList, type);
    }

    /**
     * Card row for the inner list; customInnerBind stores the item and the type that onClick later
     * passes to the listener.
     */
    public static class CollectionCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View cardView;
        public TextView cardTitleTv;
        public TextView cardSubTitleTv;
        public View rootLayout;

        public ItemClickListener cardListener;
        public Object collection;
        public String cardType;

        public CollectionCardViewHolder(Activity activity, View cardView, ItemClickListener itemClickListener) {
            super(cardView);
            this.cardView = cardView;
            this.cardListener = itemClickListener;
            cardView.setOnClickListener(this);

            rootLayout = this.cardView.findViewById(R.id.rootLayoutOfEachCollectionCard);
            RoundCornersImageView bookIconIv = cardView.findViewById(R.id.ivBookIconInCollection);
            cardTitleTv = cardView.findViewById(R.id.tvEachCollectionTitle);
            cardSubTitleTv = cardView.findViewById(R.id.tvEachCollectionSubTitle);
        }

        @Override
        public void onClick(View v) {
            // cardType is only set after both checks in customInnerBind pass, so a holder that has
            // never bound successfully only logs and does not call the listener.
            if (!TextUtils.isEmpty(cardType)) {
                cardListener.onItemClick(cardType, getLayoutPosition(), collection);
            } else {
                Logger.e("type is null in view holder for collection inner adapter");
            }
        }

        public void customInnerBind(Object singleDataObj, String type) {
            // Both early exits write a marker into AppConstants.searchQuery as well as logging. On
            // the instanceof exit, collection has already been replaced while cardType keeps its
            // previous value.
            if (singleDataObj == null) {
                AppConstants.searchQuery = "ReaderLog: singleDataObj == null";
                Logger.e("ReaderLog: singleDataObj == null");
                return;
            }

            collection = singleDataObj;
            if (!(singleDataObj instanceof EachCollectionInCollectionList)) {
                AppConstants.searchQuery = "ReaderLog: !(singleDataObj instanceof EachCollectionInCollectionList)";
                Logger.e("ReaderLog: !(singleDataObj instanceof EachCollectionInCollectionList)");
                return;
            }
            cardType = type;

            EachCollectionInCollectionList data = (EachCollectionInCollectionList) singleDataObj;

            // A null title or subtitle makes the view INVISIBLE rather than GONE, so the card
            // keeps its layout height.
            if (data.getTitle() != null) {
                cardTitleTv.setText(data.getTitle());
                cardTitleTv.setVisibility(View.VISIBLE);
            } else {
                Logger.e("collection title is null in home fragment");
                cardTitleTv.setVisibility(View.INVISIBLE);
            }

            if (data.getSubtitle() != null) {
                cardSubTitleTv.setText(data.getSubtitle());
                cardSubTitleTv.setVisibility(View.VISIBLE);
            } else {
                Logger.e("collection subtitle is null in home fragment");
                cardSubTitleTv.setVisibility(View.INVISIBLE);
            }

            // A new random color is picked on every bind, so a card can change color when scrolled
            // back into view. The color is also stored on the item, so the click listener receives
            // it with the object.
            int color = BookUtils.getARandomDarkColorForCollectionCard(cardView.getContext());
            rootLayout.getBackground().setColorFilter(
                    color,
                    PorterDuff.Mode.MULTIPLY);
            ((EachCollectionInCollectionList) collection).setColor(color);
        }
    }

    // Adapter for internal recyclerview
    public static class CollectionInnerAdapter extends RecyclerView.Adapter {
        /**
         * Created once from the activity, so every card is inflated with that activity's context.
         */
        public LayoutInflater inflater;
        public ItemClickListener innerListener;
        public Activity innerActivity;
        public List<EachCollectionInCollectionList> innerItems;
        public String innerSectionType;

        public CollectionInnerAdapter(Activity activity, ItemClickListener itemClickListener) {
            this.innerActivity = activity;
            this.inflater = LayoutInflater.from(activity);
            this.innerListener = itemClickListener;
        }

        @Override
        public CollectionCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_each_collection_card, parent, false);
            return new CollectionCardViewHolder(innerActivity, view, innerListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates no other holder type. innerItems
            // is non-null here, since getItemCount returns 0 until setData provides a list.
            CollectionCardViewHolder innerHolder = (CollectionCardViewHolder) holder;
            innerHolder.customInnerBind(innerItems.get(position), innerSectionType);
        }

        @Override
        public int getItemCount() {
            if (innerItems != null) {
                return innerItems.size();
            } else {
                return 0;
            }
        }

        /**
         * Keeps the caller's list reference rather than a copy and redraws every row. Later
         * changes to that list only appear after another notify.
         */
        public void setData(List<EachCollectionInCollectionList> data, String type) {
            innerSectionType = type;
            this.innerItems = data;
            notifyDataSetChanged();
        }
    }
}
