/*
 * Ignores any broadcast but the SMS Retriever action, reads the status from the extras, then calls
 * the listener with the message text on success or its timeout method on timeout.
 */
package com.normeno.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the OTP message the SMS Retriever delivers and hands its text to the listener.
 */
public class OTPSMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set through setOTPListener; while it is null, broadcasts are dropped without any callback.
     */
    private OTPListener otpListener;

    public interface OTPListener {
        void onOTPReceived(String messageText);

        /**
         * Called when the retriever reports a timeout instead of a message.
         */
        void onOTPTimeOut();
    }

    public void setOTPListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || otpListener == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        // Status codes other than SUCCESS and TIMEOUT end here with no callback.
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String messageText = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                // A success without message text is ignored.
                if (messageText != null) {
                    otpListener.onOTPReceived(messageText);
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpListener.onOTPTimeOut();
                break;
        }
    }
}
