/*
 * Receives the outcome of a token refresh for HelpAndFeedbackFragment and hides the owner's
 * progress bar in each of the five callbacks. An expired token leads to the token-expired logout
 * warning dialog. Success shows the refresh_account_info toast, failure and error show the same
 * retry toast, and a refresh that was not needed only logs.
 */
package ui;

import android.widget.Toast;

import com.normeno.account.Interfaces.RefreshTokenCallbacks;
import com.normeno.app.epub.ui.AppMainActivity;

import app.dialog.DialogHelper;
import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import normeno.boitoi.R;

public final class TokenRefreshCallbacks implements RefreshTokenCallbacks {

    public final /* synthetic */ HelpAndFeedbackFragment owner;

    public TokenRefreshCallbacks(HelpAndFeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenExpired() {
        Logger.e("App token has been expired");
        HelpAndFeedbackFragment.hideProgressBar(this.owner);
        AppMainActivity activity = this.owner.fragmentActivity;
        // A null fragmentActivity is treated like an uninitialised Kotlin lateinit property: this
        // throws UninitializedPropertyAccessException, and no dialog is shown.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
        }
        DialogHelper.showWarningDialogForTokenExpiredAndLogout(activity, false, false, false);
    }

    @Override
    public void onTokenRefreshNotNeeded() {
        HelpAndFeedbackFragment.hideProgressBar(this.owner);
        Logger.d("App token refresh is not needed");
    }

    @Override
    public void onTokenRefreshSuccess() {
        Logger.d("App token refresh Success");
        HelpAndFeedbackFragment.hideProgressBar(this.owner);
        // The success toast is skipped when the fragment has no context, unlike the failure and
        // error toasts, which read the owner's context field directly.
        if (this.owner.getContext() != null) {
            ToastHelper.showCustomToastMessage(this.owner.getContext(), this.owner.getResources().getString(R.string.refresh_account_info), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTokenRefreshFailed() {
        HelpAndFeedbackFragment.hideProgressBar(this.owner);
        ToastHelper.showCustomToastMessage(this.owner.context, this.owner.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
        Logger.e("App token refresh has been failed");
    }

    @Override
    public void onTokenRefreshError() {
        HelpAndFeedbackFragment.hideProgressBar(this.owner);
        ToastHelper.showCustomToastMessage(this.owner.context, this.owner.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
        Logger.e("App token refresh has fetched some error");
    }
}
