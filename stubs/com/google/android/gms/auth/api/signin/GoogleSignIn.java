// Stand-in for Google Sign-In's GoogleSignIn entry point. There is no Google account service here:
// no account is signed in unless a sign-in result intent carries one (extra "email", with the
// granted scope URIs in "scopes"), which only a test's own call sets.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            return Tasks.forException(new IllegalStateException("Google sign-in is not available"));
        }
        Set<Scope> scopes = new HashSet<>();
        String[] uris = data.getStringArrayExtra("scopes");
        if (uris != null) {
            for (String uri : uris) {
                scopes.add(new Scope(uri));
            }
        }
        signedInAccount = new GoogleSignInAccount(email, scopes);
        return Tasks.forResult(signedInAccount);
    }
}
