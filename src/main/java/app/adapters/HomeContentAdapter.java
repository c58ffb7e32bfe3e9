/*
 * Builds the home screen from a JSON array of sections, picking a row layout from each section's
 * "type" and "layout" strings. When hasCarousel is set, three fixed rows surround the content: a
 * carousel at position 0, an update banner at position 2, and reading stats in the last position.
 * Content items fill positions 1 and 3 onward. getItemViewType returns the position itself, so
 * onCreateViewHolder and onBindViewHolder apply the same position-to-content-index mapping. Any
 * section that cannot be matched or parsed gets a hidden HideableViewHolder, so a bad entry never
 * stops the rest of the list.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.bookdetails.AppUpdateViewHolder;
import app.bookdetails.CarouselViewHolder;
import app.bookdetails.HideableViewHolder;
import app.bookdetails.HomeCollectionViewHolder;
import app.bookdetails.HomeSectionViewHolder;
import app.bookdetails.HomeSectionViewHolder2;
import app.bookdetails.HorizontalBookSectionHolder;
import app.bookdetails.HorizontalListViewHolder;
import app.bookdetails.ReadingStatsViewHolder;
import app.bookdetails.SpotlightBookViewHolder;
import app.binding.InAppUpdateBinding;
import app.binding.ReadingStatsBinding;

import com.google.gson.Gson;
import com.normeno.app.epub.model.ui.Slider;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.ArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import normeno.boitoi.R;

import ui.ItemClickListener;

import logging.Logger;

/**
 * This is adapter for main homepage content
 */


public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

     /**
      * Holds the most recently created update-banner holder. It is set only when
      * onCreateViewHolder builds the banner row.
      */
     public AppUpdateViewHolder bannerHolder;

     /**
      * Holds the most recently created reading-stats holder, set when the last row is created.
      */
     public ReadingStatsViewHolder footerHolder;

     /**
      * Replaced wholesale by setHomeContentJsonData, which may set it to null; getItemCount treats
      * null as an empty list.
      */
     public JsonArray homeContent = new JsonArray();
     /**
      * Bound only into the carousel row.
      */
     public ArrayList<Slider> sliders = new ArrayList<>();

     /**
      * Controls whether the three extra rows exist and how every position is shifted.
      */
     public boolean hasCarousel = false;

     public Activity activity;
     public LayoutInflater inflater;
    /**
     * Listener for click actions on the home items
     */
     public ItemClickListener sliderListener;
     /**
      * Created once and handed to each nested section holder that accepts a pool.
      */
     public RecyclerView.RecycledViewPool sharedViewPool;

    public HomeContentAdapter(Activity activity, ItemClickListener sliderListener) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.sliderListener = sliderListener;

        sharedViewPool = new RecyclerView.RecycledViewPool();
    }

    public void setFragment(Fragment fragment){
    }

    @Override
    public int getItemCount() {
       // With hasCarousel and 4 content items the count is 7: carousel 0, content 1, banner 2,
       // content 3 to 5, stats 6.
       if(homeContent!=null){

           if(hasCarousel){

               return (homeContent.size() + 3); //carousel, update banner and reading stats rows
           }else {
               return homeContent.size();
           }

       } else {
           return 0;
       }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        int position = pos;

        // Position 1 maps to content index 0, and every other position maps to pos - 2. For
        // example, pos 3 maps to index 1 and pos 5 maps to index 3. The fixed rows also get a
        // shifted index here, but their branches below never read it.
        if (hasCarousel && pos == 1) { //position 1 shows the first content item
            position = 0;
        } else if (hasCarousel) {
            position = pos - 2;
        }

        // Any exception while binding, such as a bad JSON shape or an index outside homeContent,
        // lands in the catch, which hides the row instead of crashing.
        try {
            // Holder classes are tested in this order, and the first match decides which setData
            // runs.
            if (holder instanceof CarouselViewHolder) {
                ((CarouselViewHolder) holder).onBind(sliders);
            } else if (holder instanceof ReadingStatsViewHolder) {
                ((ReadingStatsViewHolder) holder).setData();
            } else if (holder instanceof AppUpdateViewHolder) {
                ((AppUpdateViewHolder) holder).onBind();
            } else if (holder instanceof HorizontalBookSectionHolder) {

                ((HorizontalBookSectionHolder) holder).setData(homeContent.get(position).getAsJsonObject());
            } else if (holder instanceof HorizontalListViewHolder) {
                ((HorizontalListViewHolder) holder).setData(homeContent.get(position).getAsJsonObject());
            } else if (holder instanceof HomeSectionViewHolder2) {
                ((HomeSectionViewHolder2) holder).setData(homeContent.get(position).getAsJsonObject());
            } else if (holder instanceof SpotlightBookViewHolder) {
                ((SpotlightBookViewHolder) holder).setData(homeContent.get(position).getAsJsonObject());
            } else if (holder instanceof HomeCollectionViewHolder) {
                ((HomeCollectionViewHolder) holder).setData(homeContent.get(position).getAsJsonObject());

            } else if (holder instanceof HomeSectionViewHolder) {
                ((HomeSectionViewHolder) holder).setData(homeContent.get(position).getAsJsonObject());

            } else if(holder instanceof HideableViewHolder){
                // A HideableViewHolder marks a section that could not be built, so binding only
                // logs.
                Logger.e("Null element found in onBindViewHolder for home adapter.");
            }

        } catch (Exception e) {

            e.printStackTrace();

            Logger.e("Inside catch onBindViewHolder for home rv adapter. Something error occurred while parsing data");

            // Each holder type is hidden its own way. ReadingStatsViewHolder has no branch here
            // and stays visible after a failure.
            if (holder instanceof CarouselViewHolder) {
                ((CarouselViewHolder) holder).hideRootView();
            } else if (holder instanceof AppUpdateViewHolder) {
                ((AppUpdateViewHolder) holder).showOrHideRootView(false);
            } else if (holder instanceof HorizontalBookSectionHolder) {
                ((HorizontalBookSectionHolder) holder).hideRootView();
            } else if (holder instanceof HorizontalListViewHolder) {
                ((HorizontalListViewHolder) holder).hideRootView();
            } else if (holder instanceof HomeSectionViewHolder2) {
                ((HomeSectionViewHolder2) holder).hideRootView();
            } else if (holder instanceof SpotlightBookViewHolder) {
                ((SpotlightBookViewHolder) holder).hideRootView();
            } else if (holder instanceof HomeCollectionViewHolder) {
                ((HomeCollectionViewHolder) holder).hideRootView();
            }else if (holder instanceof HomeSectionViewHolder) {
                ((HomeSectionViewHolder) holder).hideRootView();
            } else if(holder instanceof HideableViewHolder){
                ((HideableViewHolder) holder).hideRootView();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // viewType equals position, so the fixed rows are recognised by fixed numbers. The last
        // position is checked after 0 and 2, so with empty content (count 3) position 2 becomes
        // the banner, not the stats row.
        if (viewType == 0 && hasCarousel) {
            View view = inflater.inflate(R.layout.layout_home_carousel_row, parent, false);
            // The carousel view starts out GONE.
            viewHolder = new CarouselViewHolder(view);
            view.setVisibility(View.GONE);
            return viewHolder;

        } else if (viewType == 2 && hasCarousel) {

            InAppUpdateBinding inAppUpdateBinding = InAppUpdateBinding.inflate(inflater, parent, false);

            inAppUpdateBinding.getRoot();

            viewHolder = new AppUpdateViewHolder(inAppUpdateBinding, sliderListener);
            // The banner starts hidden through showOrHideRootView(false).
            bannerHolder = (AppUpdateViewHolder) viewHolder;
            ((AppUpdateViewHolder) viewHolder).showOrHideRootView(false);
            return viewHolder;

        } else if (viewType == getItemCount() - 1 && hasCarousel) {

            ReadingStatsBinding readingStatsBinding = ReadingStatsBinding.inflate(inflater, parent, false);

            // The activity is cast to AppMainActivity here, so this adapter must be hosted by one
            // when hasCarousel is set.
            viewHolder = new ReadingStatsViewHolder(readingStatsBinding , ( AppMainActivity ) activity);
            footerHolder = (ReadingStatsViewHolder) viewHolder;
            return viewHolder;
        }

        // Applies the same mapping as onBindViewHolder, so the created holder matches the content
        // item it will later bind.
        int position;
        if (hasCarousel && viewType == 1) {
            position = 0;
        } else if (hasCarousel) {
            position = viewType - 2;
        } else {
            position = viewType;
        }

        // A missing index, a non-object entry or a non-string field throws into the catch below,
        // which returns a hidden placeholder.
        try {
            JsonElement typeElement = homeContent.get(position).getAsJsonObject().get("type");

            // A section needs both a non-null "type" and a non-null "layout"; if either is
            // missing, the row is hidden.
            if(typeElement!=null && !typeElement.isJsonNull()){

                String typeString = typeElement.getAsString();

                JsonElement layoutElement = homeContent.get(position).getAsJsonObject().get("layout");

                if(layoutElement!=null && !layoutElement.isJsonNull()) {

                    String layoutString = layoutElement.getAsString();

                    // Known type and layout pairs get a real holder. Unknown layouts within a
                    // known type, and unknown types, get a hidden HideableViewHolder and a log
                    // line.
                    switch (typeString) {
                        case "book-list":

                            switch (layoutString) {
                                case "book_horizontal_xl":
                                    View v4 = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                                    viewHolder = new HorizontalBookSectionHolder(activity, v4, sliderListener, sharedViewPool);
                                    break;

                                case "book_horizontal_sm":
                                // "book_horizontal_sm" and "book_featured" share the grid layout
                                // and holder.
                                case "book_featured":
                                    View v0 = inflater.inflate(R.layout.list_item_of_grid_rv_in_home, parent, false);
                                    viewHolder = new HomeSectionViewHolder2(activity, v0, sliderListener, sharedViewPool);
                                    break;

                                default :
                                    View view = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                                    viewHolder = new HideableViewHolder(view);
                                    view.setVisibility(View.GONE);
                                    Logger.e("unknown layout for book-list in home.");

                                    break;
                            }

                            break;

                        case "image-list":

                            switch (layoutString) {
                                case "book_horizontal_xl":

                                    // Unlike the other section holders, this one gets no activity,
                                    // listener or shared pool.
                                    viewHolder = new HomeSectionViewHolder(inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false));

                                    break;
                                default: 
                                    View view = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                                    viewHolder = new HideableViewHolder(view);
                                    view.setVisibility(View.GONE);
                                    Logger.e("unknown layout for event in home.");

                                    break;
                            }
                            break;

                        // Category, publisher and author lists share one holder and accept any of
                        // the three "_horizontal_sm" layouts, whichever list type they belong to.
                        case "category-list":
                        case "publisher-list":
                        case "author-list":

                            switch (layoutString) {
                                case "author_horizontal_sm":
                                case "publisher_horizontal_sm":
                                case "category_horizontal_sm":

                                    viewHolder = new HorizontalListViewHolder(activity, inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false),
                                            sliderListener, sharedViewPool);

                                    break;

                                default : 
                                    View view = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                                    viewHolder = new HideableViewHolder(view);
                                    view.setVisibility(View.GONE);
                                    Logger.e("unknown layout for author in home.");

                                    break;
                            }
                            break;

                        case "book":

                            switch (layoutString) {

                                case "book_spotlight":

                                    View v2 = inflater.inflate(R.layout.item_each_shop_with_bluish_tint, parent, false);
                                    // The cast needs the spotlight layout's root view to be a
                                    // ConstraintLayout.
                                    viewHolder = new SpotlightBookViewHolder(( ConstraintLayout ) v2, sliderListener);

                                    break;

                                default : 
                                    View view = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                                    viewHolder = new HideableViewHolder(view);
                                    view.setVisibility(View.GONE);
                                    Logger.e("unknown layout for spot light book in home.");

                                    break;
                            }
                            break;
                                
                        // Collection lists ignore the layout string; any non-null value is
                        // accepted.
                        case "collection-list":

                                    View v3 = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                                    viewHolder = new HomeCollectionViewHolder(activity, v3, sliderListener, sharedViewPool);

                            break;
                            
                        default:

                            View view = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                            viewHolder = new HideableViewHolder(view);
                            view.setVisibility(View.GONE);

                            Logger.e("unknown view type for home.");

                            break;
                    }
                }else {

                    View view = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                    viewHolder = new HideableViewHolder(view);
                    view.setVisibility(View.GONE);

                    Logger.e("Home content json field view layout is not ok for item position : " + position);
                }
            }else {

                View view = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
                viewHolder = new HideableViewHolder(view);
                view.setVisibility(View.GONE);

                Logger.e("Home content json field view type is not ok for item position : " + position);
            }

        } catch (Exception e) {

            View view = inflater.inflate(R.layout.list_item_of_rv_in_home_fragment, parent, false);
            viewHolder = new HideableViewHolder(view);
            view.setVisibility(View.GONE);

            Logger.e( " unknown reason inside home outer view holder.");
        }

        return viewHolder;
    }

    /**
     * One view type per position lets onCreateViewHolder recover the content index. The cost is
     * that no holder is reused across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * For loading the home content i.e json data
     */
    public void setHomeContentJsonData(JsonArray jsonArrayData, boolean hasCarousel){
        // hasCarousel changes both the row count and the position mapping, so a full refresh is
        // needed here rather than an item-level one.
        this.homeContent = jsonArrayData;
        this.hasCarousel = hasCarousel;
        notifyDataSetChanged();
    }


    /**
     * Serialises the whole list with Gson just for the log line. A full refresh rebinds the
     * carousel along with every other row.
     */
    public void submitSlidersData(ArrayList<Slider> sliders){
        Logger.i("sliders: %s", new Gson().toJson(sliders));
        this.sliders = sliders;
        notifyDataSetChanged();
    }

}
