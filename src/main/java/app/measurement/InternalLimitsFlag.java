/*
 * Registers the internal-limits validation flag, default true, in the measurement namespace, and
 * exposes its value as a ValidationFlag.
 */
package app.measurement;

public final class InternalLimitsFlag implements ValidationFlag {
    public static final FlagValue INTERNAL_LIMITS_FLAG;

    @Override
    public final boolean isEnabled() {
        return ((Boolean) INTERNAL_LIMITS_FLAG.get()).booleanValue();
    }

    static {
        // One builder registers both flags; only the boolean's handle is kept in a field, while
        // the long flag, default 0, is registered but not stored.
        FlagBuilder flagBuilder = new FlagBuilder(PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement"));
        INTERNAL_LIMITS_FLAG = flagBuilder.booleanFlag("measurement.validation.internal_limits_internal_event_params", true);
        flagBuilder.longFlag("measurement.id.validation.internal_limits_internal_event_params", 0L);
    }
}
