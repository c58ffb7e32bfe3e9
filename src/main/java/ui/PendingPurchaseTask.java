/*
 * Runs one purchase bookkeeping step for the book detail screen on two purchase tables,
 * not-consumed and pending-backend, keyed by the purchase id. Depending on the mode, it copies a
 * not-consumed record into the pending-backend table and reports back on the main thread, deletes
 * the record from not-consumed, moves it between the tables, or deletes it from pending-backend.
 */
package ui;

import app.converter.ModelConverter;
import app.model.GiftPurchaseRecord;
import app.model.PurchaseRecord;
import app.observers.CallbackRunnable;

public final class PendingPurchaseTask implements Runnable {
    public final int mode;
    public final BookDetailFragment owner;
    public final String purchaseId;

    public PendingPurchaseTask(BookDetailFragment bookDetailFragment, String purchaseId, int mode) {
        this.mode = mode;
        this.owner = bookDetailFragment;
        this.purchaseId = purchaseId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BookDetailFragment bookDetailFragment = this.owner;
                String purchaseId = this.purchaseId;
                // Mode 0 copies without deleting the not-consumed row, then hands the id and the
                // original record to CallbackRunnable on the main thread; an unknown id does
                // nothing and posts no callback.
                PurchaseRecord singlePurchasedItem = bookDetailFragment.notConsumedPurchaseDao.getSinglePurchasedItem(purchaseId);
                if (singlePurchasedItem != null) {
                    GiftPurchaseRecord convertPurchaseObjectNotConsumedToPurchasedObjectPendingFromBackend = ModelConverter.convertPurchaseObjectNotConsumedToPurchasedObjectPendingFromBackend(singlePurchasedItem);
                    bookDetailFragment.pendingBackendPurchaseDao.insert(convertPurchaseObjectNotConsumedToPurchasedObjectPendingFromBackend);
                    bookDetailFragment.mainActivity.runOnUiThread(new CallbackRunnable(bookDetailFragment, purchaseId, singlePurchasedItem));
                    return;
                }
                return;
            case 1:
                BookDetailFragment bookDetailFragment2 = this.owner;
                String purchaseId2 = this.purchaseId;
                bookDetailFragment2.notConsumedPurchaseDao.deleteSinglePurchasedItem(purchaseId2);
                return;
            case 2:
                // Moves the purchase from the not-consumed table to the pending-backend table
                BookDetailFragment bookDetailFragment3 = this.owner;
                String purchaseId3 = this.purchaseId;
                PurchaseRecord singlePurchasedItem2 = bookDetailFragment3.notConsumedPurchaseDao.getSinglePurchasedItem(purchaseId3);
                // The delete and insert run only when the record exists, and the insert stores a
                // converted GiftPurchaseRecord rather than the PurchaseRecord itself.
                if (singlePurchasedItem2 != null) {
                    bookDetailFragment3.notConsumedPurchaseDao.deleteSinglePurchasedItem(purchaseId3);
                    GiftPurchaseRecord convertPurchaseObjectNotConsumedToPurchasedObjectPendingFromBackend2 = ModelConverter.convertPurchaseObjectNotConsumedToPurchasedObjectPendingFromBackend(singlePurchasedItem2);
                    bookDetailFragment3.pendingBackendPurchaseDao.insert(convertPurchaseObjectNotConsumedToPurchasedObjectPendingFromBackend2);
                    return;
                }
                return;
            case 3:
                BookDetailFragment bookDetailFragment4 = this.owner;
                String purchaseId4 = this.purchaseId;
                // Mode 3 and every other mode both remove the id from the pending-backend table.
                bookDetailFragment4.pendingBackendPurchaseDao.deleteSinglePurchasedItem(purchaseId4);
                return;
            default:
                BookDetailFragment bookDetailFragment5 = this.owner;
                String purchaseId5 = this.purchaseId;
                bookDetailFragment5.pendingBackendPurchaseDao.deleteSinglePurchasedItem(purchaseId5);
                return;
        }
    }
}
