/*
 * Connection callbacks for one API that forward every event to a ConnectionHelper attached later
 * through setHelper. Failures also carry the API and its autoResolve flag.
 */
package app.apiclient;

import android.os.Bundle;

public final class ConnectionCallbacksHelper implements com.google.android.gms.common.api.c_2.b_2,
        com.google.android.gms.common.api.c_2.c_3 {

    /**
     * Not final because it is attached after construction. getHelper throws with its message if an
     * event arrives before setHelper.
     */
    public ConnectionHelper helper;
    public final boolean autoResolve;
    public final com.google.android.gms.common.api.a_2<?> api;

    public ConnectionCallbacksHelper(
            com.google.android.gms.common.api.a_2<?> api, boolean autoResolve) {
        this.api = api;
        this.autoResolve = autoResolve;
    }

    public final ConnectionHelper getHelper() {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        return helper;
    }

    public final void setHelper(ConnectionHelper googleApiManager) {
        helper = googleApiManager;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.getHelper().onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.getHelper().onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        // The failure callback receives only the result, so api and autoResolve are added from
        // this object.
        getHelper().onFailure(result, api, autoResolve);
    }
}
