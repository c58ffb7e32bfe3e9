/*
 * Gathers the current user's saved drafts for one book, turns each into a StoryChapterModel, and
 * sends them all in one publish request through the view model. The LiveData result is observed by
 * a PublishObserver. That observer gets the loader callback, the DAO and the book id, so it can
 * hide the loader and, on success, delete these drafts.
 */
package app.dialog;

import android.content.Context;

import app.dao.StoryDraftDao;

import app.model.PublishItem;

import app.session.UserSessionManager;

import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.api.StoryChapterModel;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ui.ReaderViewModel;

import logging.Logger;

public final class ChapterPublisher {

    public static final void publishMultipleChapters(Context mContext, ReaderViewModel mainViewModel, int bookId, Function0<Unit> hideLoader) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(hideLoader, "hideLoader");

        Logger.i("Publish multiple chapters");

        RidmeDatabase ridmeDatabase = RidmeDatabase.getDatabase(mContext);

        StoryDraftDao storyDraftDao = ridmeDatabase.storyDraftItemDao();

        // Drafts are looked up by both book id and the session's user id, so only this user's
        // drafts for the book are sent.
        List<PublishItem> draftItems = storyDraftDao.getAllDraftOfABookOfAUser(bookId, UserSessionManager.getInstance().getUserID());

        ArrayList<StoryChapterModel> chapters = new ArrayList<>();
        // A null draft list and null entries are skipped, so an empty chapter list can still be
        // sent to publishMultipleChapters.
        if (draftItems != null) {
            for (PublishItem storyChapter : draftItems) {
                if (storyChapter != null) {
                    PublishItem nonNullableStoryChapter = storyChapter;
                    // Title and data must be non-null; a draft missing either throws here, and
                    // nothing is published.
                    Intrinsics.checkNotNullExpressionValue(nonNullableStoryChapter, "storyChapter");

                    String title = nonNullableStoryChapter.getTitle();
                    Intrinsics.checkNotNullExpressionValue(title, "nonNullableStoryChapter.title");

                    String data = nonNullableStoryChapter.getData();
                    Intrinsics.checkNotNullExpressionValue(data, "nonNullableStoryChapter.data");

                    int weight = nonNullableStoryChapter.getWeight();
                    int type = nonNullableStoryChapter.getType();

                    StoryChapterModel storyChapterModel = new StoryChapterModel(title, data, weight, type);

                    chapters.add(storyChapterModel);
                }
            }
        }

        // mContext must be an AppMainActivity, which serves as the lifecycle owner; any other
        // Context throws ClassCastException.
        mainViewModel
                .publishMultipleChapters(bookId, chapters)
                .observe((AppMainActivity) mContext, new PublishObserver(hideLoader, mContext, storyDraftDao, bookId));
    }
}
