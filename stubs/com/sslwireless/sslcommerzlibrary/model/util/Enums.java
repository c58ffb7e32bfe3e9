// Stand-in for the SSLCommerz SDK's Enums (SDK not served on Maven Central).
package com.sslwireless.sslcommerzlibrary.model.util;

public class Enums {
    public enum StatusType {
        SUCCESS, FAILED
    }

    public enum TransactionType {
        otp, moto
    }

    public enum Common {
        Activity1, Activity2
    }

    public enum CardType {
        Visa, Master, Amex
    }
}
