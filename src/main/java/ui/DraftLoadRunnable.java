/*
 * Loads a book's chapter drafts for the current user and then merges and shows them in the chapter
 * list, in two steps chosen by an index. Step 0 reads and converts the drafts and, only when
 * server chapters are already loaded, posts step 1 to the UI thread, which does the merge.
 */
package ui;

import com.normeno.app.epub.model.EachChapterItemInStoryInList;
import com.normeno.app.epub.model.ListOfChapterItemInStory;

import app.session.UserSessionManager;
import app.converter.ModelConverter;

import java.util.ArrayList;
import java.util.List;

public final class DraftLoadRunnable implements Runnable {
    public final int caseIndex;

    public final StoryChapterListFragment owner;

    public DraftLoadRunnable(StoryChapterListFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                ListOfChapterItemInStory allDraftData = ModelConverter.covertStoryDraftItemInDbToListOfChapterItemInStory(
                        owner.storyDraftDao.getAllDraftOfABookOfAUser(owner.bookId, UserSessionManager.getInstance().getUserID()));
                owner.skipDbRefresh = true;
                // A new list replaces the owner's publishedChapters, so whatever it held before is
                // discarded, not added to.
                List<EachChapterItemInStoryInList> arrayList = owner.publishedChapters = new ArrayList<>();
                arrayList.addAll(allDraftData.getList());
                // Without server data loaded, this step ends here and shows nothing.
                if (owner.loadedFromServer) {
                    owner.activity.runOnUiThread(new DraftLoadRunnable(owner, 1));
                    return;
                }
                break;
            default:
                StoryChapterListFragment fragment = owner;
                // The loading animation is hidden here only for negative book ids; the merge runs
                // either way.
                if (fragment.bookId < 0) {
                    fragment.hideLoadingAnimation();
                }
                owner.mergeAndShowChapters();
                break;
        }
    }
}
