// Stand-in for the Mobile Ads SDK's holder of the signal service client: the client, set under the lock.
package app.ads.core;

import android.content.Context;

public final class SignalClientHolder {
    public final Object lock = new Object();
    public final Context context;
    public com.google.android.gms.internal.ads.l3_2 client;

    public SignalClientHolder(Context context) {
        this.context = context;
    }
}
