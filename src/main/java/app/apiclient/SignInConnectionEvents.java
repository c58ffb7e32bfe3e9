/*
 * Records sign-in events into the shared ConnectionState under its lock, storing them in
 * signInResult and connectionHint rather than the connection result.
 */
package app.apiclient;

import android.os.Bundle;

/**
 * Connection events when sign in is required.
 */
public final class SignInConnectionEvents implements ConnectionEvents {

    @Override
    public final void onConnected(Bundle connectionHint) {
        host.lock.lock();
        try {
            // The first hint is stored as given. Later non-null hints are merged into it with
            // putAll, so equal keys take the newer value, and a null hint changes nothing.
            if (host.connectionHint == null) {
                host.connectionHint = connectionHint;
            } else if (connectionHint != null) {
                host.connectionHint.putAll(connectionHint);
            }
            host.signInResult = com.google.android.gms.common.ConnectionResult.RESULT_SUCCESS;
            ConnectionState.update(host);
        } finally {
            host.lock.unlock();
        }
    }

    @Override
    public final void onConnectionResult(com.google.android.gms.common.ConnectionResult result) {
        host.lock.lock();
        try {
            host.signInResult = result;
            ConnectionState.update(host);
        } finally {
            host.lock.unlock();
        }
    }

    @Override
    public final void onDisconnected(int cause, boolean flag) {
        host.lock.lock();
        try {
            // A disconnect is reported straight to the listener, clearing both results, when the
            // state is suspended or the connection result is missing or unsuccessful. Only a
            // successful, unsuspended connection is marked suspended and passed to
            // signInCallbacks.
            if (host.suspended
                    || host.connectionResult == null
                    || !host.connectionResult.isSuccess()) {
                host.suspended = false;
                host.listener.zac(cause, flag);
                host.connectionResult = null;
                host.signInResult = null;
                return;
            }
            host.suspended = true;
            host.signInCallbacks.onConnectionSuspended(cause);
        } finally {
            host.lock.unlock();
        }
    }

    public final ConnectionState host;

    public SignInConnectionEvents(ConnectionState state) {
        host = state;
    }
}
