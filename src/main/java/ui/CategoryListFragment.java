/*
 * Shows a scrolling list of book categories, with a shimmer placeholder list until real data is
 * ready. onCreateView builds both lists and then takes one of two paths. If categories are already
 * cached in an activity-scoped ReaderViewModel, it copies them and derives the next page number
 * from their count. Otherwise it starts FeaturedCategoryTask and observes the current page.
 * setCategories takes a loaded list, fills the adapter, hides the shimmer, toggles the empty-state
 * layout and passes the list back to the ViewModel. Tapping a card builds a language-dependent
 * title and a category search URL, then pushes a MoreBooksFragment on top.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.account.ui.RoundCornersImageView;
import com.normeno.app.epub.util.AppUtils;
import com.squareup.picasso.Picasso;

import app.adapters.GridSpacingDecoration;
import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import bitmap.NumberLocalizer;
import app.common.AppConstants;
import app.dialog.BookUtils;
import helpers.TextHelper;
import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

/**
 * The fragment is the single click listener for the failure frame, the retry button and the reload
 * text; onClick tells them apart by view id.
 */
public class CategoryListFragment extends Fragment
    implements
        View.OnClickListener

{

    /**
     * Set in onCreateView by casting the root view's context to AppMainActivity, so this fragment
     * only works when inflated inside that activity.
     */
    public FragmentActivity activity;
    public static final int DEFAULT_INT = 0;
    public View rootView;
    public View flForResponseFailed;
    public View layoutForResponseFailed;
    public TextView btnRetry;

    public TextView tvReloadOfReelGroup;
    public CategoryAdapter categoryAdapter;
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView shimmerRecyclerView;
    /**
     * Obtained with the activity as owner, so its cached category list outlives this fragment's
     * view and is found again the next time the view is created.
     */
    public ReaderViewModel categoryViewModel;
    /**
     * Starts empty and is replaced, not mutated, by the copy in onCreateView and by setCategories;
     * the adapter holds the same reference.
     */
    public List<EachCategoryInfoFromApi> categories = new ArrayList<>();
    public boolean categoriesLoaded = false;
    public View noCategoryLayout;
    /**
     * Set only by newInstance and used only as the "source" parameter of the screen-view analytics
     * event.
     */
    public String source = "";

    /**
     * Page number passed to getFeaturedCategory; starts at 1 and is recomputed from the cached
     * item count when a cache exists.
     */
    public int currentPage = 1;
    /**
     * While true, loadCategories returns without requesting anything.
     */
    public boolean isLoading = false;
    public ProgressBar loading_status_bar_for_pagination;

    public RecyclerView rvCategory;
    public SwipeRefreshLayout swipeRefresh;

    public CategoryListFragment() {}

    public static CategoryListFragment newInstance(String source) {

        CategoryListFragment categoryListFragment = new CategoryListFragment();

        categoryListFragment.source = source;
        return categoryListFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.category_list_fragment, container, false);

        activity = (AppMainActivity) rootView.getContext();

        shimmerLayout = rootView.findViewById(R.id.shimmerView);

        shimmerLayout.startShimmer();

        shimmerRecyclerView = shimmerLayout.findViewById(R.id.rvCategoryShimmer);

        shimmerRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));

        // The placeholder objects are never read; ShimmerCategoryAdapter uses only their count and
        // each row's position.
        List<Object> dummyList = new ArrayList<>();

        int count = getResources().getInteger(R.integer.number_of_total_categories_for_shimmer);

        for (int i = 0; i < count; i++) {
            Object object = new Object();
            dummyList.add(object);
        }

        ShimmerCategoryAdapter btsa = new ShimmerCategoryAdapter(activity, dummyList);

        shimmerRecyclerView.setAdapter(btsa);

        int spanCount = 1; // single column

        int horizontalSpacing = (int) getResources()
            .getDimension(R.dimen.app_left_right_padding);

        boolean includeEdge = true;

        // Single-column spacing for the placeholder rows, with the horizontal gap taken from the
        // app's left/right padding dimension.
        shimmerRecyclerView.addItemDecoration(
            new GridSpacingDecoration(spanCount, horizontalSpacing, includeEdge)
        );

        // Scoped to the activity rather than the fragment, so every CategoryListFragment in that
        // activity shares one ReaderViewModel and its cached list.
        categoryViewModel =
            ViewModelProviders
                .of(
                    activity,
                    new RewardHistoryViewModelFactory(activity.getApplication())
                )
                .get(ReaderViewModel.class);

        flForResponseFailed = rootView.findViewById(R.id.flForResponseFailed);

        layoutForResponseFailed = flForResponseFailed.findViewById(R.id.layoutForResponseFailed);

        btnRetry = layoutForResponseFailed.findViewById(R.id.btnRetry);

        // Registering a click listener makes the failure frame clickable. onClick does nothing for
        // its id, so the frame only swallows taps that would otherwise reach views beneath it.
        flForResponseFailed.setOnClickListener(this);
        btnRetry.setOnClickListener(this);

        rvCategory = rootView.findViewById(R.id.rvCategory);

        getResources().getInteger(R.integer.number_of_category_per_row);

        rvCategory.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with the current, usually empty, list. It is later given new data
        // through setData.
        categoryAdapter = new CategoryAdapter(categories, rvCategory, activity);

        rvCategory.setAdapter(categoryAdapter);

        // Fires when the last row is bound; see onBindViewHolder.
        categoryAdapter.setOnBottomReachedListener(new FeaturedRefreshListener(this, 1));

        tvReloadOfReelGroup = rootView.findViewById(R.id.tvReload);
        tvReloadOfReelGroup.setOnClickListener(this);

        loading_status_bar_for_pagination =
            rootView.findViewById(R.id.loading_status_bar_for_pagination);

        View rootOfNoContentView = rootView.findViewById(R.id.noCategoryAvailableLayout);

        noCategoryLayout = rootOfNoContentView;

        TextView tvNoContentAvailable = (TextView) rootOfNoContentView
            .findViewById(R.id.tvNoContentAvailableText);

        tvNoContentAvailable.setText(getResources().getString(R.string.no_category));

        // A non-null list means an earlier view of this screen in the same activity already loaded
        // categories, so no request is made.
        List<EachCategoryInfoFromApi> list = categoryViewModel.getListOfCategoryFeatured();

        boolean dataRetrieved = false;

        if (list != null) {
            dataRetrieved = true;

            categories = AppUtils.copyListOfCategory(list);

            int totalSize = categories.size();

            // next page to request, counted from the cached items in pages of ten
            if (totalSize % 10 == 0) {
                // With 20 cached items this gives 20 / 10 + 1 = 3.
                currentPage = totalSize / 10 + 1;
            } else {
                // With 25 cached items this gives 25 / 10 + 2 = 4.
                currentPage = totalSize / 10 + 2;
            }

            categoryAdapter.setData(categories);

            showCategoryList();
        }

        if (!dataRetrieved) {
            // AsyncTask.execute(Runnable) runs the task on AsyncTask's shared serial executor, off
            // the main thread.
            AsyncTask.execute(new FeaturedCategoryTask(this, 0));

            // Observes page currentPage, which is still 1 on this path because no cache was found.
            observeFeaturedCategories();
        }

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);

        swipeRefresh.setColorSchemeResources(R.color.blue_700);

        // The same listener class is used for bottom-reached pagination, but with 0 instead of 1
        // as its second argument.
        swipeRefresh.setOnRefreshListener(new FeaturedRefreshListener(this, 0));

        // getContext can be null if the fragment is detached, so the analytics call is skipped in
        // that case.
        if (getContext() != null) {
            AnalyticsManager
                .getInstance(getContext())
                .sendEvent("home_screen_category_view_screen", "source", source);
        }

        return rootView;
    }

    /**
     * Each call adds a new observer bound to the view lifecycle. It must run while the view
     * exists, and the observer is removed when the view is destroyed.
     */
    public final void observeFeaturedCategories() {
        categoryViewModel
            .getFeaturedCategory(currentPage, null)
            .observe(getViewLifecycleOwner(), new CategoryListObserver(this, 1));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Retry hides the failure frame, shows the shimmer again and re-observes the same
        // currentPage rather than advancing it.
        if (id == btnRetry.getId()) {
            if (flForResponseFailed.getVisibility() == View.VISIBLE) {
                flForResponseFailed.setVisibility(View.GONE);
            }

            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            observeFeaturedCategories();
        } else if (id == tvReloadOfReelGroup.getId()) {
            // Reload hides itself and requests the next page through loadCategories, which
            // respects the isLoading guard.
            tvReloadOfReelGroup.setVisibility(View.GONE);

            loadCategories();
        }
    }

    /**
     * Keeps the given list itself, without copying, so the adapter, this fragment and the
     * ViewModel all share one reference. A null or empty list still hides the shimmer and shows
     * the "no category" layout instead.
     */
    public final void setCategories(List<EachCategoryInfoFromApi> list) {
        categoriesLoaded = true;

        categories = list;

        categoryAdapter.setData(categories);

        showCategoryList();

        if (categories == null || categories.size() == 0) {
            noCategoryLayout.setVisibility(View.VISIBLE);
        } else {
            if (noCategoryLayout.getVisibility() == View.VISIBLE) {
                noCategoryLayout.setVisibility(View.GONE);
            }
        }

        categoryViewModel.insertDataOnGroupDetailsTable(list);
    }

    /**
     * Stops the shimmer animation before hiding it, so the animation does not keep running on a
     * hidden view.
     */
    public final void showCategoryList() {
        shimmerLayout.stopShimmer();

        shimmerLayout.setVisibility(View.GONE);

        rvCategory.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the pagination progress bar and observes currentPage with a second-argument value of
     * 0, unlike the 1 used by observeFeaturedCategories.
     */
    public final void loadCategories() {
        if (isLoading) {
            return;
        }

        this.loading_status_bar_for_pagination.setVisibility(View.VISIBLE);

        categoryViewModel
            .getFeaturedCategory(currentPage, null)
            .observe(getViewLifecycleOwner(), new CategoryListObserver(this, 0));

    }

    /**
     * Also the click listener for every category card, so one instance resolves the position of
     * whichever card was tapped.
     */
    public static class CategoryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

        public BottomReachedListener bottomReachedListener;

        public RecyclerView recyclerView;
        /**
         * Holds the activity weakly so the adapter does not keep it alive; it is dereferenced in
         * onClick.
         */
        public WeakReference<FragmentActivity> activityRef;

        public LayoutInflater inflater;
        /**
         * insertCategoryOnScrolled appends to this list in place, so whatever list setData or the
         * constructor supplies must support addAll.
         */
        public List<EachCategoryInfoFromApi> categories;

        public CategoryAdapter(
            List<EachCategoryInfoFromApi> list,
            RecyclerView recyclerView,
            FragmentActivity activity
        ) {
            this.inflater = LayoutInflater.from(activity);
            this.categories = list;
            this.recyclerView = recyclerView;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_each_category_card, parent, false);

            // The position is not captured here; onClick looks it up from the view, so recycled
            // views still report the item they currently show.
            view.setOnClickListener(this);

            return new CategoryViewHolder(view);
        }

        public void setData(List<EachCategoryInfoFromApi> list) {
            categories = list;
            // Rebinds every row; used for full replacements, unlike insertCategoryOnScrolled.
            notifyDataSetChanged();
        }

        public void insertCategoryOnScrolled(List<EachCategoryInfoFromApi> list) {
            int oldSize = categories.size();
            this.categories.addAll(list);
            // Notifies only the new range. With 20 existing items and 10 appended, this reports 10
            // insertions starting at position 20.
            notifyItemRangeInserted(oldSize, list.size());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The inflater was created from the activity passed to the constructor, so its context
            // is that activity and must be an AppMainActivity.
            int lan = ((AppMainActivity) inflater.getContext())
                .getAppLanguage();

            ((CategoryViewHolder) holder).customBind(categories.get(position), lan);

            // With 30 items, binding position 29 calls the listener. This happens again each time
            // the last row is rebound, such as after scrolling away and back.
            if (position == categories.size() - 1 && bottomReachedListener != null) {
                bottomReachedListener.onBottomReached(position);
            }
        }

        @Override
        public int getItemCount() {
            // Null-safe, because setData may be given null by setCategories.
            return (categories != null ? categories.size() : 0);
        }

        public void setOnBottomReachedListener(BottomReachedListener bottomReachedListener) {
            this.bottomReachedListener = bottomReachedListener;
        }

        @Override
        public void onClick(View v) {
            int lan = ((AppMainActivity) activityRef.get())
                .getAppLanguage();

            int pos = recyclerView.getChildLayoutPosition(v);

            String toolbarTitle;

            // Overwrites the shared AppConstants.searchQuery with a description of the tap. The
            // first concatenated part uses the category object's toString, not its id.
            AppConstants.searchQuery = "category id : " +
                categories.get(pos) +
                ", position : " +
                pos +
                ", " +
                categories.get(pos).getName() +
                " clicked";
            // This default title is kept only when neither language branch below applies, or when
            // the preferred name for that language is null.
            toolbarTitle = TextHelper.startBuilder(AppConstants.searchQuery, new Object[0], "Books of ")
                .append(categories.get(pos).getName())
                .toString();

            // secondLevel uses the prefix followed by the English name; firstLevel uses the
            // Bengali name followed by the Bengali app title.
            if (lan == AppConstants.secondLevel) {
                if (categories.get(pos).getName() != null) {
                    toolbarTitle =
                        AppConstants.booksOfPrefix + " " + categories.get(pos).getName();
                }
            } else if (lan == AppConstants.firstLevel) {
                if (categories.get(pos).getName_bn() != null) {
                    toolbarTitle =
                        categories.get(pos).getName_bn() + " " + AppConstants.appTitleBn;
                }
            }

            // The base URL comes from the "boitoi.api.url" system property, with a built-in
            // default when it is unset. The category id is appended as filter_id.
            String url = System.getProperty("boitoi.api.url", "https://api.store.example/") + "search/v1/books/?filter_type=category&filter_id=" +
                categories.get(pos).getId();

            AnalyticsManager
                .getInstance(v.getContext())
                .sendEvent(
                    "action_open_category",
                    EventJsonBuilder.getOpenCategoryJSONObject(
                        "categories",
                        categories.get(pos).getId(),
                        categories.get(pos).getName(),
                        categories.get(pos).getBooks()
                    )
                );


            MoreBooksFragment moreBooksFragment = MoreBooksFragment.newInstance(
                "categories",
                toolbarTitle,
                url,
                true,
                true,
                categories.get(pos)
            );

            // Added, not replaced, and put on the back stack, so pressing back removes
            // MoreBooksFragment and shows this list again unchanged.
            activityRef.get()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, moreBooksFragment)
                .addToBackStack(null)
                .commit();
        }

        public static class CategoryViewHolder extends RecyclerView.ViewHolder {

            public View itemView;
            public TextView nameText;
            public TextView bookCountText;
            public RoundCornersImageView coverImage;

            public CategoryViewHolder(View itemView) {
                super(itemView);

                this.itemView = itemView;

                nameText = itemView.findViewById(R.id.tvCategoryName);
                bookCountText = itemView.findViewById(R.id.tvCategoryBookCount);
                coverImage = itemView.findViewById(R.id.viewInCategoryCard);
            }

            /**
             * Name fallback: secondLevel prefers getName and then getName_bn; firstLevel prefers
             * getName_bn and then getName. If both are null, it logs an error, stores the message
             * in searchQuery and shows an empty name. Any other lan value leaves the name text as
             * it is.
             */
            public void customBind(EachCategoryInfoFromApi categoryInfoFromApi, int lan) {
                if (categoryInfoFromApi != null) {
                    if (lan == AppConstants.secondLevel) {
                        if (categoryInfoFromApi.getName() != null) {
                            nameText.setText(categoryInfoFromApi.getName());
                        } else {
                            if (categoryInfoFromApi.getName_bn() != null) {
                                nameText.setText(categoryInfoFromApi.getName_bn());
                            } else {
                                String msg =
                                    "catgory name or name bn is null in store category fragment";

                                AppConstants.searchQuery = msg;

                                Logger.e(msg);

                                nameText.setText("");
                            }
                        }
                    } else if (lan == AppConstants.firstLevel) {
                        if (categoryInfoFromApi.getName_bn() != null) {
                            nameText.setText(categoryInfoFromApi.getName_bn());
                        } else {
                            if (categoryInfoFromApi.getName() != null) {
                                nameText.setText(categoryInfoFromApi.getName());
                            } else {
                                String msg =
                                    "catgory name or name bn is null in store category fragment";

                                AppConstants.searchQuery = msg;

                                Logger.e(msg);

                                nameText.setText("");
                            }
                        }
                    }


                    // The count is localized through NumberLocalizer; a count of zero or less
                    // hides the count view.
                    if (categoryInfoFromApi.getBooks() > 0) {
                        bookCountText.setText(
                            NumberLocalizer.getNumberByLanguage(itemView.getContext(), String.valueOf(categoryInfoFromApi.getBooks()))
                        );
                    } else {
                        bookCountText.setVisibility(View.GONE);
                    }

                    // With an image path, Picasso loads its small variant and shows a fixed
                    // placeholder meanwhile. Without one, a random card drawable is used, and only
                    // if it is non-null.
                    if (categoryInfoFromApi.getImage() != null && !TextUtils.isEmpty(
                        categoryInfoFromApi.getImage()
                    )) {
                        Picasso
                            .get()
                            .load(BookUtils.getImageUrlSmall(categoryInfoFromApi.getImage()))
                            .placeholder(R.drawable.category_card_image1)
                            .into(coverImage);
                    } else {
                        Drawable imageRes = BookUtils.getARandomDrawableForCategoryCard(
                            this.itemView.getContext()
                        );
                        if (imageRes != null) {
                            coverImage.setImageDrawable(imageRes);
                        }
                    }
                } else {
                    String msg = "category object is null in category list";

                    AppConstants.searchQuery = msg;

                    Logger.e(msg);
                }

                // Moves both text views to the end of their parent's drawing order so they are
                // drawn over the cover image.
                nameText.bringToFront();
                bookCountText.bringToFront();
            }
        }
    }

    /**
     * Draws placeholder cards while the shimmer is visible; the items only set the row count.
     */
    public static class ShimmerCategoryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Object> items;
        public LayoutInflater inflater;

        public ShimmerCategoryAdapter(Context context, List<Object> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(
                R.layout.shimmer_view_for_each_category_card,
                parent,
                false
            );

            return new ShimmerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;

            // Alternates the name-bar width so the placeholder looks like varied text: even
            // positions are 220dp wide and odd positions 150dp.
            if (position % 2 == 0) {
                shimmerViewHolder.cardNameView.getLayoutParams().width = (int) AppUtils.convertDpToPixel(
                    220,
                    shimmerViewHolder.itemView.getContext()
                );
            } else {
                shimmerViewHolder.cardNameView.getLayoutParams().width = (int) AppUtils.convertDpToPixel(
                    150,
                    shimmerViewHolder.itemView.getContext()
                );
            }
        }

        @Override
        public int getItemCount() {
            int s = 0;

            if (items != null) {
                s = items.size();
            }

            return s;
        }

        public static class ShimmerViewHolder extends RecyclerView.ViewHolder {

            public static final int VIEW_TYPE = 0;
            public View itemView;

            public View cardNameView;

            public ShimmerViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;

                cardNameView = itemView.findViewById(R.id.vCategoryName);
            }
        }
    }
}
