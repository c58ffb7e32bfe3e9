/*
 * Deferred handler for a resend request that failed at the transport level. When run on an
 * attached fragment, it hides the progress overlay and shows a toast: a no-internet message for a
 * socket timeout, a generic error otherwise.
 */
package app.otp.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.normeno.account.fragments.ResendOtpFragment2;

import app.resources.StringRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.net.SocketTimeoutException;

public final class ResendOtpFailureAction extends Lambda implements Function0 {

    public final ResendOtpFragment2 fragment;
    public final Throwable throwable;

    public ResendOtpFailureAction(ResendOtpFragment2 fragment, Throwable throwable) {
        super(0);
        this.fragment = fragment;
        this.throwable = throwable;
    }

    @Override
    public Object invoke() {
        // Function0 entry point: invoke_2 does the work and Unit is returned.
        this.invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Returns without touching the views when the fragment is detached. requestPending has
        // already been cleared by ResendOtpCallback.onFailure.
        if (fragment.getContext() == null || !fragment.isAdded()) {
            return;
        }

        fragment.progressBackgroundView.setVisibility(View.GONE);

        // Only SocketTimeoutException maps to the no-internet text. Every other throwable,
        // including other I/O errors, gets the generic message.
        if (throwable instanceof SocketTimeoutException) {
            Log.e(ResendOtpFragment2.companion.getTAG(), "SocketTimeoutException");
            Toast.makeText(
                    fragment.getContext(),
                    StringRes.normeno_account_no_internet,
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            Log.e(ResendOtpFragment2.companion.getTAG(), "something went wrong");
            Toast.makeText(
                    fragment.getContext(),
                    StringRes.normeno_account_sth_went_wrong,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
