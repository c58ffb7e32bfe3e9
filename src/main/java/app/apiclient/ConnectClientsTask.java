/*
 * Splits the clients into two groups: those that need Google Play services without auto-resolve,
 * and the rest. It checks availability with zab on an e9.x_2 built from the connection's
 * availability. It then either posts one ConnectionFailureTask or starts sign-in and connects the
 * clients. Clients that fail a second per-client check get a queued ServiceBindingFailureTask
 * instead of connect.
 */
package app.apiclient;

import java.util.ArrayList;
import java.util.Map;

/**
 * Attempts to connect to a client, checking for error codes and other invalid cases along the way.
 */
public final class ConnectClientsTask extends ClientTask {

    public final ClientConnection client;
    public final Map<com.google.android.gms.common.api.a_2.f_2, ServiceBindingReporter> clientCallbacks;

    public ConnectClientsTask(ClientConnection client,
            Map<com.google.android.gms.common.api.a_2.f_2, ServiceBindingReporter> clientCallbacks) {
        super(client);
        this.client = client;
        this.clientCallbacks = clientCallbacks;
    }

    @Override
    public final void execute() {
        // With an empty map neither loop runs, so -1 stays and a failure with code -1 is posted.
        int statusCode = -1;
        e9.x_2 instance = new e9.x_2(client.availability);
        ArrayList<com.google.android.gms.common.api.a_2.f_2> apisNeedingGmsCore = new ArrayList<>();
        ArrayList<com.google.android.gms.common.api.a_2.f_2> clientsAvailable = new ArrayList<>();
        for (com.google.android.gms.common.api.a_2.f_2 apiClient : clientCallbacks.keySet()) {
            ServiceBindingReporter callback = clientCallbacks.get(apiClient);
            if (!apiClient.requiresGooglePlayServices() || callback.autoResolve) {
                clientsAvailable.add(apiClient);
            } else {
                apisNeedingGmsCore.add(apiClient);
            }
        }
        // When no client needs Play services without auto-resolve, one passing check is enough.
        // The loop stops at the first 0, and if none passes, statusCode is the last client's code.
        if (apisNeedingGmsCore.isEmpty()) {
            int uninstalledGmsClients = clientsAvailable.size();
            for (int i = 0; i < uninstalledGmsClients; i++) {
                com.google.android.gms.common.api.a_2.f_2 candidate = clientsAvailable.get(i);
                statusCode = instance.zab(client.context, candidate);
                if (statusCode == 0) {
                    break;
                }
            }
        } else {
            // Otherwise every such client must pass and the others are not checked here. The loop
            // stops at the first nonzero code: codes 0, 2, 0 leave statusCode 2.
            int uninstalledGmsClients = apisNeedingGmsCore.size();
            int i = 0;
            while (i < uninstalledGmsClients) {
                com.google.android.gms.common.api.a_2.f_2 candidate = apisNeedingGmsCore.get(i);
                statusCode = instance.zab(client.context, candidate);
                i++;
                if (statusCode != 0) {
                    break;
                }
            }
        }
        if (statusCode != 0) {
            com.google.android.gms.common.ConnectionResult result = new com.google.android.gms.common.ConnectionResult(statusCode, null);
            client.manager.u.sendMessage(
                    client.manager.u.obtainMessage(1,
                                    new ConnectionFailureTask(
                                            this /* connectClientsTask */, client, result)));
            return;
        }
        // Sign-in starts only after the checks pass and before any client connects.
        if (client.signInRequested && client.signInClient != null) {
            client.signInClient.zab();
        }
        for (com.google.android.gms.common.api.a_2.f_2 apiClient : clientCallbacks.keySet()) {
            com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks callback = clientCallbacks.get(apiClient);
            // Each client is checked again here, so a failing client gets a
            // ServiceBindingFailureTask while the others still connect.
            if (!apiClient.requiresGooglePlayServices()
                    || instance.zab(client.context, apiClient) == 0) {
                // Connect when Google Play services are not needed or the availability check passes.
                apiClient.connect(callback);
            } else {
                client.manager.u.sendMessage(
                        client.manager.u.obtainMessage(1,
                                        new ServiceBindingFailureTask(client, callback)));
            }
        }
    }
}
