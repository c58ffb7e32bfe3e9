package com.normeno.account.model;

import com.google.gson.annotations.SerializedName;
/**
 * Reply of the token refresh endpoints.
 */
public class RefreshTokenResponse {
    @SerializedName("token")
    private String token;

    public RefreshTokenResponse() {
    }

    public String getToken() {
        return token;
    }
}
