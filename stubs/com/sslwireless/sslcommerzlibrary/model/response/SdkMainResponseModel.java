// Stand-in for the SSLCommerz SDK's SdkMainResponseModel (SDK not served on Maven Central): the
// session the gateway opened, with its colour and EMI setting.
package com.sslwireless.sslcommerzlibrary.model.response;

public class SdkMainResponseModel {
    private final String sessionkey;
    private final String primaryColor;
    private final int emiStatus;

    public SdkMainResponseModel(String sessionkey, String primaryColor, int emiStatus) {
        this.sessionkey = sessionkey;
        this.primaryColor = primaryColor;
        this.emiStatus = emiStatus;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public int getEmiStatus() {
        return emiStatus;
    }
}
