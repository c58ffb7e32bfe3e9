/*
 * Handles a publish request's result for the story editor. Every outcome hides the loader. Only a
 * ResponseBody counts as success: the user's drafts for the book are deleted, the book id goes to
 * the open editor fragment, the book list fragment is refreshed, and the back stack is popped four
 * times. All other outcomes show a toast.
 */
package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import android.content.Context;
import android.widget.Toast;

import app.dao.StoryDraftDao;

import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.ui.AppMainActivity;

import app.session.UserSessionManager;

import normeno.boitoi.R;

import ui.StoryEditorBookListFragment;
import ui.StoryEditorFragment;
import ui.ToastHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

/**
 * Handles the result of a publish request. null means a network failure and GenericApiError means
 * an API error. Any other non-ResponseBody type is treated as an error.
 */
public final class PublishObserver implements Observer {
    /**
     * Invoked exactly once per onChanged call, on every branch.
     */
    public final Function0 hideLoader;
    public final Context mContext;
    public final StoryDraftDao draftDao;
    public final int bookId;

    public PublishObserver(Function0 hideLoader, Context context, StoryDraftDao draftDao, int bookId) {
        this.hideLoader = hideLoader;
        this.mContext = context;
        this.draftDao = draftDao;
        this.bookId = bookId;
    }

    @Override
    public final void onChanged(Object value) {
        Function0 hideLoader = this.hideLoader;
        Context context = this.mContext;
        StoryDraftDao storyDraftDao = this.draftDao;
        int bookId = this.bookId;

        Intrinsics.checkNotNullParameter(hideLoader, "$hideLoader");
        Intrinsics.checkNotNullParameter(context, "$mContext");

        if (value == null) {
            hideLoader.invoke();
            ToastHelper.showCustomToastMessage(context, context.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();

        } else if (value instanceof GenericApiError) {
            hideLoader.invoke();
            ToastHelper.showCustomToastMessage(context, context.getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();

        } else if (value instanceof ResponseBody) {
            // Deletion comes first, so the published drafts are removed before any screen is
            // updated.
            storyDraftDao.deleteMultipleDraftItemOfABookOfAUser(bookId, UserSessionManager.getInstance().getUserID());

            // Context is cast to AppMainActivity only on this success branch; the error branches
            // work with any Context.
            AppMainActivity appMainActivity = (AppMainActivity) context;
            Fragment existingFrag = appMainActivity.getSupportFragmentManager().findFragmentByTag("story_editor_fragment_tag");

            // The cast is not guarded by instanceof, unlike the book list lookup below, so this
            // tag must only ever hold a StoryEditorFragment.
            if (existingFrag != null)
                ((StoryEditorFragment) existingFrag).setBookIdAfterBookPublished(bookId);

            hideLoader.invoke();

            // found last fragment to go back
            FragmentManager fragmentMgr = appMainActivity.getSupportFragmentManager();

            // After the refresh, popBackStack is called four times. Each call is queued and runs
            // later, and a pop on an empty back stack does nothing.
            Fragment fragment = fragmentMgr.findFragmentByTag("story_editor_book_list_fragment_tag");
            // The refresh runs only when the tag resolves to a StoryEditorBookListFragment.
            if (fragment != null && fragment instanceof StoryEditorBookListFragment)
                ((StoryEditorBookListFragment) fragment).rePopulateData();

            // pop four entries off the back stack
            for (int i = 0; i < 4; i++)
                fragmentMgr.popBackStack();

        } else {
            hideLoader.invoke();
            ToastHelper.showCustomToastMessage(context, context.getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
        }

    }
}
