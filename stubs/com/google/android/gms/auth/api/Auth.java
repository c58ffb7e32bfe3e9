// Stand-in for play-services-auth's Auth entry point (not served on Maven Central). The hint
// picker has no service here: its intent opens nothing, so no number is ever picked.
package com.google.android.gms.auth.api;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final Object CREDENTIALS_API = new Object();

    public static final CredentialsApi CredentialsApi = new CredentialsApi();

    public static final class CredentialsApi {
        public PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
            return PendingIntent.getActivity(client.getContext(), 0,
                    new Intent("com.google.android.gms.auth.api.credentials.PICKER"), PendingIntent.FLAG_IMMUTABLE);
        }
    }
}
