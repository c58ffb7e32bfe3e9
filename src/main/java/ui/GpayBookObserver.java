/*
 * Observes the result of fetching books after a pending Google Pay purchase. Once a non-null value
 * arrives, it logs a Firebase analytics event describing the purchase and starts
 * PurchaseSyncRunnable mode 3 for the purchase token through AsyncTask.execute. The four strings
 * captured at construction feed both steps, and the Integer matters only for being non-null.
 */
package ui;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.ui.AppMainActivity;

import java.util.Objects;

import app.analytics.AnalyticsManager;
import app.common.AppConstants;
import logging.Logger;
import app.session.UserSessionManager;

public final class GpayBookObserver implements Observer {
    public final AppMainActivity activity;
    public final String purchaseToken;
    public final String productId;
    public final String bookId;
    public final String calledFrom;

    public GpayBookObserver(AppMainActivity appMainActivity, String purchaseToken, String productId, String bookId, String calledFrom) {
        this.activity = appMainActivity;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.bookId = bookId;
        this.calledFrom = calledFrom;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMainActivity appMainActivity = this.activity;
        String purchaseToken = this.purchaseToken;
        String productId = this.productId;
        String bookId = this.bookId;
        String calledFrom = this.calledFrom;
        Integer num = (Integer) obj;
        int pageCount = AppMainActivity.pageCount;
        Objects.requireNonNull(appMainActivity);
        // A null value stores the failure message in the shared AppConstants.searchQuery field and
        // logs it as an error, with no analytics and no sync.
        if (num == null) {
            AppConstants.searchQuery = "AppLog:  failed to get books after gpay in book detail fragment";
            Logger.e("AppLog:  failed to get books after gpay in book detail fragment");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("purchase_token", purchaseToken);
        bundle.putString("product_id", productId);
        bundle.putString("book_id", bookId);
        bundle.putString("called_from", calledFrom);
        bundle.putInt("user_id", UserSessionManager.getInstance().getUserID());
        // time is the current epoch milliseconds as a string; user_id is the session's current
        // user.
        bundle.putString("time", String.valueOf(System.currentTimeMillis()));
        AnalyticsManager.Companion.getInstance(appMainActivity).sendFirebaseAnalyticsEvent("get_book_for_pending_gpay_main_activity_success", bundle);
        AsyncTask.execute(new PurchaseSyncRunnable(appMainActivity, purchaseToken, 3));
    }
}
