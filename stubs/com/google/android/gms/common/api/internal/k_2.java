// Stand-in for play-services-base's GoogleApiManager client entry (obfuscated k_2): receives the result of
// connecting its client.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public class k_2<O> {
    public ConnectionResult result;
    public Exception failure;

    public void zar(ConnectionResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }
}
