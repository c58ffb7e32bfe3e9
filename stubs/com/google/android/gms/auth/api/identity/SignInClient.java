// Stand-in for Google Identity's SignInClient (play-services-auth, not served on Maven Central).
// There is no Google account service here: beginSignIn fails as cancelled, and a result intent
// yields a credential only where a test's own call put one in it (extra "sign_in_credential").
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    public static final String EXTRA_CREDENTIAL = "sign_in_credential";

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        SignInCredential credential = data == null ? null : (SignInCredential) data.getSerializableExtra(EXTRA_CREDENTIAL);
        if (credential == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        }
        return credential;
    }
}
