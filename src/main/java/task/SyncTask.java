package task;

import android.app.Activity;

import app.dao.StoryDraftDao;
import app.session.UserSessionManager;
import kotlin.jvm.functions.Function0;

/**
 * Deletes the chapter drafts of one story of the signed-in user, off the main thread, then runs
 * the done action on the UI thread so the caller can refresh its list.
 */
public final class SyncTask implements Runnable {
    public final StoryDraftDao storyDraftDao;
    public final int bookId;
    public final Activity activity;
    public final Function0 onDone;

    public SyncTask(StoryDraftDao storyDraftDao, int bookId, Activity activity, Function0 onDone) {
        this.storyDraftDao = storyDraftDao;
        this.bookId = bookId;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        storyDraftDao.deleteMultipleDraftItemOfABookOfAUser(bookId, UserSessionManager.getInstance().getUserID());
        activity.runOnUiThread(onDone::invoke);
    }
}
