/*
 * Shows a grid of the authors or publishers the user follows, selected by the "type" argument, and
 * loads it page by page from ReaderViewModel. onCreateView builds a shimmer placeholder grid and
 * the real grid with the same column count and spacing. It then wires the error and no-item views
 * and requests the first page, and observers created with mode 0 or 1 receive each page. The
 * adapter asks for more through its bottom-reached listener when the last item is bound. Tapping
 * an item sends an analytics event and opens ProfileGeneralFragment on the activity's back stack.
 * The page counter, views and adapter are public fields that PagedListObserver reads and updates.
 */
package ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.normeno.app.epub.model.api.EachFollowingItem;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.ProfileType;
import com.normeno.app.epub.util.AppUtils;
import com.squareup.picasso.Picasso;

import app.adapters.GridSpacingDecoration;
import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.common.AppConstants;
import app.dialog.BookUtils;
import logging.Logger;
import androidx.appcompat.content.res.AppCompatResources;
import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

public class FollowingFragment2 extends Fragment implements View.OnClickListener {
    public View rootView;
    public AppMainActivity activity;
    public RecyclerView shimmerList, followingList;
    public ShimmerFrameLayout shimmerLayout;
    public View errorLayout, errorContentLayout, noItemLayout;
    public TextView retryButton, errorTitle, errorMessage, noItemText;
    /**
     * Expected to be "author" or "publisher", which set the no-item text and what a tap opens; any
     * other value leaves both untouched.
     */
    public String profileType;
    /**
     * Handed to the adapter as the same list object, so until setData swaps in another list, the
     * adapter's appends also grow this one.
     */
    public List<EachFollowingItem> items = new ArrayList<>();
    public FollowingAdapter followingAdapter;
    public ReaderViewModel viewModel;
    /**
     * Page number sent with each request. It starts at 1 and nothing in this class advances it;
     * PagedListObserver increments it after each non-null page.
     */
    public int page = 1;
    public static final int DEFAULT_INDEX = 0;
    public ProgressBar paginationProgress;
    // Set by PagedListObserver when a page of fewer than 10 items arrives.
    public boolean isLastPage;
    
    /**
     * Placeholder adapter: its items only set how many shimmer cells appear, and binding leaves
     * each inflated cell unchanged.
     */
    public static class ShimmerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater layoutInflater;
        public List<Object> items;

        public static class ShimmerViewHolder extends RecyclerView.ViewHolder {

            public ShimmerViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public ShimmerAdapter(Context context, List<Object> items) {
            layoutInflater = LayoutInflater.from(context);
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShimmerViewHolder(layoutInflater.inflate(R.layout.each_author_for_shimmer_for_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            //nothing
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

    }
    // [End ShimmerAdapter]

    public static FollowingFragment2 getInstance(String profileType) {
        // The type is stored under "type" and read back in onCreateView, and fragment arguments
        // are kept when the fragment is recreated.
        FollowingFragment2 followingFragment = new FollowingFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("type", profileType);
        followingFragment.setArguments(bundle);
        return followingFragment;
    }

    // [Start FollowingAdapter]
    public class FollowingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public LayoutInflater layoutInflater;
        public List<EachFollowingItem> items;
        /**
         * Set through setOnBottomReachedListener; while it is null, reaching the last row triggers
         * nothing.
         */
        public OnBottomReachedListener bottomReachedListener;
        public String profileType;

        public FollowingAdapter(@NonNull Context context, List<EachFollowingItem> items, String profileType) {
            layoutInflater = LayoutInflater.from(context);
            this.items = items;
            this.profileType = profileType;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.layout_each_author_in_authors_grid, parent, false);
            view.setOnClickListener(this);
            return new FollowingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The inflater's context must be an AppMainActivity, which holds because the fragment
            // passes getActivity(); the language decides which name customBind tries first.
            int language = ((AppMainActivity)layoutInflater.getContext()).getAppLanguage();
            ((FollowingViewHolder) holder).customBind(items.get(position), language);

            // Binding the last row asks for more. With 20 items, binding position 19 calls
            // onBottomReached(19). It fires again whenever that row is rebound, for example after
            // scrolling away and back.
            if (position == items.size() - 1 && bottomReachedListener != null) {
                bottomReachedListener.onBottomReached(position);
            }
        }

        @Override
        public void onClick(View view) {
            String title = (String)"";
            // The view's layout position in followingList is used as an index into this adapter's
            // list.
            int position = followingList.getChildLayoutPosition(view);
            EachFollowingItem eachFollowingItem = items.get(position);
            int authorId = eachFollowingItem.getId();
            int language = ((AppMainActivity)layoutInflater.getContext()).getAppLanguage();
            // Unlike customBind, there is no fallback to the other name: an unmatched language or
            // a null name gives an empty title.
            if(language == AppConstants.secondLevel){
                title = eachFollowingItem.getName();
            }else if(language == AppConstants.firstLevel){
                title = eachFollowingItem.getName_bn();
            }
            if(title==null){
                title = (String)"";
            }
            FragmentManager fragmentManager = ((AppMainActivity)layoutInflater.getContext()).getSupportFragmentManager();
            // Both branches put the id under "author_id"; they differ only in profile type,
            // analytics event, flow name and fragment tag.
            if(profileType.equals("author")){
                Bundle bundle = new Bundle();
                String profileTypeString = ProfileType.AUTHOR_PROFILE.toString();
                bundle.putInt("author_id", authorId);
                bundle.putString("profile_type", profileTypeString);
                bundle.putString("profile_title", title);
                String open_flow_name = "following_authors_view_screen";
                AnalyticsManager.getInstance(view.getContext()).sendEvent("action_open_author",
                        EventJsonBuilder.getOpenAuthorOrPublisherJSONObject(open_flow_name, authorId, title, Integer.valueOf(eachFollowingItem.getBooks())));
                Fragment fragment = new ProfileGeneralFragment();
                fragment.setArguments(bundle);
                // add keeps the current screen underneath instead of replacing it, and
                // addToBackStack lets a back press remove the profile; the commit notifies
                // back-stack listeners.
                fragmentManager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, fragment, "author_profile").addToBackStack(null).commit();
            }else if(profileType.equals("publisher")){
                Bundle bundle = new Bundle();
                String profileTypeString = ProfileType.PUBLISHERS_PROFILE.toString();
                bundle.putInt("author_id", authorId);
                bundle.putString("profile_type", profileTypeString);
                bundle.putString("profile_title", title);
                String open_flow_name = "following_publishers_view_screen";
                AnalyticsManager.getInstance(view.getContext()).sendEvent("action_open_publisher",
                        EventJsonBuilder.getOpenAuthorOrPublisherJSONObject(open_flow_name, authorId, title, Integer.valueOf(eachFollowingItem.getBooks())));
                Fragment fragment = new ProfileGeneralFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, fragment, "publisher_profile").addToBackStack(null).commit();
            }

        }

        /**
         * Caches the three views of one grid cell so that binding needs no further lookups.
         */
        public class FollowingViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public ShapeableImageView authorImage;
            public TextView authorName, bookCount;

            public FollowingViewHolder(View view) {
                super(view);
                itemView = view;
                authorImage = view.findViewById(R.id.ivAuthorImage);
                authorName = itemView.findViewById(R.id.tvAuthorName);
                bookCount = itemView.findViewById(R.id.tvBookCount);
            }

            /**
             * Fills one cell. Each empty or zero field also writes a message into the static
             * AppConstants.searchQuery and logs it, so searchQuery holds the last such message
             * from any cell.
             */
            public void customBind(EachFollowingItem eachFollowingItem, int language) {
                // TextUtils.isEmpty covers both a null and an empty image value.
                if (!TextUtils.isEmpty(eachFollowingItem.getImage())) {
                    String imageUrl = BookUtils.getImageUrl(eachFollowingItem.getImage());
                    Picasso.get()
                            .load(imageUrl)
                            .fit()
                            .placeholder(R.drawable.place_holder_author)
                            .into(authorImage);
                } else {
                    // Reads the context from the fragment's rootView, which is set once
                    // onCreateView has run.
                    authorImage.setImageDrawable(AppCompatResources.getDrawable(rootView.getContext(), R.drawable.place_holder_author));
                    AppConstants.searchQuery = " image url in following grid is null";
                    Logger.w(" image url in following grid is null");
                }

                // The language's preferred name is tried first, then the other one. Example: under
                // firstLevel, with getName_bn() null and getName() set, the cell shows getName().
                if (language == AppConstants.secondLevel) {
                    if (eachFollowingItem.getName() != null) {
                        authorName.setText(eachFollowingItem.getName());
                    } else if (eachFollowingItem.getName_bn() != null) {
                        authorName.setText(eachFollowingItem.getName_bn());
                    } else {
                        authorName.setText("");
                        AppConstants.searchQuery = " name is null in following item";
                        Logger.e(" name is null in following item");
                    }
                } else if (language == AppConstants.firstLevel) {
                    if (eachFollowingItem.getName_bn() != null) {
                        authorName.setText(eachFollowingItem.getName_bn());
                    } else if (eachFollowingItem.getName() != null) {
                        authorName.setText(eachFollowingItem.getName());
                    } else {
                        authorName.setText("");
                        AppConstants.searchQuery = " name is null in following item";
                        Logger.e(" name is null in following item");
                    }
                }
                // The count goes through the book_count format string. When the count is zero or
                // less, INVISIBLE keeps the view's space in the cell layout.
                if (eachFollowingItem.getBooks() > 0) {
                    Resources res = itemView.getResources();
                    bookCount.setText(res.getString(R.string.book_count, eachFollowingItem.getBooks()));
                    bookCount.setVisibility(View.VISIBLE);
                } else {
                    AppConstants.searchQuery = "'books count' is zero";
                    Logger.w("'books count' is zero");
                    bookCount.setVisibility(View.INVISIBLE);
                }
                // The follower count is never shown; a value of zero or less is only logged.
                if (eachFollowingItem.getFollower() <= 0) {
                    AppConstants.searchQuery = "'follower count' is zero";
                    Logger.w("'follower count' is zero");
                }

            }
        }

        /**
         * Takes the given list object itself and redraws every cell.
         */
        public void setData(List<EachFollowingItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Appends to the current list in place, so that list must be mutable. Example: 10 rows
         * plus a page of 10 notifies an insert of 10 rows at position 10 and leaves the first 10
         * cells untouched.
         */
        public void insertOnScrolled(List<EachFollowingItem> items){
            int previousItemCount = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(previousItemCount, items.size());
        }

        public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
            this.bottomReachedListener = onBottomReachedListener;
        }
    }
    // [End FollowingAdapter]

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_following_list, container, false);
        // The cast requires the host to be an AppMainActivity, which the adapter also depends on.
        activity = (AppMainActivity) getActivity();
        
        if (getArguments() != null) {
            profileType = getArguments().getString("type");
        }

        shimmerLayout = rootView.findViewById(R.id.shimmerView);
        // The shimmer keeps running until a first page arrives; PagedListObserver's first-page
        // path hides this layout.
        shimmerLayout.startShimmer();

        shimmerList = shimmerLayout.findViewById(R.id.rvFollowerListShimmer);
        // Both grids read the same column count resource, so the placeholders line up with the
        // real cells.
        int numCol = getResources().getInteger(R.integer.number_of_books_per_row);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, numCol);
        shimmerList.setLayoutManager(gridLayoutManager);

        List<Object> demoBooks = new ArrayList<>();
        int totalBooksDemo = getResources().getInteger(R.integer.number_of_total_books_for_shimmer);
        // Plain Objects are enough because ShimmerAdapter only counts them.
        for (int i = 0; i < totalBooksDemo; i++) {
            demoBooks.add(new Object());
        }

        ShimmerAdapter shimmerAdapter = new ShimmerAdapter(rootView.getContext(), demoBooks);
        shimmerList.setAdapter(shimmerAdapter);

        // getDimension returns pixels as a float; the cast drops the fraction.
        int horizontalSpacing = (int) getResources().getDimension(R.dimen.app_left_right_padding);
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(numCol, horizontalSpacing, true);
        shimmerList.addItemDecoration(gridSpacingDecoration);

        // Scoped to the activity, so the view model outlives this fragment's view and is shared
        // with any fragment that requests ReaderViewModel from the same activity.
        viewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);

        
        followingList = rootView.findViewById(R.id.rvFollowerList);
        int numCol2 = getResources().getInteger(R.integer.number_of_books_per_row);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, numCol2);
        followingList.setLayoutManager(gridLayoutManager2);
        // Built with the fragment's items list and the profile type; the adapter keeps the type it
        // is given here.
        followingAdapter = new FollowingAdapter(getActivity(), items, profileType);
        followingList.setAdapter(followingAdapter);

        int horizontalSpacing2 = (int) getResources().getDimension(R.dimen.app_left_right_padding);
        GridSpacingDecoration gridSpacingDecoration2 = new GridSpacingDecoration(numCol2, horizontalSpacing2, true);
        followingList.addItemDecoration(gridSpacingDecoration2);

        // DispatchingListener receives this fragment; the adapter calls it when the last row is
        // bound.
        followingAdapter.setOnBottomReachedListener((new DispatchingListener(this)));

        
        errorLayout = rootView.findViewById(R.id.flForResponseFailed);
        errorContentLayout = errorLayout.findViewById(R.id.layoutForResponseFailed);
        retryButton = (TextView) errorContentLayout.findViewById(R.id.btnRetry);
        errorTitle = (TextView) errorContentLayout.findViewById(R.id.tvError);
        errorMessage = (TextView) errorContentLayout.findViewById(R.id.tvErrorMessage);
        // Both views route to onClick, but onClick acts only on the retry button's id.
        errorLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        
        paginationProgress = (ProgressBar) rootView.findViewById(R.id.loading_status_bar_for_pagination);
        noItemLayout = rootView.findViewById(R.id.noItemAvailableLayout);
        noItemText = noItemLayout.findViewById(R.id.tvNoContentAvailableText);
        // Any type other than these two keeps the layout's default text.
        if (profileType.equals("publisher")) {
            noItemText.setText(getResources().getString(R.string.no_publisher));
        } else if (profileType.equals("author")) {
            noItemText.setText(getResources().getString(R.string.no_author));
        }
        // Runs last because the observers touch the views and adapter set up above.
        loadFirstPage();
        return rootView;
    }

    /**
     * Requests the current page with mode 1. The observer is bound to the view's lifecycle, so it
     * stops receiving results once the view is destroyed.
     */
    public final void loadNextPage(){
        viewModel.getFollowingList(profileType, page).observe(getViewLifecycleOwner(), new BookListObserver(this, 1));
    }

    public final void loadFirstPage() {
        // The same request with mode 0. The page counter is not reset here, so a retry requests
        // its current value.
        viewModel.getFollowingList(profileType, page).observe(getViewLifecycleOwner(), new BookListObserver(this, 0));
    }

    @Override
    public void onClick(View view) {
        // Restarts the first-page load and replaces the error view with a running shimmer until a
        // result updates the list.
        if (view.getId() == retryButton.getId()) {
            loadFirstPage();
            AppUtils.hideRetryLayout(errorLayout);
            followingList.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        }
    }
}
