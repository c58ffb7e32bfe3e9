// Stand-in for play-services-base's connecting state of a GoogleApiClient: its lock, context and availability
// checker, the step it is in with the clients still to report, and the first failure seen. Calls submitted while
// connecting wait in a queue.
package app.apiclient;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The connection callbacks do nothing here, and only the first failure is kept. The library's
 * connecting state acts on each callback and weighs failures by their resolution and API priority.
 */
public final class ClientConnection implements ClientCallbacks {
    public final Lock lock = new ReentrantLock();
    public final Context context;
    public final GoogleApiAvailabilityLight availability;
    public final com.google.android.gms.common.api.internal.i_2 manager;
    public final List<Object> queued = new ArrayList<>();
    public boolean signInRequested;
    public SignIn signInClient;
    public int step;
    public int pending;
    public ConnectionResult failure;

    public ClientConnection(Context context, GoogleApiAvailabilityLight availability,
            com.google.android.gms.common.api.internal.i_2 manager, int pending) {
        this.context = context;
        this.availability = availability;
        this.manager = manager;
        this.pending = pending;
    }

    public boolean checkStep(int expected) {
        return step == expected;
    }

    public void handleFailure(ConnectionResult result, com.google.android.gms.common.api.a_2<?> api, boolean autoResolve) {
        if (failure == null) {
            failure = result;
        }
    }

    public boolean isStepDone() {
        pending--;
        if (pending > 0) {
            return false;
        }
        if (failure != null) {
            fail(failure);
            return false;
        }
        return true;
    }

    public void advance() {
        step++;
    }

    public void fail(ConnectionResult result) {
        manager.a(result);
    }

    @Override
    public <A extends com.google.android.gms.common.api.a_2.b_2, T extends
            com.google.android.gms.common.api.internal.b_2<? extends com.google.android.gms.common.api.Result, A>> T submit(
            T t) {
        queued.add(t);
        return t;
    }

    @Override
    public boolean resumeConnection() {
        manager.a(null);
        return true;
    }

    /**
     * Left empty here, while the library's connecting state counts each reporting client off at
     * this call.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.a_2<?> api, boolean autoResolve) {
    }

    /** The sign-in client started once the availability checks pass. */
    public interface SignIn {
        void zab();
    }
}
