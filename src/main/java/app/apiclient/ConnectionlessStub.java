package app.apiclient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Client for connectionless APIs. Every method that needs a connection throws an
 * {@link UnsupportedOperationException}.
 */
public class ConnectionlessStub extends com.google.android.gms.common.api.c_2 {
    /**
     * One shared message, so every unsupported call fails with the same text.
     */
    public final String message = "Method is not supported by connectionless client. APIs "
            + "supporting connectionless client must not call this method.";

    /**
     * All connection lifecycle calls throw, because this client never holds a connection.
     */
    @Override
    public final void connect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final void disconnect() {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Listener registration throws as well, since no connection failure can ever be reported.
     */
    @Override
    public final void registerConnectionFailedListener(com.google.android.gms.common.api.c_2.c_3 listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final void unregisterConnectionFailedListener(com.google.android.gms.common.api.c_2.c_3 listener) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Dump throws too, rather than printing an empty state.
     */
    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(message);
    }

    // The argument is not used; the message is always the same.
    public ConnectionlessStub(String ignored) {
    }
}
