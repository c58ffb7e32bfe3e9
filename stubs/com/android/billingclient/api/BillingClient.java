// Stand-in for Google Play Billing Library's BillingClient (not served on Maven Central).
// There is no Play Store here: the client connects, owns nothing, offers no product and every
// purchase flow ends cancelled, so nothing is ever bought through it. Only a test's own call
// (setPurchaseForTest) puts up a purchase Play would complete: its product is then offered, its
// flow answers with it, and it is owned until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /** Purchases a test put up, by product id, and those made and not yet consumed, by token. */
    private static final Map<String, Purchase> purchasesForTest = new HashMap<>();
    private static final Map<String, Purchase> owned = new HashMap<>();

    public static synchronized void setPurchaseForTest(Purchase purchase) {
        for (String productId : purchase.getProducts()) {
            purchasesForTest.put(productId, purchase);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The listener hears OK before this call returns, and no service is bound; Play Billing binds
     * to the Play Store service and reports setup later.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * The listener is answered on the calling thread before this returns, as in the other query
     * and consume calls here; Play Billing answers these calls asynchronously.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        ArrayList<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            if (ready) {
                purchases.addAll(owned.values());
            }
        }
        listener.onQueryPurchasesResponse(result(), purchases);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        ArrayList<ProductDetails> offered = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                if (ready && purchasesForTest.containsKey(product.getProductId())) {
                    offered.add(new ProductDetails(product.getProductId()));
                }
            }
        }
        listener.onProductDetailsResponse(result(), offered);
    }

    /**
     * The purchases listener is called inside this call, and the same result is returned, so a
     * cancelled flow gives USER_CANCELED here. Play Billing returns OK once its purchase screen
     * opens and reports the outcome later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "Service not connected");
        }
        Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = purchasesForTest.remove(params.getProductDetails().getProductId());
            if (purchase != null) {
                owned.put(purchase.getPurchaseToken(), purchase);
            }
        }
        if (purchase != null) {
            BillingResult paid = new BillingResult(BillingResponseCode.OK, "");
            purchasesUpdatedListener.onPurchasesUpdated(paid, Collections.singletonList(purchase));
            return paid;
        }
        BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase flow cancelled");
        purchasesUpdatedListener.onPurchasesUpdated(cancelled, null);
        return cancelled;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean consumed;
        synchronized (BillingClient.class) {
            consumed = ready && owned.remove(params.getPurchaseToken()) != null;
        }
        if (consumed) {
            listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.getPurchaseToken());
            return;
        }
        BillingResult notOwned = ready
                ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned")
                : new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "Service not connected");
        listener.onConsumeResponse(notOwned, params.getPurchaseToken());
    }

    private BillingResult result() {
        return ready
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "Service not connected");
    }
}
