// Stand-in for play-services-auth's CredentialsApi (not served on Maven Central). The hint picker
// has no service here: its intent opens nothing, so no number is ever picked.
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface CredentialsApi {
    PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request);
}
