/*
 * Declares Room access to the purchased_object_pending_from_backend table: reading every row,
 * inserting a GiftPurchaseRecord with conflicting rows replaced, and deleting rows whose purchase
 * token matches.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.GiftPurchaseRecord;

import java.util.List;

@Dao
public interface PendingPurchaseDao {

    @Query("SELECT * FROM purchased_object_pending_from_backend")
    List<GiftPurchaseRecord> getAllPurchasedItemPendingFromBackend();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(GiftPurchaseRecord purchasedItem);

    @Query("DELETE FROM purchased_object_pending_from_backend WHERE purchased_token = (:purchasedToken)")
    void deleteSinglePurchasedItem(String purchasedToken);
}
