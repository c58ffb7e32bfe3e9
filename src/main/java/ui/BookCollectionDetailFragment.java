/*
 * Shows the books of one collection in a grid below a collapsing toolbar, which takes its title
 * and tint from the collection passed in the fragment arguments. onCreate reads that collection
 * and builds the URL for further pages. onCreateView builds the views once, wires the adapter and
 * starts the first load through ReaderViewModel, whose LiveData results arrive in observers bound
 * to this fragment. Reaching the bottom of the grid requests more pages with the same URL, and the
 * retry button repeats the first load. Tapping a book opens a detail fragment in the activity's
 * general container.
 */
package ui;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.normeno.app.epub.model.ui.EachCollectionInCollectionList;

import java.util.ArrayList;
import java.util.List;

import app.adapters.GridSpacingDecoration;
import androidx.appcompat.app.AppCompatActivity;
import app.common.AppConstants;
import logging.Logger;
import app.model.BookInfo;
import app.observers.ObserverDispatcher;
import normeno.boitoi.R;

public class BookCollectionDetailFragment extends Fragment implements ItemClickListener, View.OnClickListener {
    public FragmentActivity activity;
    public View rootView;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public ImageView backgroundImage;
    public RecyclerView recyclerView;
    public BookListAdapter adapter;
    public View loadingLayout;
    public ReaderViewModel viewModel;
    public View noBookAvailableLayout;
    public String moreUrl;
    public EachCollectionInCollectionList eachBookCollection;
    public List<BookInfo> books = new ArrayList<>();
    public View failedResponseLayout;
    public View responseFailedLayout;
    public TextView retryButton;
    public static final int INITIAL_PAGE_INDEX = 0;
    public int pageSize = 10;
    // Books of the collection received so far by the paged loads (advanced by DetailLoadObserver).
    public int offset;
    public ProgressBar paginationProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle getBundle = this.getArguments();
        // getArguments() must be non-null here, or this line throws NullPointerException. The
        // collection itself may be null; moreUrl then stays null and both load methods only log.
        eachBookCollection = (EachCollectionInCollectionList) getBundle.getSerializable("KEY_EACH_COLLECTION_DATA");
        if (eachBookCollection != null) {
            // The base comes from the system property boitoi.api.url, with a built-in default. The
            // collection's more value goes after the '?' as the query string, so the base is
            // followed by "books/v1/books/more/?" and then that value.
            moreUrl = System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "books/v1/books/" + "more/" + "?" + eachBookCollection.getMore();
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, which already got the model with a factory. The activity-scoped
        // store returns that same instance here, and it is shared with other fragments of the
        // activity.
        viewModel = ViewModelProviders.of(activity).get(ReaderViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse the existing view once books have been loaded
        boolean needToCreateNewView = false;
        if(books == null) {
            needToCreateNewView = true;
        }
        else if(books.size() == 0) {
            needToCreateNewView = true;
        }

        if(!needToCreateNewView) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.detail_collection_fragment, container, false);
        // Needed for onOptionsItemSelected to receive the up arrow and menu items.
        setHasOptionsMenu(true);

        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.mAppBarLayout);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        toolbar = rootView.findViewById(R.id.toolbar);

        ((AppCompatActivity) activity).setSupportActionBar(toolbar);

        ((AppCompatActivity) activity).setSupportActionBar(toolbar);

        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
        if (((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        collapsingToolbar =
                (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsingToolbarLayout);

        if (eachBookCollection != null) {
            String collectionTitle;
            // A missing or empty title falls back to "Collection". Either way the title is
            // upper-cased, so "Classics" shows as "CLASSICS".
            if (eachBookCollection.getTitle() != null && !eachBookCollection.getTitle().isEmpty()) {
                collectionTitle = eachBookCollection.getTitle();
            } else {
                collectionTitle = "Collection";
            }
            collectionTitle = collectionTitle.toUpperCase();
            collapsingToolbar.setTitle(collectionTitle);
        }

        backgroundImage = rootView.findViewById(R.id.ivBackGroundOfTheExpandedTopBar);
        if (eachBookCollection != null) {
            // The collection colour multiplies into the image, its background drawable and, from
            // API 23 where View.getForeground exists, its foreground.
            int color = eachBookCollection.getColor();
            backgroundImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            backgroundImage.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                backgroundImage.getForeground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        }

        noBookAvailableLayout = rootView.findViewById(R.id.noBookAvailableLayout);

        recyclerView = rootView.findViewById(R.id.rvDetailCollectionGrid);


        // The column count comes from a resource, so it can vary by configuration. The same value
        // goes to GridSpacingDecoration so that spacing lines up with the columns.
        final int SPAN_COUNT = getResources().getInteger(R.integer.number_of_books_per_row);
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same books list that the reuse check above inspects, and gets this
        // fragment as its ItemClickListener.
        adapter = new BookListAdapter(activity, books, this);
        recyclerView.setAdapter(adapter);
        final int spacing = (int) getResources().getDimension(R.dimen.app_left_right_padding);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(SPAN_COUNT, spacing, true);
        recyclerView.addItemDecoration(itemDecoration);

        // Each bottom-reached event calls loadBooksPage with the unchanged moreUrl. Which page
        // comes next is tracked outside this method.
        adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                loadBooksPage(moreUrl);
            }
        });

        loadingLayout = rootView.findViewById(R.id.flForLoadingOnCollectionDetail);
        paginationProgressBar = rootView.findViewById(R.id.loading_status_bar_for_pagination);
        failedResponseLayout = rootView.findViewById(R.id.flForResponseFailed);
        // The retry button sits inside the failure layout, so it is looked up from that layout
        // rather than from rootView.
        responseFailedLayout = failedResponseLayout.findViewById(R.id.layoutForResponseFailed);
        retryButton = responseFailedLayout.findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(this);


        // The model is obtained here, with a factory given the Application, because loadBooks
        // below needs viewModel before onActivityCreated runs.
        RewardHistoryViewModelFactory factory = new RewardHistoryViewModelFactory(activity.getApplication());
        viewModel = ViewModelProviders.of(activity, factory).get(ReaderViewModel.class);

        // The first load happens only when a new view was built; a reused view keeps its loaded
        // books.
        loadBooks();

        return rootView;
    }

    /**
     * Works only when there is a collection with a non-empty more field. Otherwise it writes the
     * message into the static AppConstants.searchQuery, logs it, and registers no observer. Each
     * call registers a new DetailLoadObserver, given this fragment and the URL, tied to this
     * fragment's lifecycle.
     */
    public final void loadBooksPage(String moreUrl) {
        if (eachBookCollection != null && (!TextUtils.isEmpty(eachBookCollection.getMore()))) {
            viewModel.getLiveBookListForDetailCollectionByCollectionDataForPagination(moreUrl)
                    .observe(this, new DetailLoadObserver(this, moreUrl));
        } else {
             final String errorMsg = "AppLog: this.eachBookCollection != null or 'more' field is empty";
             AppConstants.searchQuery = errorMsg;
             Logger.e(errorMsg);
        }
    }

    /**
     * Uses the same guard and fallback as loadBooksPage, but asks for the first batch by handing
     * the whole collection to the view model; an ObserverDispatcher for this fragment handles the
     * result. Called when the view is built and again on retry.
     */
    public final void loadBooks() {
        if (eachBookCollection != null &&  (!TextUtils.isEmpty(eachBookCollection.getMore()))) {
            viewModel.getLiveBookListForDetailCollectionByCollectionData(eachBookCollection)
                    .observe(this, new ObserverDispatcher(this));
        } else {
             final String errorMsg = "AppLog: this.eachBookCollection != null or 'more' field is empty";
             AppConstants.searchQuery = errorMsg;
             Logger.e(errorMsg);
        }
    }


    @Override
    public void onItemClick(String layoutType, int position, Object object) {
        switch (layoutType) {
            // Only the "book_horizontal_sm" layout type opens a book; any other type is only
            // logged.
            case "book_horizontal_sm":
                BookInfo clickedBook = (BookInfo) object;
                int clickedBookId = Integer.valueOf(clickedBook.getBookId());
                String clickedBookTitle = clickedBook.getBookName();
                BookDetailFragment bookDetailFragment = new BookDetailFragment();
                Bundle bundleData = new Bundle();
                bundleData.putInt("book_id", clickedBookId);
                bundleData.putString("book_title", clickedBookTitle);
                bookDetailFragment.setArguments(bundleData);
                // Uses replace with a back stack entry, so Back returns here. If books has been
                // filled by then, onCreateView returns the kept rootView instead of loading again.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.flOnMainActivityForGeneralFragment,
                        bookDetailFragment, "book_detail_frag_tag")
                        .addToBackStack("book_detail_frag_tag").commit();
                break;
            default:
                Logger.e("unexpected");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            // The settings item is consumed without any action; the home item behaves like the
            // Back button.
            case R.id.action_settings:
                return true;
            case android.R.id.home:
                activity.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only the retry button registers this listener, and the id check confirms it. The failure
        // layout is hidden, the full-screen loader shown, and loading restarts from the first
        // batch.
        if (view.getId() == retryButton.getId()) {
            if (failedResponseLayout.getVisibility() == View.VISIBLE) {
                failedResponseLayout.setVisibility(View.GONE);
            }
            loadingLayout.setVisibility(View.VISIBLE);
            loadBooks();
        }
    }
}
