/*
 * Long-press handler for a story row in the editor's book list that offers to delete drafts. For a
 * story whose publish status is null, it opens the delete dialog with the story id, the draft DAO
 * from the app database, and the given callback wrapped in a SignInErrorAction.
 */
package ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import app.dialog.DialogHelper;
import app.otp.ui.SignInErrorAction;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.api.EachStoryBookModelFromApi;
import com.normeno.app.epub.ui.AppMainActivity;

public final class StoryLongClickListener implements View.OnLongClickListener {
    public final StoryEditorBookListFragment.BookListAdapter.BookViewHolder holder;
    public final EachStoryBookModelFromApi story;
    public final Function0 listener;
    public StoryLongClickListener(StoryEditorBookListFragment.BookListAdapter.BookViewHolder holder, EachStoryBookModelFromApi story, Function0 listener) {
        this.holder= holder;
        this.story = story;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View view) {
        StoryEditorBookListFragment.BookListAdapter.BookViewHolder viewHolder = this.holder;
        EachStoryBookModelFromApi storyItem = this.story;
        Function0 onDeleted = this.listener;
        // Only unpublished drafts can be deleted
        if (storyItem.getPublishStatus() == null) {
            // The row's context is cast to AppMainActivity, so a row hosted by any other context
            // throws ClassCastException. The database is opened from the application context.
            DialogHelper.showDialogForDeletingAStory((AppMainActivity)viewHolder.itemView.getContext(), RidmeDatabase.getDatabase(viewHolder.itemView.getContext().getApplicationContext()).storyDraftItemDao(), storyItem.getId(), new SignInErrorAction(onDeleted));
        }

        // Returning true consumes the long press even when no dialog opens, so no click is
        // delivered afterwards.
        return true;
    }
}
