// Stand-in for Google Identity's SignInCredential (play-services-auth, not served on Maven
// Central): the account a one-tap sign-in returns.
package com.google.android.gms.auth.api.identity;

import java.io.Serializable;

public final class SignInCredential implements Serializable {
    private final String id;
    private final String googleIdToken;
    private final String password;

    public SignInCredential(String id, String googleIdToken, String password) {
        this.id = id;
        this.googleIdToken = googleIdToken;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }

    public String getPassword() {
        return password;
    }
}
