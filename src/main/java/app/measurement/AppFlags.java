/*
 * Serves one shared FlagCondition built from AppFlagsImpl and wrapped by Providers.memoize;
 * isEnabled reads it through INSTANCE.
 */
package app.measurement;

public final class AppFlags implements FlagsSupplier {

    public final FlagsSupplier provider;

    public AppFlags() {
        this.provider = Providers.memoize(Providers.ofInstance(new AppFlagsImpl()));
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
	public FlagCondition get()
	{
        // The cast throws ClassCastException if the supplied object is not a FlagCondition.
        return (FlagCondition) provider.get();
    }

	public static final AppFlags INSTANCE = new AppFlags();
	
}
