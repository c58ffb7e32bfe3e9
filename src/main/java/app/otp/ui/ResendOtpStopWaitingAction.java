/*
 * Ends the resend wait. It clears the pending-request flag, stops the waiting animation and runs
 * the fragment's result-clearing callback. If the fragment is still attached, it then pops the
 * host activity's back stack to leave the screen.
 */
package app.otp.ui;

import androidx.fragment.app.FragmentActivity;

import com.normeno.account.fragments.ResendOtpFragment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResendOtpStopWaitingAction extends Lambda implements Function0 {

    public final ResendOtpFragment2 fragment;

    public ResendOtpStopWaitingAction(ResendOtpFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        this.invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The flag, the animation and the callback are handled before the attachment check, so
        // they run even when the fragment is detached; only the back-stack pop is skipped.
        fragment.requestPending = false;
        ResendOtpFragment2.stopWaitingAnimation(fragment);
        fragment.clearResultCallback.invoke();
        if (fragment.getContext() == null || !fragment.isAdded()) {
            return;
        }
        FragmentActivity hostActivity = fragment.activity;
        if (hostActivity == null) Intrinsics.throwUninitializedPropertyAccessException("ridmikAccount2Activity");
        hostActivity.getSupportFragmentManager().popBackStack();
    }
}
