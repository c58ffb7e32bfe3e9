/*
 * Handles the clicks in a payment bottom sheet, and the `kind` given at construction picks which
 * control this instance serves. Kinds 0 and 1 select local payment or Google Pay: they set
 * pendingReceiver, highlight the chosen row, clear the other two, enable continue and report the
 * choice. Kind 2 selects the credit row, and kind 3 closes the gift section. Any other kind
 * toggles between entering a phone number and entering a user ID. All branches mutate state held
 * on the PaymentBottomSheet, which the sheet reads later.
 */
package ui;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import normeno.boitoi.R;

import app.binding.PaymentMethodBottomSheetBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final PaymentBottomSheet sheet;
    public final PaymentMethodBottomSheetBinding binding;

    public PaymentOptionClickListener(PaymentBottomSheet paymentBottomSheet, PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding, int i) {
        this.kind = i;
        this.sheet = paymentBottomSheet;
        this.binding = paymentMethodBottomSheetBinding;
    }

    @Override
    public final void onClick(View view) {
        // All branches first check that the sheet and the captured binding are non-null;
        // checkNotNullParameter throws otherwise.
        switch (this.kind) {
            case 0:
                PaymentBottomSheet bottomSheet = this.sheet;
                PaymentMethodBottomSheetBinding sheetBinding = this.binding;
                int i = PaymentBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                Intrinsics.checkNotNullParameter(sheetBinding, "$this_apply");
                // If the sheet's own binding has not been set yet,
                // throwUninitializedPropertyAccessException throws, and nothing below it runs.
                PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding = bottomSheet.binding;
                if (paymentMethodBottomSheetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                paymentMethodBottomSheetBinding.continueButton.setEnabled(true);
                // Choosing an external method clears isBusy, which the credit branch sets.
                // pendingReceiver holds the string that is also sent to
                // trackPaymentMethodSelected.
                bottomSheet.isBusy = false;
                bottomSheet.pendingReceiver = "local_payment";
                sheetBinding.localPaymentView.setBackground(AppCompatResources.getDrawable(view.getContext(), R.drawable.background_light_blue_with_blue_tick));
                // A background colour of 0 is fully transparent, so only the tapped row keeps the
                // highlighted drawable.
                sheetBinding.gPaymentView.setBackgroundColor(0);
                sheetBinding.creditView.setBackgroundColor(0);
                sheetBinding.continueButton.setEnabled(true);
                bottomSheet.trackPaymentMethodSelected("local_payment");
                return;
            case 1:
                PaymentBottomSheet bottomSheet2 = this.sheet;
                PaymentMethodBottomSheetBinding sheetBinding2 = this.binding;
                int i2 = PaymentBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bottomSheet2, "this$0");
                Intrinsics.checkNotNullParameter(sheetBinding2, "$this_apply");
                PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding2 = bottomSheet2.binding;
                if (paymentMethodBottomSheetBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                paymentMethodBottomSheetBinding2.continueButton.setEnabled(true);
                bottomSheet2.isBusy = false;
                bottomSheet2.pendingReceiver = "google_pay";
                sheetBinding2.gPaymentView.setBackground(AppCompatResources.getDrawable(view.getContext(), R.drawable.background_light_blue_with_blue_tick));
                sheetBinding2.localPaymentView.setBackgroundColor(0);
                sheetBinding2.creditView.setBackgroundColor(0);
                sheetBinding2.continueButton.setEnabled(true);
                bottomSheet2.trackPaymentMethodSelected("google_pay");
                return;
            case 2:
                PaymentBottomSheet bottomSheet3 = this.sheet;
                PaymentMethodBottomSheetBinding sheetBinding3 = this.binding;
                int i3 = PaymentBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bottomSheet3, "this$0");
                Intrinsics.checkNotNullParameter(sheetBinding3, "$this_apply");
                // The credit row sets isBusy and does not change pendingReceiver or send a
                // tracking event.
                bottomSheet3.isBusy = true;
                // Continue is disabled only when credit is short. For example, a credit of 50
                // against a price of 80 disables it. A credit of 100 leaves the button in whatever
                // state it had.
                if (bottomSheet3.userCredit < bottomSheet3.bookPrice) {
                    PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding3 = bottomSheet3.binding;
                    if (paymentMethodBottomSheetBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    paymentMethodBottomSheetBinding3.continueButton.setEnabled(false);
                }
                sheetBinding3.creditView.setBackground(AppCompatResources.getDrawable(view.getContext(), R.drawable.background_light_blue_with_blue_tick));
                sheetBinding3.gPaymentView.setBackgroundColor(0);
                sheetBinding3.localPaymentView.setBackgroundColor(0);
                return;
            case 3:
                PaymentBottomSheet bottomSheet4 = this.sheet;
                PaymentMethodBottomSheetBinding sheetBinding4 = this.binding;
                int i4 = PaymentBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bottomSheet4, "this$0");
                Intrinsics.checkNotNullParameter(sheetBinding4, "$this_apply");
                // Closing the gift option clears isGift, hides the gift inputs and shows the gift
                // button again.
                bottomSheet4.isGift = false;
                sheetBinding4.giftGroup.setVisibility(8);
                sheetBinding4.giftBookButton.setVisibility(0);
                return;
            default:
                PaymentBottomSheet bottomSheet5 = this.sheet;
                PaymentMethodBottomSheetBinding sheetBinding5 = this.binding;
                int i5 = PaymentBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bottomSheet5, "this$0");
                Intrinsics.checkNotNullParameter(sheetBinding5, "$this_apply");
                // The mode is flipped first, and the label, input type and hint are then all
                // chosen from the new value. In phone mode the label offers "use ID" and the hint
                // asks for a number with country code.
                bottomSheet5.isPhoneMode = !bottomSheet5.isPhoneMode;
                sheetBinding5.idNumberSwitch.setText(bottomSheet5.getText(bottomSheet5.isPhoneMode ? R.string.use_id : R.string.use_number));
                // 3 is InputType.TYPE_CLASS_PHONE and 1 is InputType.TYPE_CLASS_TEXT, so the
                // keyboard changes together with the hint.
                sheetBinding5.receiverNumberInput.setInputType(bottomSheet5.isPhoneMode ? 3 : 1);
                sheetBinding5.receiverNumberInput.setHint(bottomSheet5.getText(bottomSheet5.isPhoneMode ? R.string.enter_number_with_country_code : R.string.enter_user_id));
                return;
        }
    }
}
