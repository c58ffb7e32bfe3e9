// Stand-in for play-services-auth's Auth entry point (not served on Maven Central).
package com.google.android.gms.auth.api;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.CredentialsApi;

public final class Auth {
    public static final Object CREDENTIALS_API = new Object();

    public static final CredentialsApi CredentialsApi = (client, request) -> PendingIntent.getActivity(client.getContext(), 0,
            new Intent("com.google.android.gms.auth.api.credentials.PICKER"), PendingIntent.FLAG_IMMUTABLE);
}
