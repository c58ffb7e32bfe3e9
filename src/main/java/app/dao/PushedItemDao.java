package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.PushNotification;

/**
 * Room DAO for stored push notifications, with pruning by pushed time.
 */
@Dao
public interface PushedItemDao {


    /**
     * Returns null when nothing matches.
     */
    @Query("SELECT * FROM table_user_pushed_book WHERE table_user_pushed_book_book_id = :bookId AND table_user_pushed_book_type = :type")
    PushNotification getPushedItemFromBookId(int bookId, String type);

    /**
     * REPLACE overwrites a row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PushNotification contextKVEntity);


    /**
     * Strictly less than: rows whose pushed time equals timeStamp are kept.
     */
    @Query("DELETE FROM table_user_pushed_book WHERE table_user_pushed_book_pushed_time < (:timeStamp)")
    void deletePushedEntityIfTimeStampExceed(long timeStamp);

}
