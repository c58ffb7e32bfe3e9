// Stand-in for Google Identity's Identity entry point (play-services-auth, not served on Maven
// Central).
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    public static SignInClient getSignInClient(Context context) {
        return new SignInClient();
    }
}
