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
 * Drafts of short stories: per-book info rows in table_unpublished_short_story_book_info and
 * chapter draft rows in table_story_type_pub_item.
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
     * Moves every chapter draft from one book id to another, for all users, with no user filter.
     */
    @Query("UPDATE table_story_type_pub_item SET table_story_type_pub_item_book_id = :newBookId WHERE table_story_type_pub_item_book_id = :oldBookId ")
    void updateUnpublishedChaptersBookIdAfterBookPublishing(int oldBookId, int newBookId);

    /**
     * Despite the name, this keeps the row and only clears its first and last draft ids.
     */
    @Query("UPDATE table_unpublished_short_story_book_info SET unpublished_first_draft_id = NULL , unpublished_last_draft_id = NULL WHERE unpublished_book_id = :draftedBookId")
    void deleteUnpublishedBookAfterPublishing(long draftedBookId);

    @Query("DELETE FROM table_story_type_pub_item WHERE table_story_type_pub_item_book_id = :bookId AND userId = :userId")
    void deleteMultipleDraftItemOfABookOfAUser(int bookId, int userId);

    @Query("DELETE FROM table_story_type_pub_item WHERE table_story_type_publishing_row_id = :rowId")
    void deleteASingleDraftItemOfAUser(long rowId);

    @Query("SELECT * FROM table_story_type_pub_item WHERE table_story_type_pub_item_book_id = :bookId AND userId = :userId")
    List<PublishItem> getAllDraftOfABookOfAUser(int bookId, int userId);

    @Query("SELECT * FROM table_unpublished_short_story_book_info WHERE unpublished_user_id = :userId")
    List<UnpublishedShortStoryBookInfoModel> getAllUnpublishedBooksOfAUser(int userId);

    @Query("SELECT * FROM table_unpublished_short_story_book_info WHERE unpublished_book_id = :bookId")
    UnpublishedShortStoryBookInfoModel getUnpublishedBookByBookId(int bookId);

    /**
     * Only chapters whose publishing type is NULL match; the first such row is returned, or null
     * if none.
     */
    @Query("SELECT * FROM table_story_type_pub_item WHERE userId = :userId AND table_story_type_pub_item_book_id = :bookId AND table_story_type_pub_item_chapter_id = :chapterId AND table_story_type_pub_item_publishing_type IS NULL")
    PublishItem getChapterForPublishedDraft(int userId, int chapterId, int bookId);

    /**
     * This runs an UPDATE that clears the publishing type for matching chapters; userId is not
     * used in the statement.
     */
    @Query("UPDATE table_story_type_pub_item SET table_story_type_pub_item_publishing_type = NULL WHERE table_story_type_pub_item_book_id = :bookId AND table_story_type_pub_item_chapter_id = :apiId")
    PublishItem getChapterByApiId(int userId, int bookId, int apiId);

    /**
     * Ascending order with LIMIT 1 returns the smallest book id, not the latest one.
     */
    @Query("SELECT unpublished_book_id FROM table_unpublished_short_story_book_info ORDER BY unpublished_book_id ASC LIMIT 1")
    int getLastBookId();
}
