// Stand-in for Google Play Billing Library's ProductDetails (not served on Maven Central): a
// product the store offers. The billing stand-in offers only a product a test put up a purchase for.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
