package app.apiclient;

/**
 * Base class for API calls that tell whether a client can handle them and which features they need.
 */
public abstract class ApiExecutionTask extends com.google.android.gms.common.api.internal.r_2 {

    public ApiExecutionTask(int i) {
        super(i);
    }

    /**
     * Lets the caller check a client before running this call.
     */
    public abstract boolean canHandle(com.google.android.gms.common.api.internal.k_2<?> callback);

    public abstract com.google.android.gms.common.Feature[] getRequiredFeatures(
            com.google.android.gms.common.api.internal.k_2 callback);
}
