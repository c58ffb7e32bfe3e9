/*
 * Turns the results of the story editor's network calls into UI updates and state changes on the
 * owning StoryEditorFragment. Each result is sorted the same way: null gets a check-connection
 * toast, a GenericApiError is routed by its code, the model type expected for that request runs
 * the success path, and anything else only hides the loader. The flags shared with the fragment
 * (publishingOnGoing, fetchingContent, skipSaveOnDestroy, isPublishedChapter, needsServerSync) are
 * how the fragment learns that a request has finished.
 */
package ui;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.binding.FragmentStoryEditorBinding;
import app.dao.StoryDraftDao;
import app.dialog.BookUtils;
import app.dialog.DialogHelper;
import app.model.PublishItem;
import app.session.UserSessionManager;

import com.normeno.app.epub.model.api.ApiModelForStoryBookContentItem;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.StoryPostApiModel;
import com.normeno.app.epub.util.AppUtils;

import normeno.boitoi.R;

import kotlin.jvm.internal.Intrinsics;

// kind selects which of the story editor's requests this observer handles
public final class PublishResultObserver implements Observer {
    /**
     * Chosen once in the constructor and never changed; values 0, 1 and 2 have their own branches
     * in onChanged, and every other value takes the default branch.
     */
    public final int kind;
    /**
     * Fragment whose fields and views every branch reads and writes; the observer holds it for as
     * long as it is registered.
     */
    public final StoryEditorFragment fragment;

    /**
     * Runs once per emitted result; only the branch for kind runs, because arrow-style switch
     * cases do not fall through.
     */
    @Override
    public final void onChanged(Object result) {
        switch (kind) {
            // Outcome of publishing a chapter: every ending except a successful save with a stored
            // draft clears publishingOnGoing, so the editor can publish again.
            case 0 -> {
                final StoryEditorFragment fragment = this.fragment;
                StoryEditorFragment.Companion companion = StoryEditorFragment.Companion;
                // Throws at once if the observer was built with a null fragment, before any field
                // of it is read.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result == null) {
                    // UI work is skipped when the fragment is no longer attached, but the flag
                    // below is still cleared so a later publish is not blocked.
                    if (fragment.getContext() != null) {
                        fragment.hideLoader();
                        FragmentActivity activity = fragment.fragmentActivity;
                        if (activity == null) {
                            // Throws UninitializedPropertyAccessException when the field is still
                            // null, so the assignment after it is never reached; the same pattern
                            // guards every lateinit-style field below.
                            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                            activity = null;
                        }

                        Context context = fragment.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            context = null;
                        }

                        ToastHelper.showCustomToastMessage(activity, context.getString(R.string.check_internet_connection), 1).show();
                    }

                    // Set outside the context check, so it is cleared even if the fragment has
                    // been detached.
                    fragment.publishingOnGoing = false;
                } else if (result instanceof GenericApiError) {
                    if (fragment.getContext() != null) {
                        fragment.hideLoader();
                        // Only codes 1 and 2 get special handling: 1 starts the session manager's
                        // activity and 2 shows the token-expired logout warning; any other code
                        // shows a generic retry toast.
                        switch (((GenericApiError) result).getError()) {
                            case 1: {
                                UserSessionManager instance = UserSessionManager.getInstance();
                                FragmentActivity activity = fragment.fragmentActivity;
                                if (activity == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                    activity = null;
                                }

                                instance.launchActivity(activity, null);
                                break;
                            }
                            case 2: {
                                FragmentActivity activity = fragment.fragmentActivity;
                                if (activity == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                    activity = null;
                                }

                                DialogHelper.showWarningDialogForTokenExpiredAndLogout(activity, false, false, false);
                                break;
                            }
                            default: {
                                FragmentActivity activity = fragment.fragmentActivity;
                                if (activity == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                    activity = null;
                                }

                                ToastHelper.showCustomToastMessage(activity,
                                        fragment.getResources().getString(R.string.something_error_and_try_again), 1).show();
                            }
                        }
                    }

                    fragment.publishingOnGoing = false;
                } else if (result instanceof ApiModelForStoryBookContentItem) {
                    // Recorded before the attachment check, so the fragment sees the chapter as
                    // published even if it is no longer attached.
                    fragment.isPublishedChapter = true;
                    if (fragment.getContext() != null) {
                        fragment.hideLoader();
                        // With a stored draft, StoryDraftTask(fragment, 2) runs on AsyncTask's
                        // executor and publishingOnGoing is left unchanged on this path; without
                        // one, the editor finishes here.
                        if (fragment.draftItem != null) {
                            AsyncTask.execute(new StoryDraftTask(fragment, 2));
                        } else {
                            // Cleared before the UI steps, so the flag is already reset when the
                            // editor is popped.
                            fragment.publishingOnGoing = false;
                            FragmentActivity activity = fragment.fragmentActivity;
                            if (activity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                activity = null;
                            }

                            FragmentStoryEditorBinding viewBinding = fragment.binding;
                            if (viewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewBinding = null;
                            }

                            BookUtils.hideKeyboardFrom(activity, viewBinding.getRoot());
                            FragmentActivity toastActivity = fragment.fragmentActivity;
                            if (toastActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                toastActivity = null;
                            }

                            Context context = fragment.mContext;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                context = null;
                            }

                            ToastHelper.showCustomToastMessage(toastActivity, context.getString(R.string.published_successfully), 0).show();
                            FragmentActivity popActivity = fragment.fragmentActivity;
                            if (popActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                popActivity = null;
                            }

                            // Leaves the editor by popping the activity's back stack once
                            // publishing has succeeded.
                            popActivity.getSupportFragmentManager().popBackStack();
                        }
                    }
                } else {
                    // An unexpected result type still hides the loader, but shows no message.
                    if (fragment.getContext() != null) {
                        fragment.hideLoader();
                    }

                    fragment.publishingOnGoing = false;
                }
            }
            // Outcome of loading existing chapter content; unlike publishing, no branch here
            // checks getContext before using the fragment.
            case 1 -> {
                final StoryEditorFragment fragment = this.fragment;
                StoryEditorFragment.Companion companion = StoryEditorFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result == null) {
                    // On any failure the editor closes: skipSaveOnDestroy stops the fragment's
                    // save on destroy, and the back stack is popped after the toast.
                    fragment.skipSaveOnDestroy = true;
                    // Cleared on every outcome, success included, so the fragment knows the fetch
                    // has ended.
                    fragment.fetchingContent = false;
                    FragmentActivity activity = fragment.fragmentActivity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                        activity = null;
                    }

                    ToastHelper.showCustomToastMessage(activity,
                            fragment.getResources().getString(R.string.check_internet_connection), 0).show();
                    FragmentActivity popActivity = fragment.fragmentActivity;
                    if (popActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                        popActivity = null;
                    }

                    // Leaves the editor, since there is no loaded content for it to show.
                    popActivity.getSupportFragmentManager().popBackStack();
                } else if (result instanceof GenericApiError) {
                    fragment.skipSaveOnDestroy = true;
                    fragment.fetchingContent = false;
                    FragmentActivity activity = fragment.fragmentActivity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                        activity = null;
                    }

                    ToastHelper.showCustomToastMessage(activity,
                            fragment.getResources().getString(R.string.something_error_and_try_again), 0).show();
                    FragmentActivity popActivity = fragment.fragmentActivity;
                    if (popActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                        popActivity = null;
                    }

                    popActivity.getSupportFragmentManager().popBackStack();
                } else if (result instanceof ApiModelForStoryBookContentItem) {
                    // Only the success path hides the loader here; the failure paths pop the
                    // fragment instead.
                    fragment.hideLoader();
                    fragment.fetchingContent = false;
                    FragmentStoryEditorBinding viewBinding = fragment.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding = null;
                    }

                    // Loads the fetched content's data into the editor view, which completes setup
                    // of the editor.
                    viewBinding.storyEditor.initDataAndCallBacks(((ApiModelForStoryBookContentItem) result).getData());
                } else {
                    fragment.skipSaveOnDestroy = true;
                    fragment.fetchingContent = false;
                    FragmentActivity activity = fragment.fragmentActivity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                        activity = null;
                    }

                    ToastHelper.showCustomToastMessage(activity,
                            fragment.getResources().getString(R.string.something_error_and_try_again), 0).show();
                    FragmentActivity popActivity = fragment.fragmentActivity;
                    if (popActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                        popActivity = null;
                    }

                    popActivity.getSupportFragmentManager().popBackStack();
                }
            }
            // Outcome of publishing changes to an already published chapter; its failure handling
            // is the same as for kind 0, with a different success path.
            case 2 -> {
                final StoryEditorFragment fragment = this.fragment;
                StoryEditorFragment.Companion companion = StoryEditorFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result == null) {
                    if (fragment.getContext() != null) {
                        fragment.hideLoader();
                        FragmentActivity activity = fragment.fragmentActivity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                            activity = null;
                        }

                        ToastHelper.showCustomToastMessage(activity,
                                fragment.getResources().getString(R.string.check_internet_connection), 1).show();
                    }

                    fragment.publishingOnGoing = false;
                } else if (result instanceof GenericApiError) {
                    if (fragment.getContext() != null) {
                        fragment.hideLoader();
                        switch (((GenericApiError) result).getError()) {
                            case 1: {
                                UserSessionManager instance = UserSessionManager.getInstance();
                                FragmentActivity activity = fragment.fragmentActivity;
                                if (activity == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                    activity = null;
                                }

                                instance.launchActivity(activity, null);
                                break;
                            }
                            case 2: {
                                FragmentActivity activity = fragment.fragmentActivity;
                                if (activity == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                    activity = null;
                                }

                                DialogHelper.showWarningDialogForTokenExpiredAndLogout(activity, false, false, false);
                                break;
                            }
                            default: {
                                FragmentActivity activity = fragment.fragmentActivity;
                                if (activity == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                    activity = null;
                                }

                                ToastHelper.showCustomToastMessage(activity,
                                        fragment.getResources().getString(R.string.something_error_and_try_again), 1).show();
                            }
                        }
                    }

                    fragment.publishingOnGoing = false;
                } else if (result instanceof ApiModelForStoryBookContentItem) {
                    // Both flags are set before the attachment check, so they hold even if the
                    // fragment has been detached.
                    fragment.isPublishedChapter = true;
                    fragment.needsServerSync = true;
                    if (fragment.getContext() != null) {
                        // The stored draft is deleted from the local database on this thread, and
                        // only while the fragment is attached.
                        PublishItem draftItem = fragment.draftItem;
                        if (draftItem != null) {
                            long rowId = draftItem.getRowId();
                            StoryDraftDao dao = fragment.storyDraftItemDao;
                            if (dao == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("storyDraftItemDao");
                                dao = null;
                            }

                            dao.deleteASingleDraftItemOfAUser(rowId);
                            // Cleared after the row is deleted, so the fragment no longer holds a
                            // draft whose row is gone.
                            fragment.draftItem = null;
                        }

                        fragment.hideLoader();
                        FragmentActivity activity = fragment.fragmentActivity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                            activity = null;
                        }

                        FragmentStoryEditorBinding viewBinding = fragment.binding;
                        if (viewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            viewBinding = null;
                        }

                        BookUtils.hideKeyboardFrom(activity, viewBinding.getRoot());
                        FragmentActivity toastActivity = fragment.fragmentActivity;
                        if (toastActivity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                            toastActivity = null;
                        }

                        Context context = fragment.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            context = null;
                        }

                        // Unlike kind 0, the editor stays open after success: no popBackStack
                        // follows this toast.
                        ToastHelper.showCustomToastMessage(toastActivity, context.getString(R.string.published_change_successfully), 0).show();
                    }

                    // Cleared on the success path too, whether or not the fragment is attached.
                    fragment.publishingOnGoing = false;
                } else {
                    if (fragment.getContext() != null) {
                        fragment.hideLoader();
                    }

                    fragment.publishingOnGoing = false;
                }
            }
            // Outcome of posting a new story; none of these paths reads or writes
            // publishingOnGoing, and none checks getContext.
            default -> {
                final StoryEditorFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result == null) {
                    fragment.hideLoader();
                    FragmentActivity activity = fragment.fragmentActivity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                        activity = null;
                    }

                    ToastHelper.showCustomToastMessage(activity,
                            fragment.getResources().getString(R.string.check_internet_connection), 1).show();
                } else if (result instanceof GenericApiError) {
                    fragment.hideLoader();
                    switch (((GenericApiError) result).getError()) {
                        case 1: {
                            UserSessionManager instance = UserSessionManager.getInstance();
                            FragmentActivity activity = fragment.fragmentActivity;
                            if (activity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                activity = null;
                            }

                            instance.launchActivity(activity, null);
                            break;
                        }
                        case 2: {
                            FragmentActivity activity = fragment.fragmentActivity;
                            if (activity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                activity = null;
                            }

                            DialogHelper.showWarningDialogForTokenExpiredAndLogout(activity, false, false, false);
                            break;
                        }
                        default: {
                            FragmentActivity activity = fragment.fragmentActivity;
                            if (activity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                                activity = null;
                            }

                            ToastHelper.showCustomToastMessage(activity,
                                    fragment.getResources().getString(R.string.something_error_and_try_again), 1).show();
                        }
                    }
                } else if (result instanceof StoryPostApiModel) {
                    // Removes the fragment's local copy of the book before bookId is replaced by
                    // the server id.
                    StoryEditorFragment.access$deletePublishedBookInstanceFromLocalDb(fragment);
                    // Assigned before the chapter list is updated and before publishChapter runs,
                    // so both steps run with the new id.
                    fragment.bookId = ((StoryPostApiModel) result).getId();
                    FragmentActivity activity = fragment.fragmentActivity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                        activity = null;
                    }

                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "fragmentActivity.supportFragmentManager");
                    // The chapter list fragment is looked up by its tag; if it is absent or of
                    // another type, the id update is skipped.
                    Fragment chapterListFragment = supportFragmentManager.findFragmentByTag("story_editor_chapter_list_fragment_tag");
                    if (chapterListFragment instanceof StoryChapterListFragment) {
                        ((StoryChapterListFragment) chapterListFragment).updateBookIdAfterPublishingUnpublishedBookInServer(fragment.bookId);
                    }

                    // Deletes the file at imageUrlPrev once the story exists on the server.
                    AppUtils.deleteFile(fragment.imageUrlPrev);
                    // With the book created, the chapter publish starts from here.
                    fragment.publishChapter();
                    // Hidden only after publishChapter returns.
                    fragment.hideLoader();
                } else {
                    fragment.hideLoader();
                }
            }
        }
    }

    /**
     * Every branch of the switch stores the same fragment, so only kind makes one observer behave
     * differently from another.
     */
    public PublishResultObserver(StoryEditorFragment fragment, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.fragment = fragment;
                break;
            case 2:
                this.fragment = fragment;
                break;
            default:
                this.fragment = fragment;
                break;
        }
    }
}
