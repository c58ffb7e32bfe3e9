/*
 * Deferred handler the success view runs when the OTP verification call fails at the transport
 * level. When run, it shows a toast that tells a socket timeout apart from any other error. It
 * then clears the fragment's network-call flag and hides the progress overlay.
 */
package app.otp.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.normeno.account.fragments.CrossSignInFragment2;
import com.normeno.account.fragments.OtpVerifyFragment2;

import app.resources.StringRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.net.SocketTimeoutException;

public final class OtpVerifyFailureAction extends Lambda implements Function0 {

    public final OtpVerifyFragment2 fragment;
    public final Throwable throwable;

    public OtpVerifyFailureAction(OtpVerifyFragment2 fragment, Throwable throwable) {
        super(0);
        this.fragment = fragment;
        this.throwable = throwable;
    }

    @Override
    public Object invoke() {
        // Kotlin Function0 entry point: invoke_2 does the work and Unit is returned.
        this.invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Does nothing once the fragment is detached, so in that case the flag and the overlay are
        // left as they are.
        if (fragment.getContext() == null || !fragment.isAdded()) {
            return;
        }
        if (throwable instanceof SocketTimeoutException) {
            Log.e(CrossSignInFragment2.Companion.getTAG(), "SocketTimeoutException");
            Toast.makeText(fragment.getContext(),
                    StringRes.normeno_account_no_internet, Toast.LENGTH_SHORT).show();
        } else {
            Log.e(CrossSignInFragment2.Companion.getTAG(), "something went wrong");
            Toast.makeText(fragment.getContext(),
                    StringRes.normeno_account_sth_went_wrong, Toast.LENGTH_SHORT).show();
        }
        fragment.setNetworkCallEnqueued(false);
        fragment.progressBackgroundView.setVisibility(View.GONE);
    }
}
