/*
 * Applies search-screen UI updates chosen by the message's what code, writing straight into the
 * fragment's public views, adapters and filter sheet. Because the Handler is built without a
 * Looper argument, it delivers on the thread that created it. Codes 0 to 2 drive the plain result
 * list: 0 and 1 end loading, 1 also sets a count-based header and offers searching the bookstore,
 * and 2 shows the error state. Codes 3 and 4 drive the bookstore grid and its filter sheet, and 5
 * and 6 end a pagination load, 6 with a retry snackbar. Senders must fill the fragment's adapters
 * and filter lists before posting, since the handler only reads them.
 */
package app.bookdetails;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import normeno.boitoi.R;
import app.observers.SnackbarHelper;
import logging.Logger;
import ui2.DispatchingClickListener;
import app.common.AppConstants;

public class SearchResultHandler extends Handler {

    /**
     * Every case reads and writes this fragment's fields, so the fragment's views must exist when
     * a message arrives.
     */
    public final SearchFragment fragment;

    public SearchResultHandler(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                // Code 0 ends loading and reveals the results area without changing the header.
                fragment.loadingStatusBar.setVisibility(View.GONE);
                fragment.showResultGUI();
                break;

            case 1:
                fragment.loadingStatusBar.setVisibility(View.GONE);
                fragment.showResultGUI();
                // The count comes from the adapter, so the sender must update its items before
                // sending code 1.
                int itemCount = fragment.searchResultAdapter.items.size();

                // Going back to plain results hides the bookstore section and its filter link if
                // they are showing.
                if (fragment.bookStoreLayout != null && fragment.bookStoreLayout.getVisibility() == View.VISIBLE) {
                    fragment.bookStoreLayout.setVisibility(View.GONE);
                    fragment.filterText.setVisibility(View.GONE);
                }

                // Header wording by count: 0 gives the no-result text, exactly 1 the singular, 2
                // or more the plural.
                if (itemCount == 0) {
                    fragment.searchResultHeader.setText(fragment.getResources().getString(R.string.no_result_found));
                } else if (itemCount == 1) {
                    fragment.searchResultHeader.setText(fragment.getResources().getString(R.string.search_result));
                } else {
                    fragment.searchResultHeader.setText(fragment.getResources().getString(R.string.search_results));
                }
                // Example: for query X the line reads the search-prompt string, then X, then the
                // in-bookstore string, separated by single spaces.
                fragment.searchInBookStoreText.setText(String.format("%s %s %s", fragment.getResources().getString(R.string.search_in_search_fragment), fragment.searchQuery, fragment.getResources().getString(R.string.in_bookstore)));
                fragment.searchInBookStoreText.setVisibility(View.VISIBLE);
                break;

            case 2:
                // When the list view exists, the adapter is emptied first so results from an
                // earlier search do not remain under the error.
                if (fragment.verticalSearchResultList != null) {
                    ArrayList<Object> newData = new ArrayList<>();
                    fragment.searchResultAdapter.setData(newData);
                    SearchFragment.showError(fragment);
                    fragment.showResultGUI();
                } else {
                    SearchFragment.showError(fragment);
                    fragment.showResultGUI();
                }
                break;

            case 3:
                if (fragment.loadingStatusBar.getVisibility() == View.VISIBLE) {
                    fragment.loadingStatusBar.setVisibility(View.GONE);
                }
                // Code 3 swaps the plain results for the bookstore section and its filter link.
                fragment.layoutForSearchResult.setVisibility(View.GONE);
                fragment.bookStoreLayout.setVisibility(View.VISIBLE);
                fragment.filterText.setVisibility(View.VISIBLE);
                // An empty book grid is hidden and the no-book text goes in the header; otherwise
                // the header is cleared and hidden.
                if (fragment.bookGridAdapter.books.size() == 0) {
                    fragment.bookStoreRecyclerView.setVisibility(View.GONE);
                    fragment.bookStoreHeaderText.setText(fragment.getResources().getString(R.string.no_book_found));
                    fragment.bookStoreHeaderText.setVisibility(View.VISIBLE);
                } else {
                    fragment.bookStoreRecyclerView.setVisibility(View.VISIBLE);
                    fragment.bookStoreHeaderText.setText("");
                    fragment.bookStoreHeaderText.setVisibility(View.GONE);
                }

                // The filter sheet is created and shown on the first code 3; later ones reuse it,
                // feed it the fresh filter lists, refresh it through updateFilterData and hide its
                // progress bar.
                if (fragment.filterBottomSheet == null) {
                    fragment.filterBottomSheet = new FilterSearchFragment();
                    fragment.filterBottomSheet.setSearchFragment(fragment);

                    fragment.filterBottomSheet.setAuthors(fragment.authorItems);
                    fragment.filterBottomSheet.setCategories(fragment.categoryItems);
                    fragment.filterBottomSheet.setPublishers(fragment.publisherItems);
                    fragment.filterBottomSheet.setLanguages(fragment.bookItems);
                    fragment.filterBottomSheet.setPrices(fragment.tagItems);
                    fragment.filterBottomSheet.setFrees(fragment.filterItems);
                    fragment.filterBottomSheet.setSort(fragment.subscriberItems);

                    fragment.filterBottomSheet.show(fragment.getParentFragmentManager(), "bottomSheetDialogInSearch");
                } else {

                    fragment.filterBottomSheet.setAuthors(fragment.authorItems);
                    fragment.filterBottomSheet.setCategories(fragment.categoryItems);
                    fragment.filterBottomSheet.setPublishers(fragment.publisherItems);
                    fragment.filterBottomSheet.setLanguages(fragment.bookItems);
                    fragment.filterBottomSheet.setPrices(fragment.tagItems);
                    fragment.filterBottomSheet.setFrees(fragment.filterItems);
                    fragment.filterBottomSheet.setSort(fragment.subscriberItems);
                    fragment.filterBottomSheet.updateFilterData();
                    if (fragment.filterBottomSheet.getmProgressBar() != null) {

                        fragment.filterBottomSheet.getmProgressBar().setVisibility(View.GONE);
                    }
                }
                fragment.filterBottomSheet.dismiss();
                break;
            case 4:
                // Code 4 is a bookstore load failure: the grid is hidden and the error text takes
                // its place in the header.
                if (fragment.bookStoreRecyclerView != null) {
                    fragment.bookStoreRecyclerView.setVisibility(View.GONE);
                }

                fragment.bookStoreHeaderText.setText(fragment.getResources().getString(R.string.error_message));
                fragment.bookStoreHeaderText.setVisibility(View.VISIBLE);
                if (fragment.loadingStatusBar.getVisibility() == View.VISIBLE) {
                    fragment.loadingStatusBar.setVisibility(View.GONE);
                }
                if (fragment.filterBottomSheet != null) {

                    fragment.filterBottomSheet.getmProgressBar().setVisibility(View.GONE);
                }
                fragment.bookStoreLayout.setVisibility(View.VISIBLE);
                break;

            case 5:
                // Code 5 ends a page load by hiding only the pagination spinner.
                fragment.paginationProgressBar.setVisibility(View.GONE);
                break;
            case 6:
                fragment.paginationProgressBar.setVisibility(View.GONE);
                // The indefinite snackbar stays until the user acts; its retry action is a
                // DispatchingClickListener built around this handler.
                SnackbarHelper.make(fragment.rootView, R.string.network_error_on_more_book_load, fragment.rootView, Snackbar.LENGTH_INDEFINITE)
                        .setAction(fragment.rootView.getResources().getString(R.string.retry_on_snackbar), new DispatchingClickListener(this)).show();
                break;
            // Unknown codes change no view and are logged.
            default:
                AppConstants.searchQuery = "AppLog:  unknown case for search handler.";
                Logger.error("AppLog:  unknown case for search handler.");
                break;
        }
    }
}
