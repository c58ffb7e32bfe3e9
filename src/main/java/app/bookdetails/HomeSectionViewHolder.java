/*
 * Shows one home-screen section: a header and a horizontal list of event images. setData reads a
 * section JSON object with type, title, title_bn, data and more keys, and Gson turns each data
 * entry into an EachEventModelInHome. The resulting list goes to the nested HomeEventAdapter,
 * which the constructor creates once for the holder. BookUtils picks the header text from the two
 * titles and the activity's language, and the whole row is hidden when the data array is empty.
 * The nested holder loads each event image with Picasso and falls back to a placeholder.
 */
package app.bookdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.normeno.app.epub.model.EachEventModelInHome;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.account.ui.RoundCornersImageView;
import com.squareup.picasso.Picasso;

import app.dialog.BookUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import logging.Logger;

import normeno.boitoi.R;

import java.util.ArrayList;
import java.util.List;

public class HomeSectionViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView moreView;
    public View rootView;
    public List<EachEventModelInHome> events;
    public JsonObject sectionJson;
    public String title;
    public String titleBn;
    public String type;
    public HomeEventAdapter eventAdapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * The inner list, its horizontal layout manager and its adapter are built once for each
     * holder; setData only replaces the adapter's list.
     */
    public HomeSectionViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        titleView = itemView.findViewById(R.id.tvHeader);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvHorizontalItems);
        // A fixed size tells the list that its own bounds do not change with its contents, and up
        // to five off-screen item views are kept for quick reuse while scrolling.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setItemViewCacheSize(5);
        recyclerView.setLayoutManager(layoutManager);
        eventAdapter = new HomeEventAdapter(rootView.getContext());
        recyclerView.setAdapter(eventAdapter);
        moreView = rootView.findViewById(R.id.tvMoreContent);
    }

    public void hideRootView() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void setData(JsonObject data) {
        sectionJson = data;
        // type is read with no null check, so every section must have a type key or this throws;
        // it also labels the log messages below.
        type = sectionJson.get("type").getAsString();
        JsonElement jsonElement = sectionJson.get("title");
        // A missing key and an explicit JSON null are both treated as an empty title and logged.
        if (jsonElement == null || jsonElement.isJsonNull()) {
            this.title = "";
            Logger.e("title is null in home for type : " + type);
        } else {
            this.title = jsonElement.getAsString();
        }
        jsonElement = sectionJson.get("title_bn");
        if (jsonElement == null || jsonElement.isJsonNull()) {
            this.titleBn = "";
            Logger.e("title_bn is null in home for type : " + type);
        } else {
            this.titleBn = jsonElement.getAsString();
        }
        JsonArray jsonArray = null;
        jsonElement = sectionJson.get("data");
        // A missing data array becomes empty, and the row is then hidden below.
        if (jsonElement == null || jsonElement.isJsonNull()) {
            jsonArray = new JsonArray();
            Logger.e("event data is null in home for type : " + type);
        } else {
            jsonArray = jsonElement.getAsJsonArray();
        }
        events = new ArrayList<>();
        Gson gson = new Gson();
        int size = jsonArray.size();
        // An empty section hides the row and a non-empty one makes it visible again, which matters
        // for a recycled holder that an earlier section hid.
        if (size == 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                JsonElement element = jsonArray.get(i);
                // Each data entry must be a JSON object, or getAsJsonObject throws.
                JsonObject jsonObject = element.getAsJsonObject();
                EachEventModelInHome model = gson.fromJson(jsonObject, EachEventModelInHome.class);
                events.add(model);
            }
        }
        jsonElement = sectionJson.get("more");
        if (jsonElement == null || jsonElement.isJsonNull()) {
            Logger.e("more is null in home for type : " + type);
        } else {
            jsonElement.getAsString();
        }
        // The context is cast to AppMainActivity, so this holder works only inside that activity.
        int lang=((AppMainActivity)rootView.getContext()).getAppLanguage();
        BookUtils.setHomeContentTitleBasedOnLanguageIntoTextView(titleView,title,titleBn, lang);
        // An empty chosen title, for example when both title keys were missing, hides the header.
        if(titleView.getText().toString().equals("")){
            titleView.setVisibility(View.GONE);
        }
        // The more link is hidden whatever the more key holds.
        moreView.setVisibility(View.GONE);
        // A new list is built on every call, so events from a previous section are replaced, not
        // merged.
        eventAdapter.setData(events);
    }


    /**
     * Adapter for one section's events; getItemCount returns 0 until setData supplies a list.
     */
    public static class HomeEventAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;
        public List<EachEventModelInHome> events;

        public HomeEventAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setData(List<EachEventModelInHome> events) {
            this.events = events;
            // The whole list reference is replaced, so a full refresh is used instead of
            // item-level updates.
            notifyDataSetChanged();
        }

        @Override
        public HomeEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of the item layout must itself be a RoundCornersImageView, because the
            // inflated view is cast to it.
            RoundCornersImageView imageView = (RoundCornersImageView) inflater.inflate(R.layout.each_event_item_in_home, parent, false);
            HomeEventViewHolder viewHolder = new HomeEventViewHolder(imageView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeEventViewHolder eventViewHolder = (HomeEventViewHolder) holder;
            eventViewHolder.customBind(events.get(position));
        }

        @Override
        public int getItemCount() {
            if (events != null) {
                return events.size();
            }
            return 0;
        }

        public static class HomeEventViewHolder extends RecyclerView.ViewHolder {
            public RoundCornersImageView imageView;

            public HomeEventViewHolder(RoundCornersImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }

            public void customBind(EachEventModelInHome model) {
                // A null model returns early, so the recycled view keeps whatever image it showed
                // last.
                if (model == null) {
                    return;
                }
                // When there is an image, its large-size URL is loaded and the placeholder shows
                // while it loads; otherwise the placeholder is set directly so the previous
                // picture is cleared.
                if (model.getImage() != null) {
                    String imageUrl = BookUtils.getImageUrlLarge(model.getImage());
                    Picasso.get().load(imageUrl).placeholder(imageView.getResources().getDrawable(R.drawable.place_holder_for_book)).into(imageView);
                } else {
                    imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.place_holder_for_book));
                }

            }
        }
    }
}
