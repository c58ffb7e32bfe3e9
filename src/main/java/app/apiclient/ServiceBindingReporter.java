/*
 * Feeds a client's service binding result into its ClientConnection on the manager's looper and
 * under the connection's lock. Reports outside step 0 are ignored, failures go to handleFailure
 * with the API and autoResolve flag, and the connection advances once the step is done.
 */
package app.apiclient;

import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Handles service binding reports for a client connection.
 */
public final class ServiceBindingReporter implements com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks {

    /**
     * Held weakly so the reporter does not keep the connection alive; once the connection is
     * collected, reports are dropped.
     */
    public final WeakReference<ClientConnection> owner;
    public final com.google.android.gms.common.api.a_2<?> api;
    public final boolean autoResolve;

    public ServiceBindingReporter(
            ClientConnection connection,
            com.google.android.gms.common.api.a_2<?> api,
            boolean autoResolve)
    {
        owner = new WeakReference<>(connection);
        this.api = api;
        this.autoResolve = autoResolve;
    }

    @Override
    public final void onReportServiceBinding(com.google.android.gms.common.ConnectionResult result) {
        ClientConnection connection = owner.get();
        if (connection == null) {
            return;
        }

        com.google.android.gms.common.internal.Preconditions.checkState(
                Looper.myLooper()
                        == connection.manager.C.getLooper(),
                "onReportServiceBinding must be called on the GoogleApiClient handler thread");
        connection.lock.lock();
        try {
            if (!connection.checkStep(0))
            {
                return;
            }
            if (!result.isSuccess()) {
                connection.handleFailure(result, api, autoResolve);
            }
            // The step check also runs after a failure, so a failing report can still be the one
            // that advances the connection.
            if (connection.isStepDone()) {
                connection.advance();
            }
        } finally {
            connection.lock.unlock();
        }
    }
}
