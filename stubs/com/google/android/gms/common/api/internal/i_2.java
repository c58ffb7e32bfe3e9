// Stand-in for play-services-base's client state holder (obfuscated i_2): the client it serves, the failed results
// by client key, the handler its queued listener tasks (what 1) run on, and the listener told of a final
// disconnect. The connection state machine itself is not part of the app.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.a_2;

import java.util.HashMap;
import java.util.Map;

import app.apiclient.AbstractCallback;
import app.apiclient.ReviewsObserver;

public final class i_2 {
    public final ReviewsObserver C;
    public final Map<a_2.c_2<?>, ConnectionResult> w = new HashMap<>();
    public final Handler u;
    public final ConnectionListener D;
    public ConnectionResult result;

    public i_2(ReviewsObserver client, ConnectionListener listener) {
        this.C = client;
        this.D = listener;
        this.u = new Handler(client.getLooper(), message -> {
            if (message.what == 1) {
                ((AbstractCallback) message.obj).execute();
                return true;
            }
            return false;
        });
    }

    public void a(ConnectionResult result) {
        this.result = result;
    }

    /** Told when a connection ends for good. */
    public interface ConnectionListener {
        void zac(int cause, boolean flag);
    }
}
