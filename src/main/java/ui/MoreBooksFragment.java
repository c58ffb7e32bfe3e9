/*
 * Shows a paged grid of books for a category URL or a search URL, with a top bar offering close,
 * filter and, for subscribable categories, a notification bell. newInstance packs the options into
 * arguments, onCreateView reads them back, and onViewCreated wires the views, the ReaderViewModel
 * and the adapter, then starts the first load when no books are held. loadBooks and loadMoreBooks
 * pick a view-model query by isSearchResult and pass the results to observer classes that receive
 * this fragment and update its public fields and views, while OffsetLoadMoreListener triggers
 * further pages on scroll. The bell subscribes or unsubscribes a topic built from the category id,
 * depending on whether subscription is null.
 */
package ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConstants;
import app.dao.SubscriptionDao;
import app.adapters.GridPaddingDecoration;
import app.bookdetails.FilterSearchFragment;
import logging.Logger;
import app.model.BookInfo;
import app.model.SubscribedItem;
import notification.NotificationTopics;
import app.dialog.BookUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

public class MoreBooksFragment extends Fragment implements ItemClickListener, View.OnClickListener {

    public String source;

    public EachCategoryInfoFromApi category;


    public BookListAdapter booksAdapter;

    public RecyclerView recyclerView;
    public ProgressBar paginationProgress;
    /**
     * Shared with the adapter built in onViewCreated; a non-empty list makes onCreateView return
     * the existing rootView instead of inflating a new one.
     */
    public List<BookInfo> books = new ArrayList<>();
    public ReaderViewModel viewModel;
    public FragmentActivity activity;
    public View rootView;
    public int totalCount;


    public String title;
    public String url;
    /**
     * Makes loadBooks and loadMoreBooks use the search-by-full-URL query instead of the more-books
     * query.
     */
    public boolean isSearchResult = false;

    /**
     * When true, the bell is shown and the stored subscription is looked up on a background
     * thread.
     */
    public boolean subscribable = false;

    public View topBar;
    public FontText crossButton;
    public FontText bellButton;
    public FontText filterButton;
    public TextView titleText;

    public View noBookLayout;

    public ShimmerFrameLayout shimmerView;

    public View failedLayout;
    public View failedInnerLayout;
    public TextView retryButton;

    /**
     * Read when the filter button is tapped and by updateDataAfterFilterApply to get the new
     * search URL.
     */
    public FilterSearchFragment filterSheet;

    /**
     * Null means not subscribed; a bell tap uses this to choose between subscribe and unsubscribe.
     */
    public SubscribedItem subscription;
    public SubscriptionDao subscriptionDao;

    public boolean isMoreAudioBooks = false;
    public View moreAudioBooksView;

    /**
     * Starts at 10, the same value resetOffsetCount restores and the page size handed to the
     * scroll listener.
     */
    public int offsetCount = 10;
    public int currentPage = 1;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The keys used here must match the ones onCreateView reads. The is_more_audio_books flag read
     * there is not written here, so getBoolean returns false for instances built this way.
     */
    public static MoreBooksFragment newInstance(String source,
                                                String title, String url, boolean isSearchResult,
                                                boolean subscribable, EachCategoryInfoFromApi category) {
        MoreBooksFragment moreBooksFragment = new MoreBooksFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString(AppConstants.tileInMoreBookFragmentKey, title);
        args.putString(AppConstants.urlInMoreBooksFragmentKey, url);
        args.putBoolean(AppConstants.searchFilterApiInMoreBooksKey, isSearchResult);
        args.putBoolean(AppConstants.bellIconInMoreBooksKey, subscribable);
        args.putSerializable(AppConstants.categoryObjectInMoreBooksKey, category);
        moreBooksFragment.setArguments(args);
        return moreBooksFragment;
    }

    // category name in the app's language, falling back to the other language's name
    public static String getCategoryName(MoreBooksFragment fragment) {
        String name;
        if (((AppMainActivity) fragment.activity).getAppLanguage() == AppConstants.firstLevel) {
            name = fragment.category.getName_bn();
            if (name == null) {
                name = fragment.category.getName();
            }
        } else {
            name = fragment.category.getName();
            if (name == null) {
                name = fragment.category.getName_bn();
            }
        }
        // The result is never null, so callers can format it straight into the notification toast
        // strings.
        return name == null ? "" : name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // When books already holds data the old rootView is returned at once. Argument reading is
        // skipped, and onViewCreated's empty-list check then prevents a second fetch.
        if (books == null || books.size() == 0)
            rootView = layoutInflater.inflate(R.layout.more_books_fragment, viewGroup, false);
        else {
            return rootView;
        }
        // The cast requires the host to be AppMainActivity, and getCategoryName relies on the same
        // cast.
        activity = (AppMainActivity) rootView.getContext();

        if (getArguments() != null) {
            String source = getArguments().getString("source");
            String title = getArguments().getString(AppConstants.tileInMoreBookFragmentKey);
            String url = getArguments().getString(AppConstants.urlInMoreBooksFragmentKey);
            boolean isSearchResult = getArguments().getBoolean(AppConstants.searchFilterApiInMoreBooksKey);
            boolean showBellIcon = getArguments().getBoolean(AppConstants.bellIconInMoreBooksKey);
            EachCategoryInfoFromApi category = (EachCategoryInfoFromApi) getArguments().getSerializable(AppConstants.categoryObjectInMoreBooksKey);
            boolean isMoreAudioBooks = getArguments().getBoolean("is_more_audio_books");

            this.source = source;
            this.title = title;
            this.url = url;
            this.isSearchResult = isSearchResult;
            this.subscribable = showBellIcon;
            this.category = category;
            this.isMoreAudioBooks = isMoreAudioBooks;
        } else {
            // Without arguments, every option falls back to a neutral default, so url is empty and
            // no bell is shown.
            this.source = "";
            this.title = "";
            this.url = "";
            this.isSearchResult = false;
            this.subscribable = false;
            this.category = null;
            this.isMoreAudioBooks = false;
        }

        return rootView;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public void onItemClick(String viewId, int index, Object object) {

        if (viewId.equals("book_horizontal_sm")) {
            final BookInfo book = (BookInfo) object;
            // Integer.valueOf throws NumberFormatException if the book id string is not a decimal
            // integer.
            int bookId = Integer.valueOf(book.getBookId());
            String bookName = book.getBookName();

            Fragment detailOfBookFragment = new BookDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", bookId);
            bundle.putString("book_title", bookName);
            detailOfBookFragment.setArguments(bundle);
            // Using add rather than replace keeps this fragment beneath the detail screen, and the
            // back-stack entry lets back navigation return here.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, detailOfBookFragment, "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag")
                    .commit();

        } else {
            Logger.e("unexpected viewType. can not resolve click event.");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        topBar = rootView.findViewById(R.id.topBarOnDetailBook);
        crossButton = topBar.findViewById(R.id.tvCross);
        bellButton = topBar.findViewById(R.id.tvBell);
        titleText = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        titleText.setText(this.title);

        crossButton.setOnClickListener(this);
        if (subscribable) {
            bellButton.setVisibility(View.VISIBLE);
            bellButton.setOnClickListener(this);
            // subscriptionDao is created only in this branch, so it exists only on subscribable
            // screens.
            subscriptionDao = RidmeDatabase.getDatabase(activity.getApplicationContext()).userSubscriptionDao();
            AsyncTask.execute(new SubscriptionRunnable2(this, 0));
        } else {
            bellButton.setVisibility(View.GONE);
        }
        filterButton = rootView.findViewById(R.id.tvFilterText);
        filterButton.setOnClickListener(this);


        paginationProgress = rootView.findViewById(R.id.loading_status_bar_for_pagination);
        noBookLayout = rootView.findViewById(R.id.noBookAvailableLayout);

        // The view model is scoped to this fragment and built through the given factory from the
        // application.
        viewModel = ViewModelProviders.of(this, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);

        recyclerView = rootView.findViewById(R.id.rvBooks);
        recyclerView.setNestedScrollingEnabled(false);

        final int spanCount = getResources().getInteger(R.integer.number_of_books_per_row);
        GridLayoutManager myLayout = new GridLayoutManager(activity, spanCount);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(myLayout);

        // The first load starts only when no books are held, matching the early return in
        // onCreateView.
        if (books == null || books.size() == 0) loadBooks(url);

        booksAdapter = new BookListAdapter(activity, books, this);
        if (category != null) booksAdapter.setCategoryId(category.getId());
        recyclerView.setAdapter(booksAdapter);
        // The span-size lookup and the scroll listener both receive this fragment so they can read
        // its fields. The listener gets 10 and 1, the same starting values as offsetCount and
        // currentPage.
        myLayout.setSpanSizeLookup(new MoreBooksSpanSizeLookup(this, spanCount));
        OffsetLoadMoreListener offsetLoadMoreListener = new OffsetLoadMoreListener(this, myLayout, 10, 1);
        recyclerView.addOnScrollListener(offsetLoadMoreListener);

        final int margin = (int) getResources().getDimension(R.dimen.app_left_right_padding);
        GridPaddingDecoration horizontalPlacing = new GridPaddingDecoration(margin);
        recyclerView.addItemDecoration(horizontalPlacing);


        // The shimmer placeholder starts on every view creation and stays until hideShimmer or an
        // observer hides it.
        shimmerView = rootView.findViewById(R.id.shimmerView);
        shimmerView.setVisibility(View.VISIBLE);
        shimmerView.startShimmer();

        failedLayout = rootView.findViewById(R.id.flForResponseFailed);
        failedInnerLayout = failedLayout.findViewById(R.id.layoutForResponseFailed);
        retryButton = failedInnerLayout.findViewById(R.id.btnRetry);
        failedLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        // This replaces the text set earlier with an upper-case copy; a null title keeps the
        // earlier result.
        if (title != null) titleText.setText(title.toUpperCase());
        if (titleText.getVisibility() != View.VISIBLE) {
            titleText.setVisibility(View.VISIBLE);
        }

        // The fragment is passed through BookUtils as listener for the top bar's children; onClick
        // ignores ids it does not match.
        BookUtils.applyListenerToAllChildren((ViewGroup) topBar, this);
    }

    /**
     * Each call adds a new observer bound to the view lifecycle owner. Normal lists go to
     * BookSearchObserver with type 1 and search results to BookListObserver5 with type 2.
     */
    public final void loadBooks(String url) {
        if (!isSearchResult)
            viewModel.getLiveBookListForMoreBooksByURL(url).observe(getViewLifecycleOwner(), new BookSearchObserver(this, 1));
        else
            viewModel.getBookDataForSearchResultByFullUrl(url).observe(getViewLifecycleOwner(), new BookListObserver5(
                    this, url, 2));
    }

    /**
     * Uses the same query choice as loadBooks, but results go to BookListObserver5 with type 0 or
     * 1 and the url, so they are handled as a further page.
     */
    public final void loadMoreBooks(String url) {
        if (!isSearchResult)
            viewModel.getLiveBookListForMoreBooksByURL(url).observe(getViewLifecycleOwner(), new BookListObserver5(this, url, 0));
        else
            viewModel.getBookDataForSearchResultByFullUrl(url).observe(getViewLifecycleOwner(), new BookListObserver5(this, url, 1));

    }

    /**
     * Stores the filter sheet's search string in url so a later retry uses it. The result is
     * observed with the fragment itself as lifecycle owner rather than the view's owner.
     */
    public void updateDataAfterFilterApply() {
        url = filterSheet.getSearchString();
        viewModel.getBookDataForSearchResultByFullUrl(url).observe(this, new BookSearchObserver(this, 0));
    }

    /**
     * Stops the placeholder and reveals the grid.
     */
    public final void hideShimmer() {
        shimmerView.setVisibility(View.GONE);
        shimmerView.stopShimmer();
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Adds 125dp of bottom padding to the grid before showing the audio-book view on top. The
     * ViewStub is inflated only once and the result is cached in moreAudioBooksView, because a
     * stub can be inflated a single time.
     */
    public final void showMoreAudioBooks() {
        recyclerView.setPadding(0, 0, 0, (int) AppUtils.convertDpToPixel(125, getContext()));
        if (moreAudioBooksView == null) {
            moreAudioBooksView = ((ViewStub) rootView.findViewById(R.id.stub_more_audio_books)).inflate();
        }

        moreAudioBooksView.setVisibility(View.VISIBLE);
        moreAudioBooksView.bringToFront();
    }

    public void resetOffsetCount() {
        offsetCount = 10;
    }

    @Override
    public void onClick(View view) {
        // Each branch compares against one view's id, so a later view sharing an id with an
        // earlier one would be handled by the earlier branch.
        int viewId = view.getId();
        if (viewId == crossButton.getId()) {
            activity.onBackPressed();
        } else if (retryButton.getId() == viewId) {
            // Retry hides the failure overlay, restarts the shimmer and repeats the first-page
            // load with the current url.
            if (failedLayout.getVisibility() == View.VISIBLE) {
                failedLayout.setVisibility(View.GONE);
            }

            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
            loadBooks(url);
        } else if (filterButton.getId() == viewId) {
            // Pending transactions are run first so the sheet is not shown while an earlier
            // fragment transaction is still queued.
            getParentFragmentManager().executePendingTransactions();
            filterSheet.show(getParentFragmentManager(), "viewHolderForBottomSheetDialogInSearch");
        } else if (bellButton.getId() == viewId) {
            if (subscription == null) {
                // The topic is a fixed prefix plus the category id, so subscribe and unsubscribe
                // always address the same topic for a given category.
                NotificationTopics.subscribeToATopicForNotification("tp-ct-" + category.getId(), new SubscriptionInsertTask() {
                    @Override
                    public void onTopicSubscribedSuccess() {
                        // getContext is null once the fragment is detached; the UI update is then
                        // skipped, but the subscription record is still built and stored.
                        if (getContext() != null) {
                            bellButton.setTextColor(getResources().getColor(R.color.app_color_secondary_green_for_text));
                            String categoryName = getCategoryName(MoreBooksFragment.this);
                            ToastHelper.showCustomToastMessage(rootView.getContext(), getResources().getString(R.string.turn_on_notification, categoryName), Toast.LENGTH_SHORT).show();
                        }
                        subscription = new SubscribedItem();
                        subscription.setType("category");
                        subscription.setSubscribedId(category.getId());
                        subscription.setImage(category.getImage());
                        subscription.setName(category.getName());
                        subscription.setName_bn(category.getName_bn());

                        // UiTaskRunnable gets this listener, whose fragment field points back to
                        // the screen, and runs on AsyncTask's background executor.
                        AsyncTask.execute(new UiTaskRunnable(this));

                    }
                });
            } else {
                NotificationTopics.unSubscribeFromATopicForNotification("tp-ct-" + category.getId(), new SubscriptionDeleteTask() {
                    @Override
                    public void onTopicSubscribedSuccess() {
                        if (getContext() != null) {
                            bellButton.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text));
                            String categoryName = getCategoryName(MoreBooksFragment.this);
                            ToastHelper.showCustomToastMessage(rootView.getContext(), getResources().getString(R.string.turn_off_notification, categoryName), Toast.LENGTH_SHORT).show();

                        }

                        AsyncTask.execute(new UiTaskRunnable(this));
                        // Clearing the field makes the next bell tap subscribe again.
                        subscription = null;
                    }
                });
            }
        }

    }

    /**
     * Subscription callbacks of the bell button; the storage step reaches the screen through
     * fragment.
     */
    public abstract class SubscriptionInsertTask implements TopicSubscriptionListener {
        public final MoreBooksFragment fragment = MoreBooksFragment.this;
    }

    public abstract class SubscriptionDeleteTask implements TopicSubscriptionListener {
        public final MoreBooksFragment fragment = MoreBooksFragment.this;
    }
}
