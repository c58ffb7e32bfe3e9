/*
 * Shows the user's wish list as a grid loaded from the server, with a bar sliding across the
 * screen while a request runs. Fetch and refresh both request the current page and differ only in
 * the BookListObserver3 mode they register. Deleting sends the ids of the books marked in the
 * adapter to the server with "remove". An ActivityStateObserver then receives those ids and their
 * adapter positions. The adapter's bottom-reached listener is a DispatchingListener built on this
 * fragment.
 */
package ui;

import android.animation.ObjectAnimator;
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

import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import app.adapters.GridSpacingDecoration;
import app.adapters.WishlistAdapter;
import app.dao.WishListDao;
import app.model.BookInfo;

import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

public class WishListFragment extends Fragment implements View.OnClickListener {
    public FragmentActivity activity;
    public View rootView;
    public WishlistAdapter wishListAdapter;
    public List<BookInfo> wishList=new ArrayList<>();
    public final static int startPage = 0;
    /**
     * Starts at startPage + 1, which is 1, and is passed to both fetchWishList and
     * refreshWishList.
     */
    public int page=startPage+1;
    public FontText closeButton,deleteButton;
    public View  animationView,topBar,noBookLayout,failedLayout,responseFailedLayout;
    public ProgressBar paginationProgressBar,loadingBar;
    public ObjectAnimator loaderAnimator;
    public RecyclerView recyclerView;
    public TextView errorText,retryButton,errorMessageText;
    public ReaderViewModel viewModel;
    public  WishListDao bookLikeDao;

    /**
     * Observing with the view's lifecycle owner stops delivery when the view is destroyed, even if
     * the fragment itself lives on.
     */
    public final void refreshWishList () {
        viewModel.getAllWishListItemFromServer(page)
                .observe(getViewLifecycleOwner(), new BookListObserver3(this, 1));
    }

    public final void fetchWishList () {
        viewModel.getAllWishListItemFromServer(page)
                .observe(getViewLifecycleOwner(), new BookListObserver3(this, 0));
    }

    /**
     * The target is the decor width minus the loader width; for example, 1080 - 120 = 960 px. The
     * animator is built only on the first call, so later calls restart it with the first target.
     * REVERSE with INFINITE repeats slides the bar back and forth, 700 ms each way, until
     * cancelled.
     */
    public final void startLoaderAnimation () {
        animationView.setVisibility(View.VISIBLE);
        float targetX = activity.getWindow().getDecorView().getWidth() - getResources().getDimension(R.dimen.animation_loader_view_width);

        if (loaderAnimator == null) {
            loaderAnimator = ObjectAnimator.ofFloat(animationView, "translationX", targetX);
            loaderAnimator.setDuration(700);
            loaderAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            loaderAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        loaderAnimator.start();
    }

    /**
     * Assumes startLoaderAnimation has run at least once; otherwise loaderAnimator is null and
     * this throws NullPointerException.
     */
    public final void stopLoaderAnimation () {
        loaderAnimator.cancel();
        animationView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == closeButton.getId()) {
            activity.onBackPressed();
        }
        else if (id == retryButton.getId()) {
            AppUtils.hideRetryLayout(failedLayout);
            startLoaderAnimation();
            fetchWishList();
        }
        else if (id == deleteButton.getId()) {
            // The delete button is hidden while the request runs, so it cannot be pressed again
            // until something shows it.
            loadingBar.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);

            List<Integer> listOfBooksToBeDeleted = wishListAdapter.getListOfBooksToBeDeleted();
            List<Integer> listOfAdapterPositionToBeDeleted = wishListAdapter.getListOfAdapterPositionToBeDeleted();

            // The ids go to the server, and both lists go to the observer together with this
            // fragment, which is the lifecycle owner here rather than the view.
            viewModel.processMultipleWishListItemInServer("remove",listOfBooksToBeDeleted)
                    .observe(this, new ActivityStateObserver(this, listOfBooksToBeDeleted, listOfAdapterPositionToBeDeleted));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wish_list_collection, container, false);
        // The host must be AppMainActivity, or the cast throws ClassCastException.
        activity = (AppMainActivity) rootView.getContext();



        topBar = rootView.findViewById(R.id.topBarOnWishList);
        closeButton = topBar.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);
        TextView titleView = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        TextViewUtils.setTextFromResource(rootView,R.string.my_wish_list_in_sm,titleView);
        deleteButton = topBar.findViewById(R.id.tvDelete);
        deleteButton.setOnClickListener(this);
        loadingBar = topBar.findViewById(R.id.loading_status_bar);


        animationView = rootView.findViewById(R.id.viewForAnimation);

        // The loader starts before the list views are looked up; startLoaderAnimation touches only
        // animationView, so this order works.
        startLoaderAnimation();
        paginationProgressBar=(ProgressBar) rootView.findViewById(R.id.loading_status_bar_for_pagination);

        failedLayout = rootView.findViewById(R.id.flForResponseFailed);
        responseFailedLayout = failedLayout.findViewById(R.id.layoutForResponseFailed);
        retryButton = responseFailedLayout.findViewById(R.id.btnRetry);
        errorText=responseFailedLayout.findViewById(R.id.tvError);
        errorMessageText=responseFailedLayout.findViewById(R.id.tvErrorMessage);
        failedLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        noBookLayout = rootView.findViewById(R.id.noBookAvailableLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvBooks);
        int spanCount = getResources().getInteger(R.integer.number_of_books_per_row);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        recyclerView.setLayoutManager(layoutManager);


        // The adapter receives the RecyclerView and the delete button along with the list.
        wishListAdapter = new WishlistAdapter(activity, wishList, recyclerView, deleteButton);
        recyclerView.setAdapter(wishListAdapter);

        int padding = (int) getResources().getDimension(R.dimen.app_left_right_padding);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(spanCount, padding, true);
        recyclerView.addItemDecoration(itemDecoration);

        wishListAdapter.setOnBottomReachedListener(new DispatchingListener(this));

        // The view model must be assigned before fetchWishList, which calls it directly.
        viewModel = ViewModelProviders.of(activity,
                new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);
        bookLikeDao =RidmeDatabase.getDatabase(rootView.getContext()).bookLikeReactDao();

        fetchWishList();
        return rootView;
    }
}
