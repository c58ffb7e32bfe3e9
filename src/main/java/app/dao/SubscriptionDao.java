/*
 * Declares subscription storage: read all items, read or delete one by id and type, and insert one
 * returning an id.
 */
package app.dao;

import app.model.SubscribedItem;

import java.util.List;

public interface SubscriptionDao {

    List<SubscribedItem> getUserAllSubscriptions();

    SubscribedItem getUserSingleSubscribedItem(int id, String type);

    long insert(SubscribedItem item);

    void deleteSingleUserSubscribedItem(int id, String type);
}
