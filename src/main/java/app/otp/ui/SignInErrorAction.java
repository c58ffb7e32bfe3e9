/*
 * Builds the error-path action that is handed to the status view's onFailure, with invoke
 * dispatching on kind to the caller it wraps. For the three network callbacks, it clears the
 * sign-in repo's enqueued-call flag first. Only while the fragment is attached does it hide the
 * progress background and show either a generic error toast or, for login, an inline password
 * error. The other two kinds either hide a category fragment's loading indicator or just run a
 * wrapped Function0. invoke returns null in every case.
 */
package app.otp.ui;

import android.util.Log;
import android.widget.Toast;

import com.normeno.account.fragments.WelcomeSignInFragment;
import ui.ShortStoryCategoryFragment;
import ui.StoryEditorBookListFragment;
import kotlin.jvm.functions.Function0;
import app.resources.StringRes;

/**
 * Function0 whose kind is fixed by the constructor used, so payload always holds the type that the
 * matching case casts it to.
 */
public final class SignInErrorAction implements Function0 {
    // Chosen by the constructor that was used
    public final int kind;
    /**
     * Cast back in invoke by kind. For example, when kind is 1 it must be an
     * EstablishSessionCallback, or the cast throws ClassCastException.
     */
    public final Object payload;

    public SignInErrorAction(RequestOtpCallback requestOtpCallback) {
        this.kind = 0;
        this.payload = requestOtpCallback;
    }

    public SignInErrorAction(EstablishSessionCallback establishSessionCallback) {
        this.kind = 1;
        this.payload = establishSessionCallback;
    }

    public SignInErrorAction(LoginCallback loginCallback) {
        this.kind = 2;
        this.payload = loginCallback;
    }

    public SignInErrorAction(ShortStoryCategoryFragment shortStoryCategoryFragment) {
        this.kind = 3;
        this.payload = shortStoryCategoryFragment;
    }

    public SignInErrorAction(Function0 action) {
        this.kind = 4;
        this.payload = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RequestOtpCallback requestOtpCallback = (RequestOtpCallback) this.payload;
                // The flag is reset before the attachment check, so a new request can be enqueued
                // even when this fragment has been detached.
                requestOtpCallback.fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                if (requestOtpCallback.fragment.getContext() != null && requestOtpCallback.fragment.isAdded()) {
                    requestOtpCallback.fragment.binding.progressBackgroundView.setVisibility(8);
                    Log.e(WelcomeSignInFragment.TAG, "binding.progressBackgroundView.setVisibility(View.XONE) 6");
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(requestOtpCallback.fragment.getContext(), StringRes.normeno_account_sth_went_wrong, 0).show();
                    return null;
                }
                return null;
            case 1:
                EstablishSessionCallback establishSessionCallback = (EstablishSessionCallback) this.payload;
                establishSessionCallback.fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                if (establishSessionCallback.fragment.getContext() != null && establishSessionCallback.fragment.isAdded()) {
                    establishSessionCallback.fragment.binding.progressBackgroundView.setVisibility(8);
                    Log.e(WelcomeSignInFragment.TAG, "something went wrong");
                    Toast.makeText(establishSessionCallback.fragment.getContext(), StringRes.normeno_account_sth_went_wrong, 0).show();
                }
                // This log runs on every call, whether or not the views above were touched.
                Log.e(WelcomeSignInFragment.TAG, "binding.progressBackgroundView.setVisibility(View.XONE) 1");
                return null;
            case 2:
                LoginCallback loginCallback = (LoginCallback) this.payload;
                loginCallback.fragment.viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                if (loginCallback.fragment.getContext() != null && loginCallback.fragment.isAdded()) {
                    // Login errors appear as text under the password field instead of as a toast.
                    // The field keeps the text until something else changes it.
                    loginCallback.fragment.binding.passwordError.setText(StringRes.normeno_account_password_error);
                    loginCallback.fragment.binding.progressBackgroundView.setVisibility(8);
                }
                Log.e(WelcomeSignInFragment.TAG, "binding.progressBackgroundView.setVisibility(View.XONE) 3");
                return null;
            case 3:
                int ignored = ShortStoryCategoryFragment.ZERO;
                ((ShortStoryCategoryFragment) this.payload).hideLoading();
                return null;
            default:
                int position = StoryEditorBookListFragment.BookListAdapter.BookViewHolder.DEFAULT_POSITION;
                ((Function0) this.payload).invoke();
                return null;
        }
    }
}
