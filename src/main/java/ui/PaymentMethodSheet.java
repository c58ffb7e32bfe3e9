/*
 * Bottom sheet where the user chooses a payment method. onCreateDialog keeps the created
 * BottomSheetDialog in a field and gives it a DialogShowListener bound to this sheet. onCreateView
 * inflates the binding. onViewCreated sends a screen-view analytics event, fills the three text
 * labels from string resources, and wires the localPaymentView and gPaymentView rows to
 * PaymentMethodClickListener. The binding field must be set by onCreateView before onViewCreated
 * reads it.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.analytics.AnalyticsManager;
import app.binding.PaymentMethodBottomSheetBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import normeno.boitoi.R;

public final class PaymentMethodSheet extends BottomSheetMenu {
    public static final int DEFAULT_VALUE = 0;
    public PaymentMethodBottomSheetBinding binding;
    public BottomSheetDialog dialog;
    public BottomSheetBehavior<View> behavior;
    /**
     * Created in onViewCreated from the fragment's context, so it is null before the view exists.
     */
    public AppPreferences paymentHelper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assumes the parent creates a BottomSheetDialog; another Dialog type would make the cast
        // throw.
        BottomSheetDialog createdDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        this.dialog = createdDialog;
        BottomSheetDialog result = null;
        if (createdDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            createdDialog = null;
        }
        // The show listener is given this sheet rather than the dialog.
        createdDialog.setOnShowListener(new DialogShowListener(this));
        BottomSheetDialog currentDialog = this.dialog;
        if (currentDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
        } else {
            result = currentDialog;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The single-argument inflate does not use the container, so no parent layout parameters
        // apply to the root.
        PaymentMethodBottomSheetBinding inflate = PaymentMethodBottomSheetBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        NestedScrollView root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.paymentHelper = new AppPreferences(getContext());
        // The event is sent with no parameters each time the view is created, so a recreated sheet
        // reports it again.
        AnalyticsManager.Companion.getInstance(getContext()).sendEvent("select_payment_method_view_screen", null);
        PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding = null;
        PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding5 = this.binding;
        if (paymentMethodBottomSheetBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            paymentMethodBottomSheetBinding5 = null;
        }
        TextView selectPaymentMethodText = paymentMethodBottomSheetBinding5.selectPaymentMethodText;
        Context context = getContext();
        // If the fragment is detached, getContext returns null and the label gets null text
        // instead of throwing.
        selectPaymentMethodText.setText(context != null ? context.getString(R.string.select_payment_method) : null);
        PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding6 = this.binding;
        if (paymentMethodBottomSheetBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            paymentMethodBottomSheetBinding6 = null;
        }
        TextView localPaymentText = paymentMethodBottomSheetBinding6.localPaymentText;
        Context context1 = getContext();
        localPaymentText.setText(context1 != null ? context1.getString(R.string.local_pay_string) : null);
        PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding7 = this.binding;
        if (paymentMethodBottomSheetBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            paymentMethodBottomSheetBinding7 = null;
        }
        TextView gPayText = paymentMethodBottomSheetBinding7.gPayText;
        Context context2 = getContext();
        gPayText.setText(context2 != null ? context2.getString(R.string.google_pay_string) : null);
        PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding8 = this.binding;
        if (paymentMethodBottomSheetBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            paymentMethodBottomSheetBinding8 = null;
        }
        // Index 0 marks the localPaymentView row and index 1 the gPaymentView row;
        // PaymentMethodClickListener receives both this sheet and that index.
        paymentMethodBottomSheetBinding8.localPaymentView.setOnClickListener(new PaymentMethodClickListener(this, 0));
        PaymentMethodBottomSheetBinding paymentMethodBottomSheetBinding9 = this.binding;
        if (paymentMethodBottomSheetBinding9 == null) {
            // A missing binding throws here, so the click wiring below runs only with a live
            // binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            paymentMethodBottomSheetBinding = paymentMethodBottomSheetBinding9;
        }
        paymentMethodBottomSheetBinding.gPaymentView.setOnClickListener(new PaymentMethodClickListener(this, 1));
    }
}
