package app.apiclient;

/**
 * Reports the connection as suspended to the callbacks.
 */
public final class ConnectionSuspendedTask extends ListenerTask {

    public final ApiManagerCallbacks callbacks;

    public ConnectionSuspendedTask(ApiManagerCallbacks callbacks, ClientCallbacks clientCallbacks) {
        super(clientCallbacks);
        this.callbacks = callbacks;
    }

    @Override
    public final void execute() {
        // The cause is always reported as 1, whatever suspended the connection.
        callbacks.onConnectionSuspended(1 /* cause */);
    }
}
