/*
 * Starts sign-in with the account row selected in the adapter. A click with no selection shows a
 * toast and stops. Otherwise the User at the selected index in the fragment's existing-user list
 * is read, an analytics event is logged, and a Retrofit call that opens a session from the user's
 * access token is built. That call is stored on the fragment, the overlay and loading state are
 * shown, and the call, user and token go to signInWithExistingUser.
 */
package app.otp.ui;

import com.google.gson.JsonObject;
public final class CrossSignInClickListener implements android.view.View.OnClickListener {

   public final com.normeno.account.fragments.CrossSignInAdapter2 adapter;
    public final com.normeno.account.fragments.CrossSignInFragment2 fragment;

    public CrossSignInClickListener(com.normeno.account.fragments.CrossSignInAdapter2 crossSignInAdapter, com.normeno.account.fragments.CrossSignInFragment2 fragment) {
        this.adapter = crossSignInAdapter;
        this.fragment = fragment;
    }

    public void onClick(android.view.View view) {
        String accessToken;
        retrofit2.Call sessionCall;
        int selectedRowNumber = this.adapter.getSelectedRowNumber();
        // -1 means no row is selected; when the fragment has no context the click is ignored
        // without a toast.
        if (selectedRowNumber == -1) {
            com.normeno.account.fragments.CrossSignInFragment2 fragment = this.fragment;
            if (fragment.getContext() != null) {
                account.helpers.AccountUtils.showToast(this.fragment.requireContext(), this.fragment.requireContext().getString(app.resources.StringRes.normeno_account_cross_signin_nothing_selected));
                return;
            }
            return;
        }
        // The adapter's row number is used directly as an index into getExistingUsers, so both
        // must list users in the same order.
        final com.normeno.account.model.User user = (com.normeno.account.model.User) this.fragment.getExistingUsers().get(selectedRowNumber);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(user, "existingUsers.get(position)");
        String userAccessToken = user.getAccessToken();
        // TreeMap keeps the event parameters sorted by key, so action comes before selected_user.
        java.util.TreeMap treeMap = new java.util.TreeMap();
        treeMap.put("action", "signin_with_existing_user");
        treeMap.put("selected_user", user.asString());
        com.normeno.account.AuthManager.getInstance(this.fragment.requireActivity()).getMultiEventLogger().invoke("V1_OnBoardingScreen2ExistingUser_select_existing_user", treeMap);
        if (this.fragment.normeno2Activity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ridmik2Activity");
        }
        // A null authenticate-URL payload selects the two-argument request; otherwise the payload
        // is sent as a third argument to the same URL.
        if (this.fragment.normeno2Activity.getViewModel().getRaaRepo().getAuthenticateUrlPayload() == null) {
            accessToken = userAccessToken;
            // The API service is built for the main app's version code taken from AuthManager.
            sessionCall = account.network.ApiClient.getAPIService(com.normeno.account.AuthManager.getInstance(this.fragment.requireActivity()).getMainAppVersionCode()).establishUserSessionUsingSSOToken(this.fragment.normeno2Activity.getViewModel().getRaaRepo().getAuthenticationUrlUsingSSoToken(), accessToken);
        } else {
            accessToken = userAccessToken;
            account.network.AuthApi apiService = account.network.ApiClient.getAPIService(com.normeno.account.AuthManager.getInstance(this.fragment.requireActivity()).getMainAppVersionCode());
            String authenticationUrlUsingSSoToken = this.fragment.normeno2Activity.getViewModel().getRaaRepo().getAuthenticationUrlUsingSSoToken();
            sessionCall = apiService.establishUserSessionUsingSSOToken(authenticationUrlUsingSSoToken, accessToken, this.fragment.normeno2Activity.getViewModel().getRaaRepo().getAuthenticateUrlPayload());
        }
        final String ssoToken = accessToken;
        // The call is stored on the fragment and read back below, so signInWithExistingUser
        // receives the same instance the fragment holds.
        this.fragment.setCall(sessionCall);
        if (this.fragment.progressBackgroundView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBackgroundView");
        }
        // 0 is View.VISIBLE; the overlay and loading state are shown before the request is handed
        // on, and CrossSignInCallback hides the overlay again on failure.
        this.fragment.progressBackgroundView.setVisibility(0);
        if (this.fragment.normenoSuccessView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("normenoSuccessView");
        }
        this.fragment.normenoSuccessView.onLoading();
        com.normeno.account.fragments.CrossSignInFragment2 signInFragment = this.fragment;
        final retrofit2.Call<JsonObject> call = signInFragment.getCall();
        // Throws if getCall returns null.
        kotlin.jvm.internal.Intrinsics.checkNotNull(call);
        signInFragment.signInWithExistingUser(call, user, ssoToken);
    }
}
