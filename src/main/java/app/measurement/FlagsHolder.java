/*
 * Singleton that lazily supplies a Toggle through a memoized provider wrapping one
 * BackgroundFlagProvider; isEnabled reads it.
 */
package app.measurement;

public final class FlagsHolder implements FlagsSupplier {
    public static final FlagsHolder INSTANCE = new FlagsHolder();
    public final FlagsSupplier delegate = Providers.memoize(Providers.ofInstance(new BackgroundFlagProvider()));

    public static boolean isEnabled() {
        return INSTANCE.getFlags().isEnabled();
    }

    @Override
    public final Toggle getFlags() {
        // The cast assumes the provided object implements Toggle.
        return (Toggle) this.delegate.getFlags();
    }
}
