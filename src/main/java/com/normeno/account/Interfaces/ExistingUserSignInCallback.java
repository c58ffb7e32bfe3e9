package com.normeno.account.Interfaces;

/**
 * Result of signing an earlier logged-in app user into the SSO account.
 */
public interface ExistingUserSignInCallback {
    void signInSuccess();

    void signInFailed();

    void signInNotNeeded();
}
