/*
 * Handles view-model results for ShortStoryCategoryFragment, branching on the type given at
 * construction. Type 0 pages in the category list. Type 1 handles the story-post response and, on
 * success, chains the book-publish request with a type 2 observer. Any other type handles that
 * publish response. In types 1 and above, a null result, a GenericApiError or an unexpected object
 * shows a toast, hides loading and clears networkCallOngoing.
 */
package ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.ApiBookPublishRequestModel;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.StoryPostApiModel;
import com.normeno.app.epub.model.ui.BookPublishListener;

import app.dialog.ChapterPublisher;
import app.otp.ui.SignInErrorAction;

import java.util.List;

import normeno.boitoi.R;

/**
 * Implements the raw Observer, so onChanged receives Object and each case casts or checks what it
 * got.
 */
public final class ViewModelObserver implements Observer {
    /**
     * Fixed at construction; 0, 1 and every other value select the three branches in onChanged.
     */
    public final int type;
    public final ShortStoryCategoryFragment fragment;


    @Override
    public final void onChanged(Object any) {
        switch (type){
            case 0:
                // Unchecked cast to a raw List; a non-list result would throw here.
                List categories = (List) any;
                // A null list shows the connection toast and pops the fragment off the activity's
                // back stack.
                if (categories == null) {
                    ToastHelper.showCustomToastMessage(fragment.activity, fragment.getResources().getString(R.string.check_internet_connection), android.widget.Toast.LENGTH_SHORT).show();
                    fragment.activity.getSupportFragmentManager().popBackStack();
                } else {
                    // Page 1 replaces the adapter data and hides the loading container; later
                    // pages are appended to the list.
                    if (fragment.page == 1) {
                        fragment.adapter.setData(categories);
                        fragment.loadingContainer.setVisibility(View.GONE);
                    } else {
                        fragment.adapter.insertCategoryOnScrolled(categories);
                    }
                    // The page number advances after each non-null result, even an empty one.
                    fragment.page = fragment.page + 1;
                    // A result of at least 10 items calls loadCategories again right away; for
                    // example, pages of 10, 10 and 4 items trigger two more calls and then stop.
                    if (categories.size() >= 10) {
                        fragment.loadCategories();
                    }
                }
                return;
            // On a StoryPostApiModel, loading and networkCallOngoing stay unchanged, so the type 2
            // observer is the one that finishes or clears them.
            case 1:
                if (any == null) {
                    ToastHelper.showCustomToastMessage(fragment.activity, fragment.getResources().getString(R.string.check_internet_connection), android.widget.Toast.LENGTH_SHORT).show();
                    fragment.hideLoading();
                    fragment.networkCallOngoing = false;
                } else if (any instanceof GenericApiError) {
                    ToastHelper.showCustomToastMessage(fragment.activity, fragment.getResources().getString(R.string.something_error_and_try_again), android.widget.Toast.LENGTH_SHORT).show();
                    fragment.hideLoading();
                    fragment.networkCallOngoing = false;
                } else if (any instanceof StoryPostApiModel) {
                    // the story is posted, now ask for the book to be published
                    fragment.viewModel.requestABookForPublish(fragment.bookId).observe(fragment, new ViewModelObserver(fragment, 2));
                } else {
                    ToastHelper.showCustomToastMessage(fragment.activity, fragment.getResources().getString(R.string.something_error_and_try_again), android.widget.Toast.LENGTH_SHORT).show();
                    fragment.hideLoading();
                    fragment.networkCallOngoing = false;
                }
                return;
            default:
                if (any == null) {
                    fragment.hideLoading();
                    ToastHelper.showCustomToastMessage(fragment.activity, fragment.getResources().getString(R.string.check_internet_connection), android.widget.Toast.LENGTH_SHORT).show();
                    fragment.networkCallOngoing = false;
                } else if (any instanceof GenericApiError) {
                    fragment.hideLoading();
                    ToastHelper.showCustomToastMessage(fragment.activity, fragment.getResources().getString(R.string.something_error_and_try_again), android.widget.Toast.LENGTH_SHORT).show();
                    fragment.networkCallOngoing = false;
                } else if (any instanceof ApiBookPublishRequestModel) {
                    // On success the flag is cleared first, then the listener (if any) is told
                    // whether the book is paid. After that the fragment's success handler runs and
                    // the chapters are published, with SignInErrorAction built on the fragment.
                    fragment.networkCallOngoing = false;
                    BookPublishListener listener = fragment.publishListener;
                    if (listener != null) {
                        listener.publishedBookSuccessFully(fragment.isPaid);
                    }
                    fragment.onPublishSuccess();
                    ChapterPublisher.publishMultipleChapters(fragment.activity, fragment.viewModel, fragment.bookId, new SignInErrorAction(fragment));
                } else {
                    fragment.hideLoading();
                    ToastHelper.showCustomToastMessage(fragment.activity, fragment.getResources().getString(R.string.something_error_and_try_again), android.widget.Toast.LENGTH_SHORT).show();
                    fragment.networkCallOngoing = false;
                }
                return;
        }

    }

    /**
     * Binds the result type and the fragment this observer updates.
     */
    public ViewModelObserver(ShortStoryCategoryFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
