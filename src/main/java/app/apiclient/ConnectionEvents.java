package app.apiclient;

import android.os.Bundle;

/**
 * Interface for a class that handles connection events.
 */
public interface ConnectionEvents {

    void onConnected(Bundle connectionHint);

    void onConnectionResult(com.google.android.gms.common.ConnectionResult result);

    /**
     * The flag is passed on unchanged to the listener when the disconnect is final.
     */
    void onDisconnected(int cause, boolean flag);
}
