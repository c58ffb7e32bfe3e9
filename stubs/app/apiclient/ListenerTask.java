// Stand-in for play-services-base's state-bound task: a single action posted for the connection state it was made in.
package app.apiclient;

public abstract class ListenerTask extends AbstractCallback {
    public final ClientCallbacks state;

    protected ListenerTask(ClientCallbacks state) {
        this.state = state;
    }
}
