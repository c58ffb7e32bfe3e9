/*
 * Reports the measurement.collection.synthetic_data_mitigation boolean flag, built once from the
 * measurement package's Phenotype URI, with false as its default.
 */
package app.measurement;

public final class SyntheticDataFlag implements BooleanFlagSource {
    public static final FlagValue SYNTHETIC_DATA_MITIGATION_FLAG = new FlagBuilder(PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement")).booleanFlag("measurement.collection.synthetic_data_mitigation", false);

    @Override
    public final boolean isEnabled() {
        return (Boolean) SYNTHETIC_DATA_MITIGATION_FLAG.get();
    }
}
