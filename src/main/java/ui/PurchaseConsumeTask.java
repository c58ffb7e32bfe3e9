/*
 * A Runnable used in two steps for purchases that are stored locally but not yet consumed. Type 0
 * loads those records from the activity's DAO into shelfBooks and posts a new task of type 1 to
 * the UI thread. Any other type walks shelfBooks and either defers each record or consumes it
 * through the billing client. The two steps share state only through the activity's shelfBooks
 * field, so a non-zero type acts on whatever that field holds and does nothing when it is null or
 * empty.
 */
package ui;

import android.os.AsyncTask;
import android.os.Bundle;

import app.analytics.AnalyticsManager;
import app.background.DeferredTaskRunnable;
import com.android.billingclient.api.ConsumeParams;
import app.common.AppConstants;
import app.model.PurchaseRecord;
import app.session.UserSessionManager;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;

public final class PurchaseConsumeTask implements Runnable {
    public final int type;
    public final AppMainActivity.PurchaseCallback parentActivity;

    public PurchaseConsumeTask(AppMainActivity.PurchaseCallback billingSetupHandler, int i) {
        this.type = i;
        this.parentActivity = billingSetupHandler;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                AppMainActivity appMainActivity = this.parentActivity.activity;
                appMainActivity.shelfBooks = appMainActivity.purchasedNotConsumedDao.getAllPurchasedItemNotConsumed();
                // Runs the second step on the UI thread, where the billing and analytics calls
                // below are made.
                this.parentActivity.activity.runOnUiThread(new PurchaseConsumeTask(this.parentActivity, 1));
                return;
            default:
                String bookNameKey = "book_name";
                String userIdKey = "user_id";
                String bookIdKey = "book_id";
                String timeKey = "time";
                String purchaseTokenKey = "purchase_token";

                if (this.parentActivity.activity.shelfBooks != null && this.parentActivity.activity.shelfBooks.size() > 0) {
                    Bundle bundle;
                    for (PurchaseRecord purchaseRecord : this.parentActivity.activity.shelfBooks) {
                        // The test is >=, so a record exactly registrationIntervalSec seconds old
                        // takes the deferred path rather than being consumed.
                        if (AppUtils.getTimeDiffInSecFromCurrentTime(purchaseRecord.getTimeStamp()) >= AppConstants.registrationIntervalSec) {
                            // Deferred records go to DeferredTaskRunnable on AsyncTask's shared
                            // executor instead of being consumed here.
                            AsyncTask.execute(new DeferredTaskRunnable(this.parentActivity, purchaseRecord));
                        } else {
                            AppUtils.prepareJsonStringFromBookId(purchaseRecord.getBookId());
                            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseRecord.getPurchasedToken()).build();
                            bundle = new Bundle();
                            bundle.putString(timeKey, String.valueOf(System.currentTimeMillis()));
                            bundle.putString(userIdKey, String.valueOf(UserSessionManager.getInstance().getUserID()));
                            bundle.putString(purchaseTokenKey, purchaseRecord.getPurchasedToken());
                            bundle.putString(bookIdKey, purchaseRecord.getBookId());
                            bundle.putString(bookNameKey, purchaseRecord.getBookName());
                            AnalyticsManager.Companion.getInstance(this.parentActivity.activity).sendFirebaseAnalyticsEvent("consume_gpay_product_main_activity_from_local", bundle);
                            // The activity listens for the consume result; an analytics event with
                            // time, user, token, book id and book name is logged first.
                            this.parentActivity.activity.billingClient.consumeAsync(consumeParams, this.parentActivity.activity);
                        }
                    }
                }
                return;
        }
    }
}
