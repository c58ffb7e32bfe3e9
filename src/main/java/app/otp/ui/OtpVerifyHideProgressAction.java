/*
 * Deferred action for an unsuccessful verification response: it marks the fragment as having no
 * network call in flight and hides the progress overlay.
 */
package app.otp.ui;

import android.view.View;

import com.normeno.account.fragments.OtpVerifyFragment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OtpVerifyHideProgressAction extends Lambda implements Function0 {

    public final OtpVerifyFragment2 fragment;

    public OtpVerifyHideProgressAction(OtpVerifyFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        this.invoke_2();
        return Unit.INSTANCE;
    }

    /**
     * Unlike OtpVerifyFailureAction, this runs without checking that the fragment is still
     * attached.
     */
    public final void invoke_2() {
        fragment.setNetworkCallEnqueued(false);
        fragment.progressBackgroundView.setVisibility(View.GONE);
    }
}
