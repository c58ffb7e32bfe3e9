/*
 * Handles the reply to the session request for an already known account and drives the fragment's
 * screen from it. The callback keeps the fragment, a token string and the chosen User. onFailure
 * and onResponse do anything only when AccountUtils.isNotInBackground accepts the fragment, and
 * then pass one of the three nested Function0 actions to the fragment's success view. On a
 * successful HTTP response the token is saved, the user's fields are written to shared preferences
 * and a local login-success intent is broadcast, all before SuccessAction is handed over. Failed
 * and non-successful replies lead to actions that clear the network-call flag, hide the progress
 * overlay and show a toast.
 */
package app.otp.ui;

import com.google.gson.JsonObject;
public final class CrossSignInCallback implements retrofit2.Callback<JsonObject> {

   public final com.normeno.account.fragments.CrossSignInFragment2 fragment;
    /**
     * Saved through AuthManager only when the response succeeds; the click listener fills it with
     * the selected user's access token.
     */
    public final String ssoToken;
    public final com.normeno.account.model.User user;

    public CrossSignInCallback(com.normeno.account.fragments.CrossSignInFragment2 fragment, String str, com.normeno.account.model.User user) {
        this.fragment = fragment;
        this.ssoToken = str;
        this.user = user;
    }

    public void onFailure(retrofit2.Call<JsonObject> call, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "t");
        // When isNotInBackground returns false the failure is dropped entirely: no view change, no
        // toast, and the fragment's network-call flag is left as it was.
        if (account.helpers.AccountUtils.isNotInBackground(this.fragment)) {
            // These checks behave like Kotlin lateinit access: reading the view before it is
            // assigned throws UninitializedPropertyAccessException, not a NullPointerException.
            if (this.fragment.normenoSuccessView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("normenoSuccessView");
            }
            // FailureAction keeps the throwable so that it can pick the timeout message over the
            // generic one.
            this.fragment.normenoSuccessView.onFailure(new FailureAction(this.fragment, throwable));
            if (this.fragment.progressBackgroundView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBackgroundView");
            }
            // 8 is View.GONE; the overlay is hidden here at once as well as inside FailureAction,
            // so hiding it does not depend on the view running the action.
            this.fragment.progressBackgroundView.setVisibility(8);
        }
    }

    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        if (account.helpers.AccountUtils.isNotInBackground(this.fragment)) {
            // isSuccessful is true only for HTTP 2xx; any other status, even one with a body, goes
            // to GenericFailureAction below.
            if (response.isSuccessful()) {
                // String.valueOf turns a null body into the text "null" instead of throwing, so
                // the broadcast extra is never null.
                final String loginResponse = String.valueOf(response.body());
                // The token and the user record are written before the broadcast is sent and
                // before SuccessAction can finish the activity.
                com.normeno.account.AuthManager.getInstance(this.fragment.normeno2Activity).savemSsoToken(this.ssoToken);
                // The app name comes from the activity's repository; every other value is copied
                // from the selected User.
                account.helpers.AccountUtils.setUserInSharedPref(this.fragment.normeno2Activity, this.user.getAccessToken(), this.user.getPhoneNumber(), this.user.getUserName(), this.fragment.normeno2Activity.getViewModel().getRaaRepo().getAppName(), this.user.getId(), this.user.getImage(), this.user.getEmail(), this.user.getGender(), this.user.isHasPwd());
                androidx.localbroadcastmanager.content.LocalBroadcastManager instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.fragment.normeno2Activity);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "getInstance(normeno2Activity)");
                // The broadcast goes only to receivers registered with LocalBroadcastManager, and
                // the body travels as the login_response string extra.
                android.content.Intent intent = new android.content.Intent("com.normeno.account.LOGIN_SUCCESS");
                intent.putExtra("login_response", loginResponse);
                instance.sendBroadcast(intent);
                if (this.fragment.normenoSuccessView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("normenoSuccessView");
                }
                // SuccessAction finishes the host activity, so it is handed over last; the return
                // keeps the failure branch below from also running.
                this.fragment.normenoSuccessView.onSuccess(new SuccessAction(this.fragment));
                return;
            }
            if (this.fragment.normenoSuccessView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("normenoSuccessView");
            }
            // Unlike onFailure, the overlay is not hidden here directly; it is hidden only if
            // GenericFailureAction runs while the fragment is still attached.
            this.fragment.normenoSuccessView.onFailure(new GenericFailureAction(this.fragment));
        }
    }

    /**
     * Zero-argument Kotlin function for transport failures; invoke runs performAction and returns
     * Unit so the view can call it as a Function0.
     */
    public static final class FailureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final com.normeno.account.fragments.CrossSignInFragment2 fragment;
        public final Throwable throwable;

        public FailureAction(com.normeno.account.fragments.CrossSignInFragment2 crossSignInFragment2, Throwable throwable) {
            super(0);
            this.fragment = crossSignInFragment2;
            this.throwable = throwable;
        }

        public Object invoke() {
            performAction();
            return kotlin.Unit.INSTANCE;
        }

        public void performAction() {
            // Unlike the other two actions, this one runs without first checking getContext or
            // isAdded.
            this.fragment.setNetworkCallEnqueued(false);
            if (this.fragment.progressBackgroundView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBackgroundView");
            }
            this.fragment.progressBackgroundView.setVisibility(8);
            // Only SocketTimeoutException gets the no-internet message; every other throwable,
            // such as UnknownHostException, falls through to the generic message.
            if (this.throwable instanceof java.net.SocketTimeoutException) {
                android.util.Log.e(com.normeno.account.fragments.CrossSignInFragment2.Companion.getTAG(), "SocketTimeoutException");
                // 0 is Toast.LENGTH_SHORT.
                android.widget.Toast.makeText(this.fragment.getContext(), app.resources.StringRes.normeno_account_no_internet, 0).show();
                return;
            }
            android.util.Log.e(com.normeno.account.fragments.CrossSignInFragment2.Companion.getTAG(), "something went wrong");
            android.widget.Toast.makeText(this.fragment.getContext(), app.resources.StringRes.normeno_account_sth_went_wrong, 0).show();
        }
    }

    public static final class SuccessAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final com.normeno.account.fragments.CrossSignInFragment2 fragment;

        public SuccessAction(com.normeno.account.fragments.CrossSignInFragment2 crossSignInFragment2) {
            super(0);
            this.fragment = crossSignInFragment2;
        }

        public Object invoke() {
            performAction();
            return kotlin.Unit.INSTANCE;
        }

        public void performAction() {
            // Once the fragment has no context or is no longer added, the whole action is skipped,
            // including clearing the network-call flag.
            if (this.fragment.getContext() != null && this.fragment.isAdded()) {
                this.fragment.setNetworkCallEnqueued(false);
                android.content.Intent intent = new android.content.Intent();
                if (this.fragment.normeno2Activity == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ridmik2Activity");
                }
                // -1 is Activity.RESULT_OK; the empty intent carries no extras, so the caller
                // learns only that sign-in succeeded.
                this.fragment.normeno2Activity.setResult(-1, intent);
                if (this.fragment.normeno2Activity == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ridmik2Activity");
                }
                this.fragment.normeno2Activity.finish();
            }
        }
    }

    public static final class GenericFailureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final com.normeno.account.fragments.CrossSignInFragment2 fragment;

        public GenericFailureAction(com.normeno.account.fragments.CrossSignInFragment2 crossSignInFragment2) {
            super(0);
            this.fragment = crossSignInFragment2;
        }

        public Object invoke() {
            performAction();
            return kotlin.Unit.INSTANCE;
        }

        public void performAction() {
            // Same attached-fragment guard as SuccessAction: a detached fragment gets no flag
            // reset, no overlay change and no toast.
            if (this.fragment.getContext() != null && this.fragment.isAdded()) {
                this.fragment.setNetworkCallEnqueued(false);
                if (this.fragment.progressBackgroundView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBackgroundView");
                }
                this.fragment.progressBackgroundView.setVisibility(8);
                android.util.Log.e(com.normeno.account.fragments.CrossSignInFragment2.Companion.getTAG(), "something went wrong");
                android.widget.Toast.makeText(this.fragment.getContext(), app.resources.StringRes.normeno_account_sth_went_wrong, 0).show();
            }
        }
    }
}
