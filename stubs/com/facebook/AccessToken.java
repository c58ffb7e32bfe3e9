// Stand-in for the Facebook SDK's com.facebook.AccessToken (not served on Maven Central): holds the
// token of a Facebook sign-in. There is none until a test's own call sets one.
package com.facebook;

public final class AccessToken {
    public static final Companion Companion = new Companion();

    private static AccessToken currentAccessToken;

    private final String token;
    private final long expiresAtMillis;

    public AccessToken(String token, long expiresAtMillis) {
        this.token = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public static final class Companion {
        public AccessToken getCurrentAccessToken() {
            return currentAccessToken;
        }
    }
}
