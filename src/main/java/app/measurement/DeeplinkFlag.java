/*
 * Exposes the deeplink-retrieval flag as a BooleanFlag2, registered in the measurement namespace
 * with a default of true.
 */
package app.measurement;

public final class DeeplinkFlag implements BooleanFlag2 {
    public static final FlagValue RETRIEVE_DEEPLINK_FLAG = new FlagBuilder(PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement")).booleanFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);

    @Override
    public final boolean isEnabled() {
        // Unboxes the flag's current value, assuming get returns a Boolean.
        return ((Boolean) RETRIEVE_DEEPLINK_FLAG.get()).booleanValue();
    }
}
