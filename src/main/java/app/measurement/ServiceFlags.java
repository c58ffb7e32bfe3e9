/*
 * Shares one ServiceFlagsImpl, wrapped by Providers.memoize, through INSTANCE; get casts it to
 * ServiceFlag and isEnabled reads it.
 */
package app.measurement;

public final class ServiceFlags implements FlagsSupplier
{

    public final FlagsSupplier provider;

    public ServiceFlags() {
        this.provider = Providers.memoize(Providers.ofInstance(new ServiceFlagsImpl()));
    }

    @Override
    public ServiceFlag get() {
        return (ServiceFlag) this.provider.get();
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

	public static final ServiceFlags INSTANCE = new ServiceFlags();
	
}
