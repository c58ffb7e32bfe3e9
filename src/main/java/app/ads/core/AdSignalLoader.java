/*
 * Starts a signal request and returns its future. One SignalClientHolder is shared by the
 * SignalFuture and both connection callbacks. An l3_2 client is then created on the
 * ServiceRegistry thread helper's looper with those callbacks, and checkAvailabilityAndConnect is
 * called on it.
 */
package app.ads.core;

import android.content.Context;

import java.util.concurrent.Future;

import services.ServiceRegistry;

public final class AdSignalLoader {

    public static final Future<SignalResponse> requestSignals(Context context, SignalRequest request) {
        SignalClientHolder helper = new SignalClientHolder(context);
        SignalFuture future = new SignalFuture(helper);

        SignalConnectionCallback onSuccess =
                new SignalConnectionCallback(helper, request, future);

        SignalConnectionFailedListener onFail =
                new SignalConnectionFailedListener(helper, future);
        // Storing helper.client and starting the connection happen as one step under helper.lock,
        // for any other code that locks it.
        synchronized (helper.lock) {
            helper.client = new com.google.android.gms.internal.ads.l3_2(context, ServiceRegistry.getThreadHelper().getLooper(), onSuccess, onFail);
            com.google.android.gms.internal.ads.l3_2 client = helper.client;
            client.checkAvailabilityAndConnect();
        }
        return future;
    }
}
