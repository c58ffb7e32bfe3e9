package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.PushNotification;

/**
 * Room DAO for stored push notifications, with pruning by arrival time.
 */
@Dao
public interface PushedItemDao {


    /**
     * The inner MAX filters on type and book, but the outer query matches on arrival_time alone,
     * so a row of another type or book with the same time can also match; it returns null when
     * nothing matches.
     */
    @Query("SELECT * FROM push_notification_entity WHERE arrival_time =" +
            " (SELECT MAX(arrival_time) FROM push_notification_entity WHERE notification_type = (:notificationType) AND book_id = (:bookId))")
    PushNotification getPushedItemFromBookId(int notificationType, String bookId);

    /**
     * REPLACE overwrites a row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PushNotification contextKVEntity);


    /**
     * Strictly less than: rows whose arrival_time equals timeStamp are kept.
     */
    @Query("DELETE FROM push_notification_entity WHERE arrival_time < (:timeStamp)")
    void deletePushedEntityIfTimeStampExceed(long timeStamp);

}
