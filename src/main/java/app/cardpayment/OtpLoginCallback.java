/*
 * Applies the result of the OTP verify-and-login request to a CardPaymentFragment. On failure, or
 * when the status does not contain the lowercase SUCCESS name, the message is shown as a toast. On
 * success it builds the customer's name, tells userVerifyListener, marks the user as logged in,
 * stores the name, session and mobile number through ShareInfo and hides the keyboard. It then
 * picks one of four layouts: with or without saved cards, and with the save-card box checked or
 * unchecked.
 */
package app.cardpayment;

import android.view.View;

import com.sslwireless.sslcommerzlibrary.model.util.PrefUtils;

import listeners.VerifyOtpListener;

public class OtpLoginCallback implements VerifyOtpListener {
    public final CardPaymentFragment fragment;

    public OtpLoginCallback(CardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void verifyOtpAndLoginFail(String errMsg) {
        fragment.progressDialog.hide();
        com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().showToast(fragment.getActivity(), errMsg);
    }

    @Override
    public void verifyOtpAndLoginSuccess(com.sslwireless.sslcommerzlibrary.model.response.VerifyOtpAndLoginModel verifyOtpAndLoginModel) {
        fragment.progressDialog.hide();
        if (verifyOtpAndLoginModel.getStatus().toLowerCase().contains(com.sslwireless.sslcommerzlibrary.model.util.Enums.StatusType.SUCCESS.name().toLowerCase())) {
            String fName = verifyOtpAndLoginModel.getData().getData().getCustFName();
            String lName = verifyOtpAndLoginModel.getData().getData().getCustLName();
            // The last name is added after a space only when it is non-empty. "A" and "B" give "A
            // B", while "A" and "" give "A".
            if (!lName.isEmpty())
                fName = fName + " " + lName;
            fragment.userVerifyListener.onUserVerify(fName);
            PrefUtils.setLoggedIn(fragment.appContext, true);
            com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().saveCustomerName(fragment.getActivity(), fName);
            com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().saveCustSession(fragment.getActivity(), verifyOtpAndLoginModel.getData().getData().getCustSession());
            com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().saveMobileNo(fragment.getActivity(), verifyOtpAndLoginModel.getData().getData().getMobileNo());
            com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().hideKeyboardFrom(fragment.getView());
            if (verifyOtpAndLoginModel.getData().getData().getCardNos().size() > 0) {
                // Box checked with saved cards: the new-card form stays in front and the pay
                // button is activated with the typed card number. The saved list is still filled
                // even though its layout is hidden.
                if (fragment.cbSaveCard.isChecked()) {
                    fragment.payButtonListener.onBtnPayActive(true, fragment.etCardNumber.getText().toString());
                    fragment.layoutCardForm.setVisibility(View.VISIBLE);
                    fragment.layoutNewCard.setVisibility(View.VISIBLE);
                    fragment.layoutMobileNumber.setVisibility(View.GONE);
                    fragment.layoutLoginOption.setVisibility(View.GONE);
                    fragment.layoutLogin.setVisibility(View.GONE);
                    fragment.layoutOtp.setVisibility(View.GONE);
                    fragment.layoutSavedCards.setVisibility(View.GONE);
                    CardPaymentFragment.showSavedCards(fragment, verifyOtpAndLoginModel.getData().getData().getCardNos());

                } else {
                    // Box unchecked with saved cards: the saved-card list replaces the new-card
                    // form.
                    fragment.layoutNewCard.setVisibility(View.GONE);
                    fragment.layoutMobileNumber.setVisibility(View.GONE);
                    fragment.layoutOtp.setVisibility(View.GONE);
                    fragment.layoutSavedCards.setVisibility(View.VISIBLE);
                    CardPaymentFragment.showSavedCards(fragment, verifyOtpAndLoginModel.getData().getData().getCardNos());
                }
            } else {
                // Box checked with no saved cards: same as the first case, but there is no card
                // list to fill.
                if (fragment.cbSaveCard.isChecked()) {
                    fragment.payButtonListener.onBtnPayActive(true, fragment.etCardNumber.getText().toString());
                    fragment.layoutNewCard.setVisibility(View.VISIBLE);
                    fragment.layoutMobileNumber.setVisibility(View.GONE);
                    fragment.layoutLoginOption.setVisibility(View.GONE);
                    fragment.layoutLogin.setVisibility(View.GONE);
                    fragment.layoutOtp.setVisibility(View.GONE);
                    fragment.layoutSavedCards.setVisibility(View.GONE);

                } else {
                    // Box unchecked with no saved cards: the pay button is left as it is, and the
                    // login-option layout keeps its visibility because it is not set here.
                    fragment.layoutNewCard.setVisibility(View.VISIBLE);
                    fragment.layoutMobileNumber.setVisibility(View.GONE);
                    fragment.layoutLogin.setVisibility(View.GONE);
                    fragment.layoutOtp.setVisibility(View.GONE);
                    fragment.layoutSavedCards.setVisibility(View.GONE);
                }
            }
        } else {
            com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().showToast(fragment.getActivity(), verifyOtpAndLoginModel.getMessage());
        }
    }
}
