/*
 * One click listener serves two kinds of dialog, and the constructor used sets which kind. Kind 0
 * hands the dialog, the editor text field, the input box, the index and the editor view to
 * CustomStoryEditorView.handleDialogAction. Kind 1 closes the dialog and runs a SyncTask with the
 * draft DAO, index, activity and action on AsyncTask's shared background executor. The Object
 * fields hold different types for each kind, so each branch casts them back to the types its
 * constructor stored.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;
import com.normeno.app.epub.ui.CustomStoryEditorView;
import com.normeno.app.epub.ui.StoryEditorEditText;
import app.dao.StoryDraftDao;
import task.SyncTask;

public final class DialogActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Dialog dialog;
	public final Object primary;
	public final Object secondary;
	public final int index;
	public final Object callback;

	@Override
	public final void onClick(final View view) {
		switch (kind) {
			case 0:
				CustomStoryEditorView.handleDialogAction(dialog, (StoryEditorEditText) primary, (EditText) secondary, index,
						(CustomStoryEditorView) callback, view);
				break;

			default:
				StoryDraftDao storyDraftDao = (StoryDraftDao) primary;
				Activity activity = (Activity) secondary;
				Function0 action = (Function0) callback;
				// The dialog closes before the background sync is queued, so it goes away at once
				// instead of after the work.
				dialog.dismiss();
				AsyncTask.execute(new SyncTask(storyDraftDao, index, activity, action));
				break;
		}
	}

	public DialogActionClickListener(final Dialog dialog, final StoryEditorEditText editText, final EditText input, final int index, final CustomStoryEditorView host) {
		kind = 0;
		this.dialog = dialog;
		this.primary = editText;
		this.secondary = input;
		this.index = index;
		this.callback = host;
	}

	public DialogActionClickListener(final Dialog dialog, final StoryDraftDao storyDraftDao, final int index, final Activity activity, final Function0 action) {
		kind = 1;
		this.dialog = dialog;
		this.primary = storyDraftDao;
		this.index = index;
		this.secondary = activity;
		this.callback = action;
	}
}
