/*
 * Consumes an in-app purchase through the activity's billing client in two steps. Index 0 only
 * reposts this work with index 1 onto the UI thread. That step builds consume parameters from the
 * purchase token and calls consumeAsync, with the activity as the result listener.
 */
package ui;

import com.android.billingclient.api.Purchase;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.Objects;

import com.android.billingclient.api.ConsumeParams;

public final class PurchaseConsumeRunnable implements Runnable {
    public final int caseIndex;

    public final AppMainActivity activity;
    public final Purchase purchase;

    public PurchaseConsumeRunnable(AppMainActivity activity, Purchase purchase, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        AppMainActivity activity;
        Purchase purchase;
        switch (caseIndex) {
            case 0:
                activity = this.activity;
                purchase = this.purchase;
                int i = AppMainActivity.pageCount;
                activity.runOnUiThread(new PurchaseConsumeRunnable(activity, purchase, 1));
                break;
            default:
                activity = this.activity;
                purchase = this.purchase;
                i = AppMainActivity.pageCount;
                // Fails fast with a NullPointerException if the activity is null, before the
                // billing client is used.
                Objects.requireNonNull(activity);
                ConsumeParams params =
                        ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                activity.billingClient.consumeAsync(params, activity);
                break;
        }
    }
}
