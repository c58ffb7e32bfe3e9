// Stand-in for the Mobile Ads SDK's obfuscated signal service client. The app has no Play services ad service to
// bind: connecting checks Play services and, on its looper, reports the connection failed with that status
// (SERVICE_MISSING when Play services are there but the service is not).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.BaseGmsClient;

public class l3_2 {
    private final Context context;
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
        int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
        int code = status == ConnectionResult.SUCCESS ? ConnectionResult.SERVICE_MISSING : status;
        handler.post(() -> failedListener.onConnectionFailed(new ConnectionResult(code)));
    }
}
