/*
 * Holds a singleton whose getFlags lazily supplies an ExtendedFlag through a memoized provider,
 * with static readers for its checks.
 */
package app.measurement;

public final class ExperimentFlags implements FlagsSupplier {
    public static final ExperimentFlags INSTANCE = new ExperimentFlags();
    public final FlagsSupplier delegate = Providers.memoize(Providers.ofInstance(new BaseBottomSheetFragment()));

    public static boolean enableFlag() {
        // The isEnabled result is discarded and enableFlag always returns true, so the call only
        // forces a read.
        INSTANCE.getFlags().isEnabled();
        return true;
    }

    public static boolean isFlagActive() {
        // Reports isRestricted, while isFlagEnabled below reports isLimited.
        return INSTANCE.getFlags().isRestricted();
    }

    public static boolean isFlagEnabled() {
        return INSTANCE.getFlags().isLimited();
    }

    @Override
    public final ExtendedFlag getFlags() {
        return (ExtendedFlag) this.delegate.getFlags();
    }
}
