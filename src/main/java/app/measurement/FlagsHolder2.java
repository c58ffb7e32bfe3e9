/*
 * Exposes flags through the shared INSTANCE. A PackageSideScreenFlag supplier is wrapped by
 * Providers.memoize, and the static helpers read the flags through getFlags.
 */
package app.measurement;

/**
 * Holds a memoized supplier of {@link BooleanFlags}.
 */
public final class FlagsHolder2 implements FaqListHelper {
    public static final FlagsHolder2 INSTANCE = new FlagsHolder2();

    public final FaqListHelper provider;

    public FlagsHolder2() {
        FaqListHelper instanceSupplier = Providers.ofInstance(new PackageSideScreenFlag());
        this.provider = Providers.memoize(instanceSupplier);
    }

    /**
     * Queries the flags once; always returns true.
     */
    public static boolean refreshFlags() {
        INSTANCE.getFlags().isAvailable();
        return true;
    }

    public static boolean isEnabled() {
        return INSTANCE.getFlags().isEnabled();
    }

    @Override
    public final BooleanFlags getFlags() {
        // The provider's result is cast, so a non-BooleanFlags value throws ClassCastException.
        return (BooleanFlags) provider.getFlags();
    }
}
