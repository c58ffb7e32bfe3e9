/*
 * Runs one of four actions against a StoryEditorFragment, chosen by the int passed in. Action 0
 * saves the draft item through the DAO, 1 hides the loader and shows an error toast, 2 deletes the
 * draft and clears publishingOnGoing, and any other value finishes publishing on screen. Action 2
 * then posts a new task with action 3 through runOnUiThread, so the keyboard, toast and back-stack
 * work run on the UI thread whatever thread ran the delete. Each branch reads fields of the
 * fragment and throws UninitializedPropertyAccessException when one it needs is null.
 */
package ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.dao.StoryDraftDao;
import app.binding.FragmentStoryEditorBinding;
import app.dialog.BookUtils;
import app.model.PublishItem;
import kotlin.jvm.internal.Intrinsics;

import normeno.boitoi.R;

public final class StoryDraftTask implements Runnable {
    /**
     * Selects the branch in run. Values other than 0, 1 and 2 all take the default branch.
     */
    public final int action;
    public final StoryEditorFragment fragment;

    public StoryDraftTask(StoryEditorFragment storyEditorFragment, int i) {
        this.action = i;
        this.fragment = storyEditorFragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        Context context = null;
        StoryDraftDao storyDraftDao = null;
        FragmentActivity fragmentActivity = null;
        switch (i) {
            case 0: {
                StoryEditorFragment storyEditorFragment = this.fragment;
                StoryEditorFragment.Companion companion = StoryEditorFragment.Companion;
                // Fails fast if the task was built without a fragment.
                Intrinsics.checkNotNullParameter(storyEditorFragment, "this$0");
                StoryDraftDao draftDao = storyEditorFragment.storyDraftItemDao;
                if (draftDao == null) {
                    // Intrinsics.throwUninitializedPropertyAccessException throws, so the update
                    // below only runs with a non-null DAO.
                    Intrinsics.throwUninitializedPropertyAccessException("storyDraftItemDao");
                } else {
                    storyDraftDao = draftDao;
                }
                // Writes the fragment's current draftItem. This branch touches no views.
                storyDraftDao.updateStoryDraftItem(storyEditorFragment.draftItem);
                return;
            }
            case 1: {
                StoryEditorFragment storyEditorFragment = this.fragment;
                StoryEditorFragment.Companion companion = StoryEditorFragment.Companion;
                Intrinsics.checkNotNullParameter(storyEditorFragment, "this$0");
                storyEditorFragment.hideLoader();
                FragmentActivity hostActivity = storyEditorFragment.fragmentActivity;
                if (hostActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                    hostActivity = null;
                }
                Context fragmentContext = storyEditorFragment.mContext;
                if (fragmentContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                } else {
                    context = fragmentContext;
                }
                // The message text comes from mContext while the toast is shown on
                // fragmentActivity, so both fields must be set.
                ToastHelper.showCustomToastMessage(hostActivity, context.getString(R.string.something_error_and_try_again), 1).show();
                return;
            }
            case 2: {
                StoryEditorFragment storyEditorFragment = this.fragment;
                StoryEditorFragment.Companion companion = StoryEditorFragment.Companion;
                Intrinsics.checkNotNullParameter(storyEditorFragment, "this$0");
                PublishItem publishItem = storyEditorFragment.draftItem;
                // With no draft item there is nothing to delete, but publishingOnGoing is still
                // cleared and the UI step is still posted.
                if (publishItem != null) {
                    long rowId = publishItem.getRowId();
                    StoryDraftDao draftDao = storyEditorFragment.storyDraftItemDao;
                    if (draftDao == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storyDraftItemDao");
                        draftDao = null;
                    }
                    // Deletes by the row id of the item.
                    draftDao.deleteASingleDraftItemOfAUser(rowId);
                }
                // Cleared after the delete and before the UI step is posted.
                storyEditorFragment.publishingOnGoing = false;
                FragmentActivity hostActivity = storyEditorFragment.fragmentActivity;
                if (hostActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                } else {
                    fragmentActivity = hostActivity;
                }
                // Action 3 falls into the default branch. Posting it keeps the view work on the UI
                // thread.
                fragmentActivity.runOnUiThread(new StoryDraftTask(storyEditorFragment, 3));
                return;
            }
            default: {
                StoryEditorFragment storyEditorFragment = this.fragment;
                StoryEditorFragment.Companion companion = StoryEditorFragment.Companion;
                Intrinsics.checkNotNullParameter(storyEditorFragment, "this$0");
                FragmentActivity keyboardActivity = storyEditorFragment.fragmentActivity;
                if (keyboardActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                    keyboardActivity = null;
                }
                FragmentStoryEditorBinding fragmentStoryEditorBinding = storyEditorFragment.binding;
                if (fragmentStoryEditorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentStoryEditorBinding = null;
                }
                // The keyboard is hidden from the binding's root view before the success toast and
                // the pop.
                BookUtils.hideKeyboardFrom(keyboardActivity, fragmentStoryEditorBinding.getRoot());
                FragmentActivity toastActivity = storyEditorFragment.fragmentActivity;
                if (toastActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                    toastActivity = null;
                }
                Context fragmentContext = storyEditorFragment.mContext;
                if (fragmentContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    fragmentContext = null;
                }
                ToastHelper.showCustomToastMessage(toastActivity, fragmentContext.getString(R.string.published_successfully), 0).show();
                FragmentActivity hostActivity = storyEditorFragment.fragmentActivity;
                if (hostActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                } else {
                    fragmentActivity = hostActivity;
                }
                // Pops the top entry of the host activity's fragment back stack after the success
                // toast is shown.
                fragmentActivity.getSupportFragmentManager().popBackStack();
                return;
            }
        }
    }
}
