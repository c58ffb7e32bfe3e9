/*
 * Shows a grid of authors or publishers, picked by the feature type given to newInstance, and
 * opens a profile screen when an entry is tapped. onCreateView builds the views once. It then
 * fills the grid from the view model's cached initial list, or observes a request for page
 * pageCount of letter "A". fetchAuthorsByAlphabet and the retry button issue later requests
 * through observer objects that receive this fragment and work on its public fields.
 * setUserVisibleHint keeps the AppState author and publisher search flags matched to the kind of
 * list on screen.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.normeno.app.epub.model.api.author.EachAuthorOrPublisherFromAlphabetApi;
import com.normeno.app.epub.model.ui.EachAuthorOrPublisherInAuthorGridUI;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.ProfileType;

import app.adapters.AuthorGridAdapter;
import app.adapters.GridPaddingDecoration;
import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.bookdetails.SectionTitleHolder;
import app.common.AppConstants;
import app.converter.ModelConverter;
import app.dialog.AppState;
import ui2.EndlessScrollListener;
import logging.Logger;
import app.normeno.callback.GpayProductDetailsListener;
import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

public class AuthorsOrPublishersFragment extends Fragment implements ItemClickListener, View.OnClickListener {
    /**
     * Backing list for the grid. onCreateView rebuilds the views only while it is null or empty.
     * Loading the cache replaces this reference, so the new list must be passed to the adapter
     * with setData.
     */
    public List<EachAuthorOrPublisherInAuthorGridUI> authorList = new ArrayList<>();
    public View rootView, noAuthorsLayout, layoutForResponseFailed, responseFailedLayout;
    public ProgressBar paginationProgressBar;
    public ShimmerFrameLayout shimmerLayout;
    public TextView noAuthorsText, retryButton, reloadButton;
    public FragmentActivity activity;
    public EndlessScrollListener endlessScrollListener;
    public boolean isRequestInProgress = false;
    /**
     * currentAlphabet starts at "A" and is read only by the retry path here. featureType comes
     * from the arguments and is expected to be "authors_featured" or "publishers_featured". Any
     * other value leaves the empty-list text unchanged and makes item clicks do nothing.
     */
    public String currentAlphabet = "A", featureType;
    public final static int
            DEFAULT_POSITION = 0;
    /**
     * One-based page number sent with each request. When cached data exists, onCreateView
     * recomputes it from the cache size.
     */
    public int pageCount = 1;
    public ReaderViewModel viewModel;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AuthorGridAdapter adapter;
    /**
     * Once true, fetchAuthorsByAlphabet returns at once, without showing the progress bar or
     * making a request.
     */
    public boolean isEndReached = false;

    public AuthorsOrPublishersFragment() {
    }

    /**
     * The bundle key written here must match the key read in onCreateView, or featureType stays
     * null.
     */
    public static AuthorsOrPublishersFragment newInstance(String featureType) {
        AuthorsOrPublishersFragment fragment = new AuthorsOrPublishersFragment();
        Bundle args = new Bundle();
        args.putString("author+publisher_bundle_tag", featureType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the list already holds data, the earlier rootView is returned unchanged, with all its
        // listeners and adapter still attached, and nothing is re-requested.
        if (authorList == null || authorList.size() == 0) {

            rootView = inflater.inflate(R.layout.fragment_authors_or_publishers, container, false);

            activity = getActivity();

            if (getArguments() != null) {
                featureType = getArguments().getString("author+publisher_bundle_tag");
            }

            // The view model is scoped to this fragment, so its cached initial list survives only
            // as long as this fragment's view model store does.
            RewardHistoryViewModelFactory factory = new RewardHistoryViewModelFactory(activity.getApplication());
            viewModel = ViewModelProviders.of(this, factory).get(ReaderViewModel.class);

            shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmerView);
            shimmerLayout.startShimmer();

            noAuthorsLayout = rootView.findViewById(R.id.noAuthorsAvailableLayout);
            noAuthorsText = noAuthorsLayout.findViewById(R.id.tvNoContentAvailableText);

            // featureType must have been set through newInstance; with no arguments it stays null
            // and equals would throw here.
            if (featureType.equals("authors_featured")) {
                noAuthorsText.setText(getResources().getString(R.string.no_author));
            } else if (featureType.equals("publishers_featured")) {
                noAuthorsText.setText(getResources().getString(R.string.no_publisher));
            }

            reloadButton = (TextView) rootView.findViewById(R.id.tvReload);
            reloadButton.setOnClickListener(this);

            responseFailedLayout = rootView.findViewById(R.id.flForResponseFailed);
            layoutForResponseFailed = responseFailedLayout.findViewById(R.id.layoutForResponseFailed);
            retryButton = (TextView) layoutForResponseFailed.findViewById(R.id.btnRetry);
            responseFailedLayout.setOnClickListener(this);
            retryButton.setOnClickListener(this);

            paginationProgressBar = (ProgressBar) rootView.findViewById(R.id.loading_status_bar_for_pagination);
            paginationProgressBar.setOnClickListener(this);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.rvAuthors);
            // The span count comes from a resource, so the number of cells per row can differ
            // between device configurations.
            final int spanCount = getResources().getInteger(R.integer.number_of_books_per_row);

            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(gridLayoutManager);

            // The adapter gets the current empty list; later results reach it through setData.
            adapter = new AuthorGridAdapter(getActivity(), authorList, this, featureType);
            recyclerView.setAdapter(adapter);

            gridLayoutManager.setSpanSizeLookup(new FixedSpanSizeLookup(this, spanCount));
            endlessScrollListener = new PaginationScrollListener2(this, gridLayoutManager, 10, 1);

            // The cast is needed because the field is typed EndlessScrollListener, while
            // addOnScrollListener takes the listener class.
            recyclerView.addOnScrollListener((PaginationScrollListener2) endlessScrollListener);

            int rightPadding = (int) getResources().getDimension(R.dimen.app_left_right_padding);
            recyclerView.addItemDecoration(new GridPaddingDecoration(rightPadding));

            // fetch only A section authors
            boolean haveDataCached = false;
            // A null result means nothing is cached. A non-null but empty list still counts as
            // cached, so no request is made and the no-authors layout is shown.
            List<EachAuthorOrPublisherFromAlphabetApi> authorListCache =
                    viewModel.getListOfInitialAuthor();
            if (authorListCache != null) {
                haveDataCached = true;
                authorList = ModelConverter.convertAlphabetAuthorOrPublisherList_Api2Ui(authorListCache);
                // Derives the next page from pages of ten. For example, 20 cached entries give 3;
                // 25 entries give 2 + 2 = 4; an empty list gives 1.
                if (authorList.size() % 10 == 0) {
                    pageCount = (authorList.size() / 10) + 1;
                } else {
                    pageCount = (authorList.size() / 10) + 2;
                }

                adapter.setData(authorList);
                updateContentVisibility();
            }


            // Observing through the view lifecycle owner detaches the observer when this view is
            // destroyed. The request always asks for letter "A".
            if (!haveDataCached) {
                // authors of alphabet have not been cached yet
                viewModel.getAllAuthorsOrPublishersByAlphabet("A", pageCount, featureType).observe(getViewLifecycleOwner(), new DataChangeObserver(this, true));
            }

            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
            swipeRefreshLayout.setColorSchemeResources(R.color.blue_700);


            // The refresh listener receives this fragment and works on its fields.
            swipeRefreshLayout.setOnRefreshListener(new GpayProductDetailsListener(this));

        }
        return rootView;
    }

    /**
     * Ends the loading state: the shimmer stops and hides, and the grid becomes visible. With an
     * empty list it also shows the no-authors layout and hides the section title of the holder at
     * layout position 1. When no holder is laid out there, the lookup returns null, and the
     * NullPointerException is caught and printed instead of crashing.
     */
    public final void updateContentVisibility() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        if (authorList == null || authorList.size() == 0) {
            noAuthorsLayout.setVisibility(View.VISIBLE);
            try {
                SectionTitleHolder holder = (SectionTitleHolder) recyclerView.findViewHolderForLayoutPosition(1);
                holder.setVisibilityOfTitle(false);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests page pageCount of letter "A", showing the pagination progress bar first. It must
     * run while the view exists, because getViewLifecycleOwner throws IllegalStateException
     * otherwise.
     */
    public final void fetchAuthorsByAlphabet() {
        if (isEndReached) {
            return;
        }
        paginationProgressBar.setVisibility(View.VISIBLE);
        viewModel.getAllAuthorsOrPublishersByAlphabet("A", pageCount, featureType)
                .observe(getViewLifecycleOwner(), new AuthorListObserver(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // featureType is assigned in onCreateView, so a visibility hint that arrives earlier
            // finds it null and sets no flag.
            if (featureType != null) {
                if (featureType.equals("authors_featured")) {
                    AppState.setState_SEARCH_INVOKED_FROM_AUTHOR();
                    AppState.resetState_SEARCH_INVOKED_FROM_PUBLISHER();
                } else if (featureType.equals("publishers_featured")) {
                    AppState.setState_SEARCH_INVOKED_FROM_PUBLISHER();
                    AppState.resetState_SEARCH_INVOKED_FROM_AUTHOR();
                }
            }

        } else {
            AppState.resetState_SEARCH_INVOKED_FROM_AUTHOR();
            AppState.resetState_SEARCH_INVOKED_FROM_PUBLISHER();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == retryButton.getId()) {

            if (responseFailedLayout.getVisibility() == View.VISIBLE) {
                responseFailedLayout.setVisibility(View.GONE);
            }

            // Returns to the loading state: shimmer shown, grid and empty layout hidden, and the
            // section title at position 1 hidden, with the same null-holder guard as
            // updateContentVisibility.
            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            noAuthorsLayout.setVisibility(View.INVISIBLE);
            try {
                SectionTitleHolder holder = (SectionTitleHolder) recyclerView.findViewHolderForLayoutPosition(1);
                holder.setVisibilityOfTitle(false);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            String currentAlphabet = this.currentAlphabet;
            // Re-requests the current letter and page. Unlike the other requests, it is observed
            // with the fragment itself as lifecycle owner, so the observer lives until the
            // fragment is destroyed, not just its view.
            viewModel.getAllAuthorsOrPublishersByAlphabet(currentAlphabet, pageCount, featureType).observe(this, new AuthorListObserver(this, 1));

        } else if (id == reloadButton.getId()) {
            // The reload button hides itself before requesting the page again.
            reloadButton.setVisibility(View.GONE);
            fetchAuthorsByAlphabet();
        }
    }

    @Override
    public void onItemClick(String viewType, int pos, Object data) {

        if (viewType.equals("VIEW_TYPE_MORE_AUTHORS")) {
            if (featureType.equals("authors_featured")) {

                if (data instanceof EachAuthorOrPublisherInAuthorGridUI) {
                    Fragment profileFragment;
                    EachAuthorOrPublisherInAuthorGridUI authorInfo = (EachAuthorOrPublisherInAuthorGridUI) data;

                    // The author id is converted to an int for the "author_id" argument read by
                    // the profile screen.
                    int authorId = Integer.valueOf(authorInfo.getAuthorId());
                    String profileType = ProfileType.AUTHOR_PROFILE.toString();

                    String authorName = "";
                    String str;

                    // The cast means this fragment must be hosted in AppMainActivity. The
                    // secondLevel language uses getName, firstLevel uses getName_bn, and any other
                    // level gives an empty title.
                    int language = ((AppMainActivity) rootView.getContext()).getAppLanguage();

                    if (language == AppConstants.secondLevel)
                        str = authorInfo.getName();
                    else if (language == AppConstants.firstLevel)
                        str = authorInfo.getName_bn();
                    else
                        str = "";

                    // A null name stays as "", so the profile title and analytics event never
                    // receive null.
                    if (str != null)
                        authorName = str;

                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    profileFragment = new ProfileGeneralFragment();

                    Bundle args = new Bundle();
                    args.putInt("author_id", authorId);
                    args.putString("profile_type", profileType);
                    args.putString("profile_title", authorName);
                    int bookCount = authorInfo.getBookCount();

                    // Analytics is skipped when detached, and any exception from it is caught and
                    // printed, so it never blocks opening the profile.
                    try {
                        if (getContext() != null)
                            AnalyticsManager.getInstance(getContext())
                                    .sendEvent("action_open_author", EventJsonBuilder
                                            .getOpenAuthorOrPublisherJSONObject(featureType,
                                                    authorId, authorName, bookCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    profileFragment.setArguments(args);
                    // The profile is added over this screen, not replacing it, and put on the back
                    // stack, so Back removes it and shows this grid again.
                    fragmentManager.beginTransaction()
                            .add(R.id.flOnMainActivityForGeneralFragment, profileFragment, "author_profile")
                            .addToBackStack(null)
                            .commit();

                } else {
                    // Data of the wrong type stores the message in the shared
                    // AppConstants.searchQuery, logs it, and shows a toast; no screen is opened.
                    AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachAuthorInAuthorOfTheWeek' ";
                    Logger.e("AppLog: data is not an instanceof 'EachAuthorInAuthorOfTheWeek' ");

                    ToastHelper.showCustomToastMessage(getContext(),
                            getResources().getString(R.string.cannot_load_author),
                            Toast.LENGTH_SHORT)
                            .show();
                }

            } else if (featureType.equals("publishers_featured")) {

                // Mirrors the author branch with the publisher profile type, event name and
                // fragment tag. Here the arguments are built after the analytics call, which does
                // not change the result.
                if (data instanceof EachAuthorOrPublisherInAuthorGridUI) {
                    Fragment profileFragment;
                    EachAuthorOrPublisherInAuthorGridUI authorInfo = (EachAuthorOrPublisherInAuthorGridUI) data;
                    int authorId = Integer.valueOf(authorInfo.getAuthorId());

                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    String authorName = "";
                    String str;
                    String profileType = ProfileType.PUBLISHERS_PROFILE.toString();
                    int bookCount = authorInfo.getBookCount();

                    int language = ((AppMainActivity) rootView.getContext()).getAppLanguage();
                    if (language == AppConstants.secondLevel)
                        str = authorInfo.getName();
                    else if (language == AppConstants.firstLevel)
                        str = authorInfo.getName_bn();
                    else
                        str = "";
                    if (str != null)
                        authorName = str;

                    try {
                        if (getContext() != null)
                            AnalyticsManager.getInstance(getContext())
                                    .sendEvent("action_open_publisher", EventJsonBuilder
                                    .getOpenAuthorOrPublisherJSONObject(featureType,
                                            authorId, authorName, bookCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                    Bundle args = new Bundle();
                    args.putInt("author_id", authorId);
                    args.putString("profile_type", profileType);
                    args.putString("profile_title", authorName);

                    profileFragment = new ProfileGeneralFragment();

                    profileFragment.setArguments(args);
                    fragmentManager.beginTransaction().
                            add(R.id.flOnMainActivityForGeneralFragment, profileFragment, "publisher_profile")
                            .addToBackStack(null)
                            .commit();

                } else {
                    AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachAuthorInAuthorOfTheWeek' ";
                    Logger.e("AppLog: data is not an instanceof 'EachAuthorInAuthorOfTheWeek' ");

                    ToastHelper.showCustomToastMessage(getContext(),
                            getResources().getString(R.string.cannot_load_author),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }

        } else if (viewType.equals("search")) {
            ((AppMainActivity) activity).doTaskForSearch();

        } else {
            // The message overwrites whatever AppConstants.searchQuery held, is extended with the
            // received view type, and is then logged.
            AppConstants.searchQuery = "unexpected viewType. can not resolve click event.";
            AppConstants.searchQuery += " passed viewType: " + viewType;
            AppConstants.searchQuery += " , required viewType: VIEW_TYPE_MORE_AUTHORS";
            Logger.e(AppConstants.searchQuery);
        }
    }

    /**
     * Only a GONE layout is made visible; one that is INVISIBLE is left as it is.
     */
    public final void showResponseFailedLayout() {
        if (responseFailedLayout.getVisibility() == View.GONE) {
            responseFailedLayout.setVisibility(View.VISIBLE);
        }
    }

}
