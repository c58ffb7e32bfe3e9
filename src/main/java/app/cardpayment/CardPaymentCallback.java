/*
 * Handles the three outcomes of a new-card payment request for a CardPaymentFragment, and hides
 * the fragment's progress dialog first in each one. Errors and validation messages are shown as
 * toasts. A successful response whose data type is otp or moto opens WebViewActivity at the
 * returned URL so that the payment continues there, and the result goes back to the hosting
 * activity.
 */
package app.cardpayment;

import android.content.Intent;

public class CardPaymentCallback implements listeners.PayWithCardListener {
    public final CardPaymentFragment fragment;

    public CardPaymentCallback(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void payWithCardInfoFail(String errorMsg) {
        fragment.progressDialog.hide();
        com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().showToast(fragment.getActivity(), errorMsg);
    }

    @Override
    public void payWithCardInfoSuccess(com.sslwireless.sslcommerzlibrary.model.response.TransactionInfo transactionInfo) {
        fragment.progressDialog.hide();
        // Success is a case-insensitive match with the SUCCESS enum name. A success of any type
        // other than otp or moto does nothing beyond hiding the dialog.
        if (transactionInfo.getStatus().toLowerCase().equalsIgnoreCase(com.sslwireless.sslcommerzlibrary.model.util.Enums.StatusType.SUCCESS.name().toLowerCase())) {
            if (transactionInfo.getData().getType().toLowerCase().equalsIgnoreCase(com.sslwireless.sslcommerzlibrary.model.util.Enums.TransactionType.otp.name().toLowerCase()) || transactionInfo.getData().getType().toLowerCase().equalsIgnoreCase(com.sslwireless.sslcommerzlibrary.model.util.Enums.TransactionType.moto.name().toLowerCase())) {
                Intent intent = new Intent(fragment.getActivity(), com.sslwireless.sslcommerzlibrary.view.activity.WebViewActivity.class);
                intent.putExtra("redirectUrl", transactionInfo.getData().getUrl());
                intent.putExtra("merchantName", "");
                intent.putExtra("session_key", fragment.sdkMainResponseModel.getSessionkey());
                intent.putExtra("sdkMainResponse", CardPaymentFragment.sdkMainResponse);
                // This is started from the activity, not the fragment, so the result with request
                // code Activity2.ordinal() arrives in the activity's onActivityResult.
                fragment.getActivity().startActivityForResult(intent, com.sslwireless.sslcommerzlibrary.model.util.Enums.Common.Activity2.ordinal());
            }
        } else {
            com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().showToast(fragment.getActivity(), transactionInfo.getMessage());
        }
    }

    @Override
    public void payWithCardInfoValidationError(String validationError) {
        fragment.progressDialog.hide();
        com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().showToast(fragment.getActivity(), validationError);
    }
}
