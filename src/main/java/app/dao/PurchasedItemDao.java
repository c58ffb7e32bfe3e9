/*
 * Declares Room access to the purchased_object_not_consumed table: reading all rows or those for
 * one product id, fetching one record by purchase token, inserting with conflicting rows replaced,
 * and deleting by token.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.PurchaseRecord;

import java.util.List;

@Dao
public interface PurchasedItemDao {

    @Query("SELECT * FROM purchased_object_not_consumed")
    List<PurchaseRecord> getAllPurchasedItemNotConsumed();

    @Query("SELECT * FROM purchased_object_not_consumed WHERE product_id = (:productId)")
    List<PurchaseRecord> getAllPurchasedItemNotConsumedForProductId(String productId);

    /**
     * Yields null when no row has this token, and only the first row if several do.
     */
    @Query("SELECT * FROM purchased_object_not_consumed WHERE purchased_token = :purchasedToken")
    PurchaseRecord getSinglePurchasedItem(String purchasedToken);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PurchaseRecord purchasedItem);

    @Query("DELETE FROM purchased_object_not_consumed WHERE purchased_token = (:purchasedToken)")
    void deleteSinglePurchasedItem(String purchasedToken);
}
