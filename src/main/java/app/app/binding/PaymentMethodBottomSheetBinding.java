/*
 * Connects the payment method bottom sheet layout to a holder of typed view references. inflate
 * builds the layout, with or without a parent, and passes the root to bind. bind looks up each
 * required child by id in a fixed order and either returns a fully populated holder or throws
 * naming the first id it could not find. The root must be a NestedScrollView. Several fields carry
 * names that differ from the ids of the views they hold, so code searching by id name should check
 * the constructor's assignments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomEditText;
import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class PaymentMethodBottomSheetBinding implements ViewBinding {
    /**
     * The scrolling root returned by getRoot. bind casts the given view to this type, so the
     * layout's top element must be a NestedScrollView.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Holds the view whose id is btnContinue. giftBookButton likewise holds btnGiftBook.
     */
    @NonNull
    public final CustomTextView continueButton;

    @NonNull
    public final CustomTextView giftBookButton;

    /**
     * receiverEmailInput and receiverNumberInput hold the edit texts whose ids are
     * etReceiversEmail and etReceiversNumber.
     */
    @NonNull
    public final CustomEditText receiverEmailInput;

    @NonNull
    public final CustomEditText receiverNumberInput;

    /**
     * giftGroup and localPaymentGroup hold the ConstraintLayout Groups groupGift and
     * groupLocalPayment. A Group lists referenced views rather than containing them, so setting
     * its visibility changes every view it references.
     */
    @NonNull
    public final Group giftGroup;

    @NonNull
    public final Group localPaymentGroup;

    /**
     * spaceBelowGPay, spaceBelowLocalPay, viewBelowCredit and viewBelowGPay keep the same names as
     * their ids and are typed as plain View, matching how bind looks them up.
     */
    @NonNull
    public final View spaceBelowGPay;

    @NonNull
    public final View spaceBelowLocalPay;

    /**
     * Holds the CustomTextView whose id is switchIDNumber.
     */
    @NonNull
    public final CustomTextView idNumberSwitch;

    /**
     * The text fields from here through selectPaymentMethodText each hold the view whose id is tv
     * followed by the field name without its Text suffix, so cancelGiftText holds tvCancelGift.
     * The exceptions are availableCreditText, which holds tvAvailableCreditMsg, and gPayText,
     * which holds tvGooglePay.
     */
    @NonNull
    public final CustomTextView availableCreditText;

    @NonNull
    public final CustomTextView cancelGiftText;

    @NonNull
    public final CustomTextView creditValueText;

    @NonNull
    public final CustomTextView emailErrorText;

    @NonNull
    public final CustomTextView getMoreCreditText;

    @NonNull
    public final CustomTextView gPayText;

    @NonNull
    public final CustomTextView localPaymentText;

    @NonNull
    public final CustomTextView mobileNoErrorText;

    @NonNull
    public final CustomTextView selectPaymentMethodText;

    /**
     * creditView, gPaymentView and localPaymentView hold vCredit, vGooglePayment and
     * vLocalPayment, and they are typed as plain View because bind looks them up only as View.
     */
    @NonNull
    public final View creditView;

    @NonNull
    public final View gPaymentView;

    @NonNull
    public final View localPaymentView;

    @NonNull
    public final View viewBelowCredit;

    @NonNull
    public final View viewBelowGPay;

    /**
     * Receives one view per id in bind's lookup order. The long run of CustomTextView parameters
     * means a misordered argument list would still compile and silently put views in the wrong
     * fields, so the call in bind must stay aligned with this signature.
     */
    public PaymentMethodBottomSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull Barrier barrierBelowLocalPay, @NonNull CustomTextView btnContinue,
            @NonNull CustomTextView btnGiftBook, @NonNull CustomEditText etReceiversEmail,
            @NonNull CustomEditText etReceiversNumber, @NonNull Group groupGift,
            @NonNull Group groupLocalPayment, @NonNull ImageView ivForwardForCreditMsg,
            @NonNull ImageView ivGooglePay, @NonNull ImageView ivLocalPayment,
            @NonNull CustomTextView paymentHelp, @NonNull View spaceBelowGPay,
            @NonNull View spaceBelowLocalPay, @NonNull CustomTextView switchIDNumber,
            @NonNull CustomTextView tvAvailableCreditMsg, @NonNull CustomTextView tvBooksWillBeAdded,
            @NonNull CustomTextView tvCancelGift, @NonNull CustomTextView tvCredit,
            @NonNull CustomTextView tvCreditValue, @NonNull CustomTextView tvCurrencySignOnCreditValue,
            @NonNull CustomTextView tvEmailError, @NonNull CustomTextView tvEnterReceiverNumber,
            @NonNull CustomTextView tvGetMoreCredit, @NonNull CustomTextView tvGooglePay,
            @NonNull CustomTextView tvLocalPayment, @NonNull CustomTextView tvMobileNoError,
            @NonNull CustomTextView tvSelectPaymentMethod, @NonNull View vCredit,
            @NonNull View vGooglePayment, @NonNull View vLocalPayment, @NonNull View viewBelowCredit,
            @NonNull View viewBelowGPay, @NonNull ConstraintLayout viewBottomSheetPaymentMethod) {
        this.rootView = rootView;
        this.continueButton = btnContinue;
        this.giftBookButton = btnGiftBook;
        this.receiverEmailInput = etReceiversEmail;
        this.receiverNumberInput = etReceiversNumber;
        this.giftGroup = groupGift;
        this.localPaymentGroup = groupLocalPayment;
        this.spaceBelowGPay = spaceBelowGPay;
        this.spaceBelowLocalPay = spaceBelowLocalPay;
        this.idNumberSwitch = switchIDNumber;
        this.availableCreditText = tvAvailableCreditMsg;
        this.cancelGiftText = tvCancelGift;
        this.creditValueText = tvCreditValue;
        this.emailErrorText = tvEmailError;
        this.getMoreCreditText = tvGetMoreCredit;
        this.gPayText = tvGooglePay;
        this.localPaymentText = tvLocalPayment;
        this.mobileNoErrorText = tvMobileNoError;
        this.selectPaymentMethodText = tvSelectPaymentMethod;
        this.creditView = vCredit;
        this.gPaymentView = vGooglePayment;
        this.localPaymentView = vLocalPayment;
        this.viewBelowCredit = viewBelowCredit;
        this.viewBelowGPay = viewBelowGPay;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied because no parent
        // exists to build LayoutParams from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding by hand below keeps the returned view the layout's own
        // root. parent must be non-null when attachToParent is true, since addView is then called
        // on it.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog_for_payment_method, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodBottomSheetBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Any lookup that returns null breaks out of this block, skipping the return and reaching
        // the throw with id still set to that lookup. For example, if the layout lacked both
        // tvEmailError and viewBottomSheetPaymentMethod, tvEmailError is checked first and alone
        // appears in the message.
        missingId: {
            // Helper widgets are required as well: the Barrier here and both Groups below must
            // exist as children, so removing one from the layout makes bind throw.
            id = R.id.barrierBelowLocalPay;
            Barrier barrierBelowLocalPay = ViewBindings.findChildViewById(rootView, id);
            if (barrierBelowLocalPay == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnGiftBook;
            CustomTextView btnGiftBook = ViewBindings.findChildViewById(rootView, id);
            if (btnGiftBook == null) {
                break missingId;
            }

            id = R.id.etReceiversEmail;
            CustomEditText etReceiversEmail = ViewBindings.findChildViewById(rootView, id);
            if (etReceiversEmail == null) {
                break missingId;
            }

            id = R.id.etReceiversNumber;
            CustomEditText etReceiversNumber = ViewBindings.findChildViewById(rootView, id);
            if (etReceiversNumber == null) {
                break missingId;
            }

            id = R.id.groupGift;
            Group groupGift = ViewBindings.findChildViewById(rootView, id);
            if (groupGift == null) {
                break missingId;
            }

            id = R.id.groupLocalPayment;
            Group groupLocalPayment = ViewBindings.findChildViewById(rootView, id);
            if (groupLocalPayment == null) {
                break missingId;
            }

            // The three image views are looked up and required, though the holder exposes no field
            // for them.
            id = R.id.ivForwardForCreditMsg;
            ImageView ivForwardForCreditMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivForwardForCreditMsg == null) {
                break missingId;
            }

            id = R.id.ivGooglePay;
            ImageView ivGooglePay = ViewBindings.findChildViewById(rootView, id);
            if (ivGooglePay == null) {
                break missingId;
            }

            id = R.id.ivLocalPayment;
            ImageView ivLocalPayment = ViewBindings.findChildViewById(rootView, id);
            if (ivLocalPayment == null) {
                break missingId;
            }

            // This id is spelled payment_help, with an underscore, while its local variable and
            // constructor parameter are named paymentHelp.
            id = R.id.payment_help;
            CustomTextView paymentHelp = ViewBindings.findChildViewById(rootView, id);
            if (paymentHelp == null) {
                break missingId;
            }

            id = R.id.spaceBelowGPay;
            View spaceBelowGPay = ViewBindings.findChildViewById(rootView, id);
            if (spaceBelowGPay == null) {
                break missingId;
            }

            id = R.id.spaceBelowLocalPay;
            View spaceBelowLocalPay = ViewBindings.findChildViewById(rootView, id);
            if (spaceBelowLocalPay == null) {
                break missingId;
            }

            id = R.id.switchIDNumber;
            CustomTextView switchIDNumber = ViewBindings.findChildViewById(rootView, id);
            if (switchIDNumber == null) {
                break missingId;
            }

            id = R.id.tvAvailableCreditMsg;
            CustomTextView tvAvailableCreditMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableCreditMsg == null) {
                break missingId;
            }

            // tvBooksWillBeAdded, tvCredit, tvCurrencySignOnCreditValue and tvEnterReceiverNumber
            // are required in the same way, although the holder exposes no field for them.
            id = R.id.tvBooksWillBeAdded;
            CustomTextView tvBooksWillBeAdded = ViewBindings.findChildViewById(rootView, id);
            if (tvBooksWillBeAdded == null) {
                break missingId;
            }

            id = R.id.tvCancelGift;
            CustomTextView tvCancelGift = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelGift == null) {
                break missingId;
            }

            id = R.id.tvCredit;
            CustomTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvCredit == null) {
                break missingId;
            }

            id = R.id.tvCreditValue;
            CustomTextView tvCreditValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditValue == null) {
                break missingId;
            }

            id = R.id.tvCurrencySignOnCreditValue;
            CustomTextView tvCurrencySignOnCreditValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencySignOnCreditValue == null) {
                break missingId;
            }

            id = R.id.tvEmailError;
            CustomTextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailError == null) {
                break missingId;
            }

            id = R.id.tvEnterReceiverNumber;
            CustomTextView tvEnterReceiverNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterReceiverNumber == null) {
                break missingId;
            }

            id = R.id.tvGetMoreCredit;
            CustomTextView tvGetMoreCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvGetMoreCredit == null) {
                break missingId;
            }

            id = R.id.tvGooglePay;
            CustomTextView tvGooglePay = ViewBindings.findChildViewById(rootView, id);
            if (tvGooglePay == null) {
                break missingId;
            }

            id = R.id.tvLocalPayment;
            CustomTextView tvLocalPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalPayment == null) {
                break missingId;
            }

            id = R.id.tvMobileNoError;
            CustomTextView tvMobileNoError = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileNoError == null) {
                break missingId;
            }

            id = R.id.tvSelectPaymentMethod;
            CustomTextView tvSelectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectPaymentMethod == null) {
                break missingId;
            }

            id = R.id.vCredit;
            View vCredit = ViewBindings.findChildViewById(rootView, id);
            if (vCredit == null) {
                break missingId;
            }

            id = R.id.vGooglePayment;
            View vGooglePayment = ViewBindings.findChildViewById(rootView, id);
            if (vGooglePayment == null) {
                break missingId;
            }

            id = R.id.vLocalPayment;
            View vLocalPayment = ViewBindings.findChildViewById(rootView, id);
            if (vLocalPayment == null) {
                break missingId;
            }

            id = R.id.viewBelowCredit;
            View viewBelowCredit = ViewBindings.findChildViewById(rootView, id);
            if (viewBelowCredit == null) {
                break missingId;
            }

            id = R.id.viewBelowGPay;
            View viewBelowGPay = ViewBindings.findChildViewById(rootView, id);
            if (viewBelowGPay == null) {
                break missingId;
            }

            // The inner ConstraintLayout is looked up last, so any other missing id is reported
            // before it.
            id = R.id.viewBottomSheetPaymentMethod;
            ConstraintLayout viewBottomSheetPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSheetPaymentMethod == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds. A root that is not a
            // NestedScrollView then fails with ClassCastException rather than the missing-view
            // message.
            return new PaymentMethodBottomSheetBinding((NestedScrollView) rootView,
                    barrierBelowLocalPay, btnContinue, btnGiftBook, etReceiversEmail,
                    etReceiversNumber, groupGift, groupLocalPayment, ivForwardForCreditMsg,
                    ivGooglePay, ivLocalPayment, paymentHelp, spaceBelowGPay, spaceBelowLocalPay,
                    switchIDNumber, tvAvailableCreditMsg, tvBooksWillBeAdded, tvCancelGift, tvCredit,
                    tvCreditValue, tvCurrencySignOnCreditValue, tvEmailError, tvEnterReceiverNumber,
                    tvGetMoreCredit, tvGooglePay, tvLocalPayment, tvMobileNoError,
                    tvSelectPaymentMethod, vCredit, vGooglePayment, vLocalPayment, viewBelowCredit,
                    viewBelowGPay, viewBottomSheetPaymentMethod);
        }
        // getResourceName yields a package:type/name string, so the message ends in id/ followed
        // by the missing view's name, such as id/payment_help.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
