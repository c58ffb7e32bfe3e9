// Stand-in for play-services-base's client connection state (connecting, connected, ...): the calls a state takes.
package app.apiclient;

import android.os.Bundle;

/**
 * The calls that each connection state of a client takes.
 */
public interface ClientCallbacks {
    <A extends com.google.android.gms.common.api.a_2.b_2, T extends
            com.google.android.gms.common.api.internal.b_2<? extends com.google.android.gms.common.api.Result, A>> T submit(
            T t);

    boolean resumeConnection();

    void onConnected(Bundle bundle);

    void onDisconnect();

    void onBeginConnect();

    void onConnectionSuspended(int cause);

    void onConnectionFailed(com.google.android.gms.common.ConnectionResult result, com.google.android.gms.common.api.a_2<?> api, boolean autoResolve);
}
