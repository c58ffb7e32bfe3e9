/*
 * Wraps a RedeemFragment in Providers.memoize and offers it through the shared INSTANCE; get casts
 * it to BooleanSetting, and the static helpers query it.
 */
package app.measurement;

public final class ExperimentFlags2 implements FlagsSupplier
{
	public final FlagsSupplier provider;

    public ExperimentFlags2()
	{
        this.provider = Providers.memoize(Providers.ofInstance(new RedeemFragment()));
    }

    public static boolean initialize() {
        // This call goes through INSTANCE and its supplier, but its result is discarded, so
        // initialize returns true regardless.
        INSTANCE.get().isSupported();
        return true;
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
	public BooleanSetting get()
	{
        return (BooleanSetting) provider.get();
    }

	public static final ExperimentFlags2 INSTANCE = new ExperimentFlags2();
	
}
