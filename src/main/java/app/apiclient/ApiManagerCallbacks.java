/*
 * Puts ClientCallbacks on top of one manager object. submit registers each call with the shared
 * ApiCallTracker, then either runs the call on its client or fails it, and turns a
 * DeadObjectException into a queued suspension. Resuming and suspending both call manager.a(null).
 * Connect, disconnect, begin-connect and failure events are ignored.
 */
package app.apiclient;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class ApiManagerCallbacks implements ClientCallbacks {
    public final com.google.android.gms.common.api.internal.i_2 manager;

    public ApiManagerCallbacks(com.google.android.gms.common.api.internal.i_2 manager) {
        this.manager = manager;
    }

    @Override
    public final <A extends com.google.android.gms.common.api.a_2.b_2, T extends
            com.google.android.gms.common.api.internal.b_2<? extends com.google.android.gms.common.api.Result, A>> T submit(
            T t) {
        try {
            // The call goes into tracker.calls before the client lookup, so it stays tracked even
            // when that lookup throws or the call fails.
            ApiCallTracker tracker = manager.C.callTracker;
            tracker.calls.add(t);
            t.zan(tracker.releaseCallback);
            ReviewsObserver googleApiManager = manager.C;
            com.google.android.gms.common.api.a_2.c_2 clientKey = t.getClientKey();
            com.google.android.gms.common.api.a_2.f_2 client = googleApiManager.clients.get(clientKey);
            com.google.android.gms.common.internal.Preconditions.checkNotNull(client, "Appropriate Api was not requested.");

            // The call runs when the client is connected or its key is absent from manager.w. Only
            // a disconnected client whose key is in manager.w gets Status 17 instead.
            if (client.isConnected() || !manager.w.containsKey(t.getClientKey())) {
                t.run(client);
            } else {
                t.setFailedResult(new Status(17));
            }
        } catch (DeadObjectException e) {
            // A dead remote object queues a ConnectionSuspendedTask, which later calls
            // onConnectionSuspended(1) on this same object.
            manager.u.sendMessage(manager.u.obtainMessage(1,
                    new ConnectionSuspendedTask(this /* callbacks */, this)));
        }
        return t;
    }

    @Override
    public final boolean resumeConnection() {
        ReviewsObserver googleApiManager = manager.C;
        Objects.requireNonNull(googleApiManager);
        manager.a(null);
        return true;
    }

    @Override
    public final void onConnected(Bundle bundle) {

    }

    @Override
    public final void onDisconnect() {

    }

    @Override
    public final void onBeginConnect() {

    }

    @Override
    public final void onConnectionSuspended(int cause) {
        manager.a(null);
        manager.D.zac(cause, false);
    }

    @Override
    public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult result, com.google.android.gms.common.api.a_2<?> api, boolean autoResolve) {

    }
}
