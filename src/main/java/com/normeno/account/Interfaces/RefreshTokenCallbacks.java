/*
 * Callers implement one method for each of the five refresh outcomes.
 */
package com.normeno.account.Interfaces;

/**
 * Outcome of a token refresh.
 */
public interface RefreshTokenCallbacks {
    void onTokenExpired();

    void onTokenRefreshNotNeeded();

    void onTokenRefreshSuccess();

    void onTokenRefreshFailed();

    void onTokenRefreshError();
}
