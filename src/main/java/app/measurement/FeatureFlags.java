/*
 * Static flag readers backed by one shared FeatureFlags instance, whose FlagsSupplier is built
 * once in the constructor from Providers.zzb and Providers.zza. Each reader gets the supplier's
 * value through zza, cast to PaginationScrollListener, and returns one of its boolean accessors.
 */
package app.measurement;

public final class FeatureFlags implements FlagsSupplier {
    /**
     * Created during class initialization, so the supplier chain is built before the first static
     * reader returns.
     */
    public static final FeatureFlags instance = new FeatureFlags();
    public final FlagsSupplier flags;

    public FeatureFlags() {
        // The result of zzb is passed into zza, and the supplier kept in flags is what zza below
        // queries on every call.
        FlagsSupplier supplier = Providers.zzb(new OffsetListFragment());
        this.flags = Providers.zza(supplier);
    }

    // Reads the flag but always reports it as enabled.
    public static boolean isEnabledA() {
        instance.zza().zza();
        return true;
    }

    public static boolean isEnabledB() {
        return instance.zza().zzb();
    }

    public static boolean isEnabledC() {
        return instance.zza().zzc();
    }

    public static boolean isEnabledD() {
        return instance.zza().zzd();
    }

    public static boolean isEnabledE() {
        return instance.zza().zze();
    }

    /**
     * Every static reader passes through here; if the supplier yields another type, the cast
     * throws ClassCastException.
     */
    @Override
    public final PaginationScrollListener zza() {
        return (PaginationScrollListener) this.flags.zza();
    }
}
