package com.normeno.account.Interfaces;

/**
 * Result of an OTP request.
 */
public interface OtpVerifyCallBack {
    void onSuccess(String toBeSentToken, boolean canInputOtp);

    void onError();

    void onFailure();
}
