/*
 * Handles the response to a stored-card payment for a CardPaymentFragment and hides its progress
 * dialog first. A success of type otp or moto opens WebViewActivity as the new-card flow does, and
 * also passes the saved card index and, when motoEnabled is set, a motoEnable flag. A failed moto
 * response sends the card back to asking for its CVC before the message is shown.
 */
package app.cardpayment;

import android.content.Intent;

public class StoredCardPaymentCallback implements listeners.PayWithStoredCardListener {
    public final CardPaymentFragment fragment;

    public StoredCardPaymentCallback(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void payWithStoredCardInfoSuccess(com.sslwireless.sslcommerzlibrary.model.response.TransactionInfo transactionInfo) {
        fragment.progressDialog.hide();
        if (transactionInfo.getStatus().toLowerCase().equalsIgnoreCase(com.sslwireless.sslcommerzlibrary.model.util.Enums.StatusType.SUCCESS.name().toLowerCase())) {
            if (transactionInfo.getData().getType().toLowerCase().equalsIgnoreCase(com.sslwireless.sslcommerzlibrary.model.util.Enums.TransactionType.otp.name().toLowerCase()) || transactionInfo.getData().getType().toLowerCase().equalsIgnoreCase(com.sslwireless.sslcommerzlibrary.model.util.Enums.TransactionType.moto.name().toLowerCase())) {
                Intent intent = new Intent(fragment.getActivity(), com.sslwireless.sslcommerzlibrary.view.activity.WebViewActivity.class);
                intent.putExtra("redirectUrl", transactionInfo.getData().getUrl());
                intent.putExtra("merchantName", "");
                intent.putExtra("session_key", fragment.sdkMainResponseModel.getSessionkey());
                intent.putExtra("sdkMainResponse", CardPaymentFragment.sdkMainResponse);
                intent.putExtra("savedCardIndex", fragment.selectedCardIndex);
                // motoEnabled is set by SavedCardClickListener when a tapped card skips the CVC
                // path.
                if (fragment.motoEnabled)
                    intent.putExtra("motoEnable", true);
                // The result returns to the hosting activity under request code
                // Activity2.ordinal().
                fragment.getActivity().startActivityForResult(intent, com.sslwireless.sslcommerzlibrary.model.util.Enums.Common.Activity2.ordinal());
            }
        } else {
            // The index is recorded as true in ShareInfo.motoMap, the pay button is turned off,
            // the CVC field is expanded and motoEnabled is cleared. After that, the CVC watcher
            // from SavedCardClickListener decides the button's state again.
            if (transactionInfo.getData().getType().toLowerCase().equalsIgnoreCase(com.sslwireless.sslcommerzlibrary.model.util.Enums.TransactionType.moto.name().toLowerCase())) {
                com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.motoMap.put(fragment.selectedCardIndex, true);
                fragment.payButtonListener.onBtnPayActive(false, "");
                com.sslwireless.sslcommerzlibrary.model.util.AnimationManager.getInstance().expand(fragment.layoutCvc);
                fragment.motoEnabled = false;
            }
            com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().showToast(fragment.getActivity(), transactionInfo.getMessage());
        }

    }

    @Override
    public void payWithStoredCardInfoValidationError(String validationError) {
        fragment.progressDialog.hide();
        com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().showToast(fragment.getActivity(), validationError);
    }
}
