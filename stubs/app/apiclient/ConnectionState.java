// Stand-in for play-services-base's combined (client + sign-in) connection state: both results, the suspended mark,
// the merged connection hint, and the listener told of a final disconnect. update() joins the two results once both
// are in; the rest of the connection state machine is not part of the app.
package app.apiclient;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ConnectionState {
    public final Lock lock = new ReentrantLock();
    public final com.google.android.gms.common.api.internal.i_2.ConnectionListener listener;
    public final ClientCallbacks connectionCallbacks;
    public final ClientCallbacks signInCallbacks;
    public ConnectionResult connectionResult;
    public ConnectionResult signInResult;
    public ConnectionResult combinedResult;
    public Bundle connectionHint;
    public boolean suspended;

    public ConnectionState(com.google.android.gms.common.api.internal.i_2.ConnectionListener listener,
            ClientCallbacks connectionCallbacks, ClientCallbacks signInCallbacks) {
        this.listener = listener;
        this.connectionCallbacks = connectionCallbacks;
        this.signInCallbacks = signInCallbacks;
    }

    public static void update(ConnectionState state) {
        if (state.connectionResult == null || state.signInResult == null) {
            return;
        }
        state.combinedResult = state.connectionResult.isSuccess() ? state.signInResult : state.connectionResult;
    }
}
