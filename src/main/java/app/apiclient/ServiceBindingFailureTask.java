/*
 * Queued by ConnectClientsTask for a client that fails its second availability check. Each execute
 * builds a fresh ConnectionResult with no resolution and passes it to the reporter.
 */
package app.apiclient;

/**
 * Reports a failed service binding (status 16) to the reporter.
 */
public final class ServiceBindingFailureTask extends ListenerTask {

    public final com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks reporter;

    public ServiceBindingFailureTask(ClientCallbacks clientCallbacks, com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks reporter) {
        super(clientCallbacks);
        this.reporter = reporter;
    }

    @Override
    public final void execute() {
        reporter.onReportServiceBinding(new com.google.android.gms.common.ConnectionResult(16, null));
    }
}
