/*
 * Applies the outcome of a ConnectTask's connection. Nothing happens when task.manager.z has no
 * entry for the task's apiKey. A failed result is passed to that entry's zar, and a success marks
 * the task connected and requests the remote service.
 */
package app.apiclient;

import android.util.Log;

/**
 * Handles the result of connecting the client of a {@link ConnectTask}.
 */
public final class ConnectResultRunnable implements Runnable {

        public final ConnectTask task;
        public final com.google.android.gms.common.ConnectionResult result;

        public ConnectResultRunnable(ConnectTask task, com.google.android.gms.common.ConnectionResult result) {
            this.task = task;
            this.result = result;
        }

        @Override public final void run() {
            com.google.android.gms.common.api.internal.k_2<?> k;
            k = task.manager.z.get(task.apiKey);
            if (k == null) {
                return;
            }

            if (result.isSuccess()) {
                task.connected = true;
                // A client that requires sign-in requests the service only when accountAccessor is
                // set; connected is already true at this point.
                if (task.client.requiresSignIn()) {
                    if (task.connected && task.accountAccessor != null) {
                        task.client.getRemoteService(task.accountAccessor, task.scopes);
                    }
                } else {
                    try {
                        task.client.getRemoteService(null, task.client.getScopesForConnectionlessNonSignIn());
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        task.client.disconnect("Failed to get service from broker.");
                        // A SecurityException from the broker disconnects the client and reports a
                        // ConnectionResult with code 10 to the same entry.
                        k.zar(new com.google.android.gms.common.ConnectionResult(10), null);
                    }
                }
            } else {
                k.zar(result, null);
            }
        }
    }
