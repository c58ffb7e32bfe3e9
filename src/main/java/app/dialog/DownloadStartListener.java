/*
 * Starts a book download when its button is clicked. It dismisses the dialog and hands a
 * BookDownloadTask to AsyncTask.execute, which runs it on AsyncTask's shared serial background
 * executor.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import java.lang.ref.WeakReference;

import app.dao.StoryDraftDao;

import download.BookDownloadTask;

import ui.StoryChapterListFragment;

public final class DownloadStartListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StoryDraftDao loader;
    public final long bookId;

    public final Activity activity;
    /**
     * Held through a WeakReference, so the background task does not keep the chapter-list fragment
     * from being garbage collected.
     */
    public final WeakReference<StoryChapterListFragment> weakActivity;

    public DownloadStartListener(Dialog dialog, StoryDraftDao loader, long bookId, Activity activity, WeakReference<StoryChapterListFragment> weakAct) {
        this.dialog = dialog;
        this.loader = loader;
        this.bookId = bookId;
        this.activity = activity;
        this.weakActivity = weakAct;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AsyncTask.execute(new BookDownloadTask(loader, bookId, activity, weakActivity));
    }
}
