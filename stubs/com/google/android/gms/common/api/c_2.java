// Stand-in for play-services-base's GoogleApiClient (obfuscated c_2) with its connection callback interfaces.
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class c_2 {
    public abstract void connect();

    public abstract void disconnect();

    public abstract void registerConnectionFailedListener(c_3 listener);

    public abstract void unregisterConnectionFailedListener(c_3 listener);

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    /** GoogleApiClient.ConnectionCallbacks. */
    public interface b_2 {
        void onConnected(Bundle connectionHint);

        /**
         * The real ConnectionCallbacks defines cause constants for service disconnect and network
         * loss; none here.
         */
        void onConnectionSuspended(int cause);
    }

    /** GoogleApiClient.OnConnectionFailedListener. */
    public interface c_3 {
        void onConnectionFailed(ConnectionResult result);
    }
}
