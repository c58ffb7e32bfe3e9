// Stand-in for the SSLCommerz SDK's SSLCommerzInitialization (SDK not served on Maven Central):
// the merchant, amount and transaction a payment session is opened with.
package com.sslwireless.sslcommerzlibrary.model.initializer;

public class SSLCommerzInitialization {
    private final String storeId;
    private final String storePassword;
    private final double totalAmount;
    private final String currency;
    private final String tranId;
    private final String productCategory;
    private final String sdkType;

    public SSLCommerzInitialization(String storeId, String storePassword, double totalAmount, String currency,
                                    String tranId, String productCategory, String sdkType) {
        this.storeId = storeId;
        this.storePassword = storePassword;
        this.totalAmount = totalAmount;
        this.currency = currency;
        this.tranId = tranId;
        this.productCategory = productCategory;
        this.sdkType = sdkType;
    }

    public String getStoreId() {
        return storeId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTranId() {
        return tranId;
    }
}
