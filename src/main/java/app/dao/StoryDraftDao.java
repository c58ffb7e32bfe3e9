/*
 * Declares Room operations for short-story drafts across two tables: per-book info rows and
 * chapter draft rows. Inserts replace on conflict and updates match the entity's primary key.
 * Queries select by user, book and chapter api id, and one query moves every chapter row from one
 * book id to another.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.normeno.app.epub.db.entity.UnpublishedShortStoryBookInfoModel;

import app.model.PublishItem;

import java.util.List;

/**
 * Drafts of short stories: per-book info rows in table_unpublished_short_story and
 * chapter draft rows in table_story_draft.
 */
@Dao
public interface StoryDraftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertUnpublishedBookWithReplace(UnpublishedShortStoryBookInfoModel unpublishedShortStoryBookInfoModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertWithReplace(PublishItem publishItem);

    @Update
    void updateUnpublishedShortStory(UnpublishedShortStoryBookInfoModel unpublishedShortStoryBookInfoModels);

    @Update
    void updateStoryDraftItem(PublishItem publishItem);

    /**
     * Moves every draft chapter from oldBookId to newBookId with no user filter, so rows of all
     * users carrying oldBookId change; the info table is not touched.
     */
    @Query("UPDATE table_story_draft SET book_id = :newBookId WHERE book_id = :oldBookId ")
    void updateUnpublishedChaptersBookIdAfterBookPublishing(int oldBookId, int newBookId);

    @Query("DELETE FROM table_unpublished_short_story WHERE short_story_book_id = :draftedBookId")
    void deleteUnpublishedBookAfterPublishing(long draftedBookId);

    /**
     * Removes all chapter drafts of one book for one user; the book's row in
     * table_unpublished_short_story stays.
     */
    @Query("DELETE FROM table_story_draft WHERE book_id = :bookId AND user_id = :userId")
    void deleteMultipleDraftItemOfABookOfAUser(int bookId, int userId);

    /**
     * Deletes by row id alone, so no user check applies here.
     */
    @Query("DELETE FROM table_story_draft WHERE table_story_draft_row_id = :rowId")
    void deleteASingleDraftItemOfAUser(long rowId);

    @Query("SELECT * FROM table_story_draft WHERE book_id = :bookId AND user_id = :userId")
    List<PublishItem> getAllDraftOfABookOfAUser(int bookId, int userId);

    @Query("SELECT * FROM table_unpublished_short_story WHERE user_id = :userId")
    List<UnpublishedShortStoryBookInfoModel> getAllUnpublishedBooksOfAUser(int userId);

    @Query("SELECT * FROM table_unpublished_short_story WHERE short_story_book_id = :bookId")
    UnpublishedShortStoryBookInfoModel getUnpublishedBookByBookId(int bookId);

    /**
     * Only chapters whose publish status is NULL match; the first such row is returned, or null
     * if none.
     */
    @Query("SELECT * FROM table_story_draft WHERE user_id = :userId AND book_id = :bookId AND api_id = :chapterId AND publish_status IS NULL")
    PublishItem getChapterForPublishedDraft(int userId, int chapterId, int bookId);

    /**
     * Unlike getChapterForPublishedDraft, this matches a chapter whatever its publish status.
     */
    @Query("SELECT * FROM table_story_draft WHERE user_id = :userId AND book_id = :bookId AND api_id = :apiId")
    PublishItem getChapterByApiId(int userId, int bookId, int apiId);

    /**
     * Ascending order with LIMIT 1 returns the smallest id; with ids 3, 8 and 12 stored, the
     * result is 3.
     */
    @Query("SELECT short_story_book_id FROM table_unpublished_short_story ORDER BY short_story_book_id ASC LIMIT 1")
    int getLastBookId();
}
