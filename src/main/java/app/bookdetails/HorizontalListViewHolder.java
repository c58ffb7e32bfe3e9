/*
 * Renders one home-screen section as a header, an optional more link and a horizontal list of
 * author-style items. setData splits the section JSON into titles, a Gson-decoded item list and a
 * more value, then hands the list and section type to the nested adapter, which binds each entry
 * through an AuthorItemHolder in the activity's current language. Tapping the more link builds a
 * paging URL from the section type and more value and pushes a fragment onto the main activity's
 * back stack. The constructor must run before setData, since it creates the adapter and finds the
 * views setData writes to, and the activity must be an AppMainActivity because binding and clicks
 * both cast to it.
 */
package app.bookdetails;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.normeno.app.epub.model.ui.EachObjectOtherThanBookForHome;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;
import ui.ItemClickListener;
import ui.MoreOtherThanBookFragment;
import ui.TextViewUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import app.dialog.BookUtils;
import logging.Logger;

public class HorizontalListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Decoded entries of the current section; replaced by a new list on every setData call and
     * passed by reference to the adapter.
     */
    public List<EachObjectOtherThanBookForHome> items;

    public TextView headerText;
    public TextView moreText;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public HorizontalItemAdapter adapter;
    public View rootView;
    public ItemClickListener listener;
    /**
     * title, titleBn, moreValue and type are filled by setData and read later by onClick, so a tap
     * relies on setData having run.
     */
    public String title;
    public String titleBn;
    public String moreValue;
    public String type;
    public JsonObject data;
    public Activity activity;

    /**
     * Inner horizontal list adapter; it shows only what setData passes in, plus the section type
     * that each item holder receives at bind time.
     */
    public static class HorizontalItemAdapter extends RecyclerView.Adapter {

        public List<EachObjectOtherThanBookForHome> items;
        //start for initial setup
        public LayoutInflater inflater;
        public ItemClickListener listener;
        public Activity activity;
        public String sectionType;

        @Override
        public int getItemCount() {
            // Returns 0 until setData has supplied a list, so the inner list starts empty.
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        public HorizontalItemAdapter(Activity activity, ItemClickListener listener) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            this.listener = listener;
        }
        //end for initial setup

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The language is read on every bind, so rebound items follow the activity's current
            // language setting.
            int language = ((AppMainActivity) activity).getAppLanguage();
            // The cast holds because onCreateViewHolder only ever creates AuthorItemHolder
            // instances.
            AuthorItemHolder typedHolder = (AuthorItemHolder) holder;

            typedHolder.customInnerBind(items.get(position), language, sectionType);
        }

        @NonNull
        @Override
        public AuthorItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_each_author, parent, false);
            return new AuthorItemHolder(activity, itemView, listener);
        }

        public void setData(List<EachObjectOtherThanBookForHome> newItems, String type) {
            items = newItems;
            sectionType = type;
            // A full refresh is used because the new list may differ in both size and content from
            // the old one.
            notifyDataSetChanged();
        }
    }

    //start for initial setup
    public HorizontalListViewHolder(Activity activity, View itemView, ItemClickListener itemClickListener, RecyclerView.RecycledViewPool recyclerViewPool) {
        super(itemView);
        this.rootView = itemView;
        this.activity = activity;
        listener = itemClickListener;

        headerText = itemView.findViewById(R.id.tvHeader);

        recyclerView = rootView.findViewById(R.id.rvHorizontalItems);
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change; the
        // cache of 5 keeps recently scrolled-off item views ready without rebinding.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setItemViewCacheSize(5);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HorizontalItemAdapter(activity, listener);
        recyclerView.setAdapter(adapter);

        moreText = rootView.findViewById(R.id.tvMoreContent);

        // Must come after moreText is looked up, because it registers this holder on that view.
        setupClickListeners();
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
        // Only the more link is handled; taps on any other view do nothing.
        if (id == moreText.getId()) {

            int language = ((AppMainActivity) rootView.getContext()).getAppLanguage();
            String titleToSend = BookUtils.getHomeContentTitleBasedOnLanguage(title, titleBn, language);
            // A type other than the three lists below leaves the URL empty but still opens the
            // fragment with it.
            String moreUrl = "";
            if (type.equals("author-list")) {
                // Example: for author-list with moreValue x=1, the URL is the API base (system
                // property or its default) followed by books/v1/authors/more/?x=1&page=1, so
                // moreValue must already be a query string without a leading question mark.
                moreUrl = System.getProperty("boitoi.api.url", "https://api.bookshop.example/") + "books/v1/authors/" + "more/" + "?" + moreValue + "&page=1";
            } else if (type.equals("publisher-list")) {
                moreUrl = System.getProperty("boitoi.api.url", "https://api.bookshop.example/") + "books/v1/publishers/" + "more/" + "?" + moreValue + "&page=1";
            } else if (type.equals("category-list")) {
                moreUrl = System.getProperty("boitoi.api.url", "https://api.bookshop.example/") + "books/v1/categories/" + "more/" + "?" + moreValue + "&page=1";
            }
            // add plus addToBackStack keeps the home list underneath, so Back returns to it.
            MoreOtherThanBookFragment newFragment = MoreOtherThanBookFragment.getInstance(type, titleToSend, moreUrl);
            ((AppMainActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, newFragment, "more_fragment_other_than_book")
                    .addToBackStack("more_fragment_other_than_book")
                    .commit();
        }
    }

    public void setupClickListeners() {
        moreText.setOnClickListener(this);
    }

    public void setData(JsonObject data) {
        this.data = data;
        // type is read with no null check, so every section object must carry a type field.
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

        // A missing or null data array is treated as empty, which hides the section further down.
        je = this.data.get("data");
        JsonArray itemsFromServer = null;
        if (je != null && !je.isJsonNull()) {
            itemsFromServer = je.getAsJsonArray();

        } else {
            itemsFromServer = new JsonArray();
            Logger.error("author data is null in home for type : " + type);
        }

        items = new ArrayList<>();
        Gson gson = new Gson();
        int arraySize = itemsFromServer.size();
        // An empty section is hidden rather than shown as a bare header; a non-empty one is made
        // visible again because a recycled holder may have been hidden by an earlier section.
        if (arraySize == 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            for (int i = 0; i < arraySize; ++i) {
                // Each array element must be a JSON object; Gson maps its fields onto
                // EachObjectOtherThanBookForHome.
                EachObjectOtherThanBookForHome item = gson.fromJson(itemsFromServer.get(i).getAsJsonObject(), EachObjectOtherThanBookForHome.class);
                items.add(item);
            }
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
        // The more link appears only when the server sent a non-empty more value, which onClick
        // needs to build the URL.
        if (!TextUtils.isEmpty(moreValue)) {
            moreText.setVisibility(View.VISIBLE);
            TextViewUtils.setTextFromResource(rootView, R.string.more_text, moreText);
        } else {
            moreText.setVisibility(View.GONE);
        }

        // The adapter is updated last, after the header and more link are set, and receives the
        // section type along with the list.
        adapter.setData(items, type);
    }

}
