/*
 * Shows a grid of books for one store type and pages more in by offset. The store type comes from
 * the fragment arguments. On view creation the grid is filled from a list the view model already
 * holds for that type, or else a StoreBookRunnable is started and the first page is requested. The
 * adapter's bottom-reached listener and the swipe-refresh listener are both
 * BookStoreRefreshListener instances built on this fragment. Page and refresh results come back
 * through BookListObserver2 objects that call into this fragment's public fields and methods.
 */
package ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;

import app.adapters.GridSpacingDecoration;
import app.common.AppConstants;
import logging.Logger;
import app.model.BookInfo;

import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

public class BookStoreFragment extends Fragment implements ItemClickListener,View.OnClickListener{
    public FragmentActivity activity;
    public View rootView;
    public BookListAdapter bookAdapter;
    public ReaderViewModel viewModel;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView booksRecyclerView;
    public ProgressBar paginationProgressBar;
    public List<BookInfo> bookList= new ArrayList<>();
    public View noBookLayout;
    public TextView reloadText;
    /**
     * Set to true by showBooks.
     */
    public boolean dataLoaded=false;
    /**
     * While true, loadMoreBooks returns at once, so a second page request cannot be stacked on one
     * in flight.
     */
    public boolean isLoading=false;
    /**
     * Offset sent with the next page request. It starts at 10 and is recomputed in onCreateView
     * from the size of a list already held by the view model.
     */
    public int nextOffset = 10;
    public View failedLayout;
    public View responseFailedLayout;
    public TextView retryButton;
    public String storeType;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Offset used by refreshBooks, so a refresh always asks for the list from its start.
     */
    public final static int startPage = 0;

    /**
     * Stores the type under AppConstants.groupTypeInBookStoreKey. onCreateView reads it back from
     * that key and falls back to an empty string when there are no arguments.
     */
    public static BookStoreFragment newInstance(String storeType) {
        BookStoreFragment fragment = new BookStoreFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.groupTypeInBookStoreKey, storeType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the list, then hands the same list and the store type to the view model's insert
     * method. A null or empty list leaves the no-book layout visible, because it is shown again
     * after showContent has hidden it.
     */
    public final void showBooks(List<BookInfo> books){
        dataLoaded=true;
        bookList = books;
        bookAdapter.setData(bookList,0);
        showContent();
        if (bookList==null||bookList.size()==0) {
            noBookLayout.setVisibility(View.VISIBLE);
        } else {
            noBookLayout.setVisibility(View.GONE);
        }
        viewModel.insertDataOnBookGroupAndBookDetailAndBookIdGroupIdTables(bookList,storeType);
    }

    public final void showContent(){
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        booksRecyclerView.setVisibility(View.VISIBLE);
        noBookLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the pagination bar before the request. Each call registers a new BookListObserver2 in
     * mode 0 with the activity as lifecycle owner.
     */
    public final void loadMoreBooks(){
        if (isLoading)
            return;

        paginationProgressBar.setVisibility(View.VISIBLE);
        viewModel.getBookStoreContentByTypeAndOffset(storeType,nextOffset)
                .observe(activity,new BookListObserver2(this, 0));
    }

    /**
     * Uses mode 1 of BookListObserver2 and no pagination bar, unlike loadMoreBooks.
     */
    public final void refreshBooks(){
        viewModel.getBookStoreContentByTypeAndOffset(storeType,startPage)
                .observe(activity,new BookListObserver2(this, 1));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    /**
     * Retry hides the failure layout if it is shown and reloads the first page. The reload text
     * hides itself and asks for the next page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == retryButton.getId()) {
            if (failedLayout.getVisibility() == View.VISIBLE) {
                failedLayout.setVisibility(View.GONE);
            }
            refreshBooks();
        }
        else if(id==reloadText.getId()){
            reloadText.setVisibility(View.GONE);
            loadMoreBooks();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.library_content_fragment, container, false);
        // The cast means this fragment must be hosted by AppMainActivity; any other host throws
        // ClassCastException here.
        activity = (AppMainActivity) rootView.getContext();

        if (getArguments() != null) {
            storeType = getArguments().getString(AppConstants.groupTypeInBookStoreKey);
        } else {
            storeType = "";
        }

        // The view model is scoped to the activity, so this fragment shares one ReaderViewModel
        // instance with others in the same activity.
        viewModel = ViewModelProviders.of(activity,
                new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);

        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmerView);
        // The shimmer placeholder runs until showContent stops and hides it.
        shimmerLayout.startShimmer();

        noBookLayout=rootView.findViewById(R.id.noBookAvailableLayout);
        reloadText=(TextView) rootView.findViewById(R.id.tvReload);
        reloadText.setOnClickListener(this);

        failedLayout=(View) rootView.findViewById(R.id.flForResponseFailed);
        responseFailedLayout=failedLayout.findViewById(R.id.layoutForResponseFailed);
        retryButton=(TextView) responseFailedLayout.findViewById(R.id.btnRetry);
        failedLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        paginationProgressBar=(ProgressBar) rootView.findViewById(R.id.loading_status_bar_for_pagination);

        booksRecyclerView = (RecyclerView) rootView.findViewById(R.id.rvBooks);
        // The same span count drives both the grid layout and the spacing decoration, so column
        // gaps line up with the columns.
        int spanCount = getResources().getInteger(R.integer.number_of_books_per_row);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        booksRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts from the field's list, which is empty on a fresh fragment.
        bookAdapter = new BookListAdapter(activity, bookList, this);
        booksRecyclerView.setAdapter(bookAdapter);

        int padding = (int) getResources().getDimension(R.dimen.app_left_right_padding);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(spanCount, padding, true);
        booksRecyclerView.addItemDecoration(itemDecoration);

        bookAdapter.setOnBottomReachedListener(new BookStoreRefreshListener(this, 0));

        // A non-null result means the view model already holds books for this type, so the grid is
        // shown at once without a network request here.
        List<BookInfo> bookDetails=viewModel.getBookListByType(storeType);
        boolean loadedFromCache=false;
        if(bookDetails!=null){
            bookList=AppUtils.copyBookDetailList(bookDetails);

            int numberOfBook =bookList.size();
            // Example: 23 cached books gives a remainder of 3 and an offset of 10 - 3 + 23 = 30.
            // Exactly 20 books gives 20. An empty list gives 0.
            int reminder = numberOfBook % 10;

            // next offset is the book count rounded up to a multiple of 10
            if(reminder==0){
                nextOffset=numberOfBook;
            }
            else {
                nextOffset=10-reminder+numberOfBook;
            }
            bookAdapter.setData(bookList,0);
            showContent();
            loadedFromCache=true;
        }



        // With nothing held for this type, a StoreBookRunnable runs on AsyncTask's shared
        // executor, and the first page is requested from offset 0.
        if(!loadedFromCache){
            AsyncTask.execute(new StoreBookRunnable(this, 0));
            refreshBooks();
        }

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_700);

        // Mode 1 of BookStoreRefreshListener handles swipe refresh; mode 0 was given to the
        // adapter for the bottom-reached event.
        swipeRefreshLayout.setOnRefreshListener(new BookStoreRefreshListener(this, 1));

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only "book_horizontal_sm" items are handled. Integer.valueOf throws NumberFormatException if
     * the book id is not numeric.
     */
    @Override
    public void onItemClick(String viewType, int position, Object itemObject) {
        if (viewType.equals("book_horizontal_sm")) {
            BookInfo bookInfo = (BookInfo) itemObject;
            int bookId = Integer.valueOf(bookInfo.getBookId());
            String bookTitle = bookInfo.getBookName();

            BookDetailFragment bookDetailFragment = new BookDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", bookId);
            bundle.putString("book_title",bookTitle);
            bookDetailFragment.setArguments(bundle);

            // The detail fragment is added over the container rather than replacing it, and its
            // back-stack entry lets Back remove it again.
            activity.getSupportFragmentManager().beginTransaction().add(R.id.flOnMainActivityForGeneralFragment,bookDetailFragment, "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag")
                    .commit();
        }else{
            Logger.e("unexpected viewType. can not resolve click event.");
        }
    }
}
