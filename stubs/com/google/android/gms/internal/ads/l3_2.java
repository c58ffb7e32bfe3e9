// Stand-in for the Mobile Ads SDK's obfuscated signal service client. Play services and their ad signal service are
// not part of the app: connecting reports, on the client's looper, that the service is missing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

public class l3_2 {
    public final Context context;
    private final Handler handler;
    private final BaseGmsClient.BaseConnectionCallbacks connectionCallbacks;
    private final BaseGmsClient.BaseOnConnectionFailedListener failedListener;

    public l3_2(Context context, Looper looper, BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    public void checkAvailabilityAndConnect() {
        handler.post(() -> failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING)));
    }
}
