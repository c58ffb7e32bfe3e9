/*
 * Runnable that moves purchase rows between the activity's not-consumed and pending-purchase
 * tables, keyed by the product id that the constructor receives as a book id. An integer mode
 * picks the step: 0 copies a not-consumed purchase into the pending table, notifies the user and
 * posts a callback to the UI thread; 1 deletes the not-consumed row; 2 moves the row from
 * not-consumed to pending; any other value deletes the pending row. The DAO calls run on whatever
 * thread executes this runnable.
 */
package ui;

import com.normeno.app.epub.ui.AppMainActivity;

import app.converter.ModelConverter;
import app.dialog.PaymentNotifier;
import app.model.GiftPurchaseRecord;
import app.model.PurchaseRecord;
import app.observers.CallbackRunnable;

public final class PurchaseSyncRunnable implements Runnable {
    public final int taskType;
    public final AppMainActivity activity;
    public final String productId;

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0:
                AppMainActivity activity = this.activity;
                String productId0 = this.productId;
                PurchaseRecord purchasedRecord = activity.purchasedNotConsumedDao.getSinglePurchasedItem(productId0);
                // With no stored purchase for this id there is nothing to record, notify or call
                // back.
                if (purchasedRecord == null) {
                    break;
                }

                GiftPurchaseRecord pendingRecord = ModelConverter.convertPurchaseObjectNotConsumedToPurchasedObjectPendingFromBackend(purchasedRecord);
                activity.pendingPurchaseDao.insert(pendingRecord);
                PaymentNotifier notifier = new PaymentNotifier(activity.getApplicationContext());
                notifier.showNotification(purchasedRecord.getBookId(), purchasedRecord.getBookName());
                // Mode 0 leaves the not-consumed row in place; only modes 1 and 2 remove it.
                activity.runOnUiThread(new CallbackRunnable(activity, productId0, purchasedRecord));
                break;
            case 1:
                AppMainActivity activity1 = this.activity;
                String productId1 = this.productId;
                activity1.purchasedNotConsumedDao.deleteSinglePurchasedItem(productId1);
                break;
            case 2:
                AppMainActivity activity2 = this.activity;
                String productId2 = this.productId;
                PurchaseRecord record2 =
                        activity2.purchasedNotConsumedDao.getSinglePurchasedItem(productId2);
                if (record2 != null) {

                    // The row is deleted before the converted copy is inserted, which is fine
                    // because the record was already read into memory.
                    activity2.purchasedNotConsumedDao.deleteSinglePurchasedItem(productId2);
                    GiftPurchaseRecord record3 = ModelConverter.convertPurchaseObjectNotConsumedToPurchasedObjectPendingFromBackend(record2);
                    activity2.pendingPurchaseDao.insert(record3);
                }
                break;
            default:
                AppMainActivity activity3 = this.activity;
                String productId3 = this.productId;
                activity3.pendingPurchaseDao.deleteSinglePurchasedItem(productId3);
                break;
        }
    }

    public PurchaseSyncRunnable(AppMainActivity appMainActivity, String bookId, int taskType) {
        this.taskType = taskType;
        this.activity = appMainActivity;
        this.productId = bookId;
    }
}
