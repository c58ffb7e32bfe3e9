// Stand-in for the Mobile Ads SDK's connection callback of the signal service client. The service call itself is not
// part of the app: a connection ends the request with a failure, as does a suspended one.
package app.ads.core;

import android.os.Bundle;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignalConnectionCallback implements BaseGmsClient.BaseConnectionCallbacks {
    public final SignalClientHolder helper;
    public final SignalRequest request;
    public final SignalFuture future;

    public SignalConnectionCallback(SignalClientHolder helper, SignalRequest request, SignalFuture future) {
        this.helper = helper;
        this.request = request;
        this.future = future;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        future.setException(new IllegalStateException("Signal service not available"));
    }

    @Override
    public void onConnectionSuspended(int cause) {
        future.setException(new IllegalStateException("Signal service connection suspended: " + cause));
    }
}
