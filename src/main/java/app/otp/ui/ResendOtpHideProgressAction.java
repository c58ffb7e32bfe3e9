/*
 * Deferred action for an unsuccessful resend response: it clears the fragment's pending-request
 * flag and hides the progress overlay.
 */
package app.otp.ui;

import android.view.View;

import com.normeno.account.fragments.ResendOtpFragment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResendOtpHideProgressAction extends Lambda implements Function0 {

    public final ResendOtpFragment2 fragment;

    public ResendOtpHideProgressAction(ResendOtpFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        this.invoke_2();
        return Unit.INSTANCE;
    }

    /**
     * Unlike ResendOtpFailureAction, this runs without an attachment check.
     */
    public final void invoke_2() {
        fragment.requestPending = false;
        fragment.progressBackgroundView.setVisibility(View.GONE);
    }
}
