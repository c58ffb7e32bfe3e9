package app.observers;

import android.os.Bundle;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

import app.analytics.AnalyticsManager;
import app.model.PurchaseRecord;
import ui.BookDetailFragment;

/**
 * Consumes a Google Pay purchase on the UI thread once its not-consumed record is stored. The
 * fragment receives the consume result and then asks the backend for the book.
 */
public final class FileHelper implements Runnable {
    public final BookDetailFragment fragment;
    public final Purchase purchase;
    public final PurchaseRecord purchaseRecord;
    public final Bundle bundle;

    public FileHelper(BookDetailFragment fragment, Purchase purchase, PurchaseRecord purchaseRecord, Bundle bundle) {
        this.fragment = fragment;
        this.purchase = purchase;
        this.purchaseRecord = purchaseRecord;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // The book id is kept so the result observer can tell this book's answer apart.
        fragment.pendingTag = purchaseRecord.getBookId();
        bundle.putString("product_id", purchaseRecord.getProductId());
        AnalyticsManager.Companion.getInstance(fragment.getContext()).sendFirebaseAnalyticsEvent("gpay_product_consume_request", bundle);
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        fragment.billingClient.consumeAsync(consumeParams, fragment);
    }
}
