/*
 * Declares Room access to table_security_data, which holds book key data and a media DRM flag for
 * each book and user pair: a replacing insert, a one-row lookup, and a delete.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.BookKeyRecord;

@Dao
public interface SecurityDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertWithReplace(BookKeyRecord book);

    @Query("SELECT book_key_data, use_media_drm FROM table_security_data WHERE book_id = :bookId AND user_id = :userId LIMIT 1")
    Cursor getBookKeyDataByBookId(String bookId, int userId);

    @Query("DELETE FROM table_security_data WHERE book_id = (:bookId) AND user_id = :userId")
    void deleteSecurityData(String bookId, int userId);

}
