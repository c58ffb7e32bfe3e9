// Stand-in for the Mobile Ads SDK's connection-failure listener of the signal service client: fails the request.
package app.ads.core;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignalConnectionFailedListener implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final SignalClientHolder helper;
    public final SignalFuture future;

    public SignalConnectionFailedListener(SignalClientHolder helper, SignalFuture future) {
        this.helper = helper;
        this.future = future;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        future.setException(new IllegalStateException("Signal service connection failed: " + result));
    }
}
