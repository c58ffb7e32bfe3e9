/*
 * Lists the user's purchased books in a grid that loads page by page from the activity-scoped
 * ReaderViewModel. onCreateView builds the views, starts a shimmer animation and requests the page
 * in pageNumber, observing the response with a ResultObserver bound to this fragment. Reaching the
 * last row is handed to a GpayProductDetailsListener set on the adapter. The retry button hides
 * the failure layout and repeats the request, and tapping a book adds a BookDetailFragment on top
 * of this one. The helpers are given this fragment, whose state fields such as pageNumber and
 * allBooks are public.
 */
package ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import app.adapters.GridSpacingDecoration;
import app.normeno.callback.GpayProductDetailsListener;
import logging.Logger;
import app.model.BookInfo;

import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

public class PurchasedBooksFragment extends Fragment implements View.OnClickListener, ItemClickListener {


    public static final int DEFAULT_INDEX = 0;

    public View mainView;

    public View topBar;
    public FontText crossButton;
    public View shimmerLayout;
    public ObjectAnimator animator;

    public View noBookLayout;
    public RecyclerView rvBooks;
    public BookListAdapter bookListAdapter;

    public FragmentActivity hostActivity;

    public ReaderViewModel viewModel;

    public int pageNumber = 1;
    public ProgressBar paginationProgressBar;
    public List<BookInfo> allBooks = new ArrayList<>();

    public PurchasedBooksFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Slides the shimmer view between its current position and the right edge. With a 1080 px wide
     * window and a 200 px loader, translationX is 880, and the view runs there and back every 700
     * ms without end. The animator is built once, so its target keeps the width measured on the
     * first call; later calls only restart it.
     */
    public final void startLoadingAnimation() {
        shimmerLayout.setVisibility(View.VISIBLE);
        float translationX = hostActivity.getWindow().getDecorView().getWidth() - getResources().getDimension(R.dimen.animation_loader_view_width);
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(shimmerLayout, "translationX", translationX);
            animator.setDuration(700L);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.start();

    }

    /**
     * Requires startLoadingAnimation to have run first, since animator is null until then. It also
     * reveals the book grid.
     */
    public final void stopLoadingAnimation() {
        animator.cancel();
        shimmerLayout.setVisibility(View.GONE);
        rvBooks.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_wish_list_collection, container, false);
        // The view's context must be an AppMainActivity, or this cast throws.
        hostActivity = (AppMainActivity) mainView.getContext();

        topBar = mainView.findViewById(R.id.topBarOnWishList);
        crossButton = topBar.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);

        TextView title = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        TextViewUtils.setTextFromResource(mainView, R.string.purchased_books_in_sm, title);

        ProgressBar viewListLoadingIndicator = topBar.findViewById(R.id.loading_status_bar);

        shimmerLayout = mainView.findViewById(R.id.viewForAnimation);

        // Started before the request goes out, so the shimmer is visible while the first page
        // loads.
        startLoadingAnimation();


        paginationProgressBar = mainView.findViewById(R.id.loading_status_bar_for_pagination);

        layoutForResponseFailed = mainView.findViewById(R.id.flForResponseFailed);
        responseFailedLayout = layoutForResponseFailed.findViewById(R.id.layoutForResponseFailed);
        tvError = responseFailedLayout.findViewById(R.id.tvError);
        tvErrorMessage = responseFailedLayout.findViewById(R.id.tvErrorMessage);

        btnRetry = responseFailedLayout.findViewById(R.id.btnRetry);

        // Registering a listener makes the failure overlay clickable. onClick has no branch for
        // its id, so taps on it do nothing.
        layoutForResponseFailed.setOnClickListener(this);
        btnRetry.setOnClickListener(this);

        noBookLayout = mainView.findViewById(R.id.noBookAvailableLayout);
        rvBooks = mainView.findViewById(R.id.rvBooks);
        // The same span count feeds both the grid and the spacing decoration, so the gaps line up
        // with the columns.
        int spanCount = getResources().getInteger(R.integer.number_of_books_per_row);
        rvBooks.setLayoutManager(new GridLayoutManager(hostActivity, spanCount));
        // The adapter is built over allBooks, the list this fragment keeps for loaded books.
        bookListAdapter = new BookListAdapter(hostActivity, allBooks, this);
        rvBooks.setAdapter(bookListAdapter);

        int spacingInPixels = (int) getResources().getDimension(R.dimen.app_left_right_padding);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(spanCount, spacingInPixels, true);
        rvBooks.addItemDecoration(itemDecoration);

        bookListAdapter.setOnBottomReachedListener(new GpayProductDetailsListener(this));

        viewModel = ViewModelProviders.of(hostActivity, new RewardHistoryViewModelFactory(hostActivity.getApplication())).get(ReaderViewModel.class);

        // Observed with this fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.getAllPurchasedItemFromServer(pageNumber,null).observe(this, new ResultObserver(this, 0));

        return mainView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == crossButton.getId()) {
            hostActivity.onBackPressed();
        } else if (id == btnRetry.getId()) {
            // Hides the failure layout and restarts the shimmer before the request repeats with
            // the current pageNumber.
            AppUtils.hideRetryLayout(layoutForResponseFailed);

            startLoadingAnimation();
            viewModel.getAllPurchasedItemFromServer(pageNumber,null).observe(this, new ResultObserver(this, 0));

        }
    }


    @Override
    public void onItemClick(String clickViewType, int position, Object clickedItem) {
        // Only the book_horizontal_sm view type opens details; any other type is just logged.
        if (clickViewType.equals("book_horizontal_sm")) {

            BookInfo bookInfo = (BookInfo) clickedItem;
            // The book id is a string parsed to int, so a non-numeric id throws
            // NumberFormatException.
            int bookId = Integer.valueOf(bookInfo.getBookId());
            String bookTitle = bookInfo.getBookName();

            Fragment bookDetailFragment = new BookDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", bookId);
            bundle.putString("book_title", bookTitle);
            // Using add with addToBackStack keeps this fragment underneath, so back pops the
            // detail fragment and returns here.
            bookDetailFragment.setArguments(bundle);


            ((FragmentActivity)hostActivity).getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment,
                            bookDetailFragment,
                            "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag")
                    .commit();

        } else


        {
            Logger.e("unexpected viewType. can not resolve click event.");
        }

    }







    /**
     * Failure overlay views, looked up in onCreateView. Of these, only btnRetry has its own branch
     * in onClick.
     */
    public View layoutForResponseFailed;
    public View responseFailedLayout;
    public TextView tvError,tvErrorMessage, btnRetry;
}
