/*
 * Records connection events into a shared ConnectionState while holding its lock, so they do not
 * interleave with the other code that locks that state.
 */
package app.apiclient;

import android.os.Bundle;

public final class ConnectionEventsHandler implements ConnectionEvents {

    public ConnectionEventsHandler(ConnectionState state) {
        host = state;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        host.lock.lock();
        try {
            // A successful connection overwrites any earlier connection result before update runs.
            host.connectionResult = com.google.android.gms.common.ConnectionResult.RESULT_SUCCESS;
            ConnectionState.update(host);
        } finally {
            host.lock.unlock();
        }
    }

    @Override
    public final void onConnectionResult(com.google.android.gms.common.ConnectionResult result) {
        host.lock.lock();
        try {
            host.connectionResult = result;
            ConnectionState.update(host);
        } finally {
            host.lock.unlock();
        }
    }

    @Override
    public final void onDisconnected(int cause, boolean flag) {
        host.lock.lock();
        try {
            // Disconnection toggles suspended. The first call marks the state suspended and tells
            // connectionCallbacks. A second call while suspended clears the flag, reports to
            // listener.zac and drops both stored results.
            if (host.suspended) {
                host.suspended = false;
                host.listener.zac(cause, flag);
                host.connectionResult = null;
                host.signInResult = null;
                return;
            }
            host.suspended = true;
            host.connectionCallbacks.onConnectionSuspended(cause);
        } finally {
            host.lock.unlock();
        }
    }

    public final ConnectionState host;
}
