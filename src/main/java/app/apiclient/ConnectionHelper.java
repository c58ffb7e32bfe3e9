package app.apiclient;

/**
 * Connection callbacks that also receive connection failures for a specific API.
 */
public interface ConnectionHelper extends com.google.android.gms.common.api.c_2.b_2 {

    /**
     * Receives the failing API and whether its failure may be resolved automatically.
     */
    void onFailure(com.google.android.gms.common.ConnectionResult result, com.google.android.gms.common.api.a_2<?> api, boolean autoResolve);
}
