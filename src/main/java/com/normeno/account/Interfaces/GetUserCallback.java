package com.normeno.account.Interfaces;

import com.google.gson.JsonObject;

/**
 * Result of fetching the SSO user.
 */
public interface GetUserCallback {
    String getUserSuccess(JsonObject response);

    void getUserFailed();
}
