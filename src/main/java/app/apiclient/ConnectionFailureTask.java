/*
 * Queued by ConnectClientsTask when an availability check fails. On execute it hands the failing
 * ConnectionResult to fail on the ClientConnection that task holds.
 */
package app.apiclient;

/**
 * Notifies that a client connection has failed.
 */
public final class ConnectionFailureTask extends ListenerTask {

    public final ConnectClientsTask owner;
    public final com.google.android.gms.common.ConnectionResult result;

    public ConnectionFailureTask(
            ConnectClientsTask owner, ClientCallbacks clientCallbacks, com.google.android.gms.common.ConnectionResult result) {
        super(clientCallbacks);
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void execute() {
        owner.client.fail(result);
    }
}
