/*
 * Static access to a BooleanFlagsView from ServiceFlagsFactory, wrapped by Providers.create and
 * Providers.memoize and held in the singleton INSTANCE.
 */
package app.measurement;

public final class ServiceFlagsProvider implements FlagsSupplier {
   public static final ServiceFlagsProvider INSTANCE = new ServiceFlagsProvider();
   public final FlagsSupplier provider;

   public ServiceFlagsProvider() {
      FlagsSupplier wrapped = Providers.create(new ServiceFlagsFactory());
      this.provider = Providers.memoize(wrapped);
   }

   public static boolean enableFlag() {
      // Availability is queried but its result is discarded, so this always returns true.
      INSTANCE.get().isAvailable();
      return true;
   }

   public static boolean isFlagEnabled() {
      return INSTANCE.get().isEnabled();
   }

   @Override
   public final BooleanFlagsView get() {
      return (BooleanFlagsView)this.provider.get();
   }
}
