/*
 * Singleton that lazily supplies an InternalLimitsFlag through a memoized provider; the static
 * isEnabled reads the internal-limits validation flag through it.
 */
package app.measurement;

public final class ValidationFlagProvider implements FlagsSupplier {
    public static final ValidationFlagProvider INSTANCE = new ValidationFlagProvider();
    public final FlagsSupplier delegate = Providers.memoize(Providers.ofInstance(new InternalLimitsFlag()));

    public static boolean isEnabled() {
        return INSTANCE.getFlags().isEnabled();
    }

    @Override
    public final ValidationFlag getFlags() {
        return (ValidationFlag) this.delegate.getFlags();
    }
}
