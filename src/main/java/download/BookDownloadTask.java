package download;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.dao.StoryDraftDao;
import ui.StoryChapterListFragment;

/**
 * Deletes one saved chapter draft off the main thread, then refreshes the chapter list that asked
 * for it, if that screen is still there.
 */
public final class BookDownloadTask implements Runnable {
    public final StoryDraftDao storyDraftDao;
    public final long draftId;
    public final Activity activity;
    public final WeakReference<?> listReference;

    public BookDownloadTask(StoryDraftDao storyDraftDao, long draftId, Activity activity, WeakReference<?> listReference) {
        this.storyDraftDao = storyDraftDao;
        this.draftId = draftId;
        this.activity = activity;
        this.listReference = listReference;
    }

    @Override
    public void run() {
        storyDraftDao.deleteASingleDraftItemOfAUser(draftId);
        activity.runOnUiThread(() -> {
            Object list = listReference.get();
            if (list instanceof StoryChapterListFragment) {
                ((StoryChapterListFragment) list).refreshRecyclerViewAfterUpdateInDb();
            }
        });
    }
}
