/*
 * Restores unconsumed in-app purchases for a book detail screen in two steps. Task 0 queries the
 * unconsumed-purchase DAO for the fragment's pendingTitle and stores the result in relatedBooks.
 * If any rows are found, it posts task 1 to the UI thread with the same bundle. Any other id walks
 * relatedBooks: a purchase older than the registration interval goes to a DeferredTaskRunnable on
 * AsyncTask's executor, and a newer one is consumed through the fragment's billing client, with
 * the fragment as the consume listener.
 */
package ui;

import android.os.AsyncTask;
import android.os.Bundle;

import app.analytics.AnalyticsManager;
import app.background.DeferredTaskRunnable;
import com.android.billingclient.api.ConsumeParams;
import com.normeno.app.epub.util.AppUtils;
import app.common.AppConstants;
import app.model.PurchaseRecord;

/**
 * Task for in-app purchase restoration.
 * */
public final class PurchaseRestoreTask implements Runnable {
    public final void run() {
        switch (taskId) {
            case 0: {
                owner.relatedBooks = owner.notConsumedPurchaseDao.getAllPurchasedItemNotConsumedForProductId(owner.pendingTitle);

                if (owner.relatedBooks != null && owner.relatedBooks.size() > 0) {
                    owner.mainActivity.runOnUiThread(new PurchaseRestoreTask(owner, bundle, 1));
                }
            } break;
            default: {
                // Consume purchases that were bought but never consumed.
                // Only purchases younger than the limit are consumed here.
                for (PurchaseRecord pi : owner.relatedBooks) {
                    String startTime = pi.getTimeStamp();

                    long elapsedTime = AppUtils.getTimeDiffInSecFromCurrentTime(startTime);

                    // Elapsed seconds are compared with AppConstants.registrationIntervalSec, and
                    // a purchase exactly at the limit counts as old.
                    if (elapsedTime >= AppConstants.registrationIntervalSec) {
                        // Older unconsumed purchases are handed to a separate task.
                        AsyncTask.execute(new DeferredTaskRunnable(owner, pi));
                    } else {
                        String bookId = pi.getBookId();
                        AppUtils.prepareJsonStringFromBookId(bookId);
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(pi.getPurchasedToken())
                                .build();

                        // pendingTag is overwritten for each purchase consumed, so after the loop
                        // it holds the book id of the last one.
                        owner.pendingTag = pi.getBookId();

                        // The same bundle is reused for every purchase, so each event carries that
                        // purchase's token and product id in place of the previous ones.
                        bundle.putString("purchase_token", pi.getPurchasedToken());
                        bundle.putString("product_id", pi.getProductId());
                        AnalyticsManager.Companion.getInstance(owner.getContext()).sendFirebaseAnalyticsEvent("gpay_item_already_owned_consume", bundle);

                        owner.billingClient.consumeAsync(consumeParams, owner);
                    }
                }
            } break;
        }
    }

    public final BookDetailFragment owner;
    public final Bundle bundle;
    public final int taskId;

    public PurchaseRestoreTask(final BookDetailFragment owner, final Bundle bundle, final int taskId) {
        this.taskId = taskId;

        this.owner = owner;
        this.bundle = bundle;
    }
}
