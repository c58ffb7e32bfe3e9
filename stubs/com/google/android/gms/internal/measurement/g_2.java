// Stand-in for the proxy of the Play Store's IGetInstallReferrerService as obfuscated in measurement.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public final class g_2 extends e_2 implements h_2 {
    public g_2(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
