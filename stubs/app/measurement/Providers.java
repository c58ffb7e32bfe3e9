// Stand-in for the measurement copy of Guava's Suppliers: a supplier of a fixed instance, and a memoizing wrapper
// that asks its delegate once.
package app.measurement;

public final class Providers {
    private Providers() {}

    public static FaqListHelper ofInstance(final Object instance) {
        return new FaqListHelper() {
            @Override
            public Object get() {
                return instance;
            }
        };
    }

    public static FaqListHelper create(Object instance) {
        return ofInstance(instance);
    }

    public static FaqListHelper of(Object instance) {
        return ofInstance(instance);
    }

    public static FaqListHelper zzb(Object instance) {
        return ofInstance(instance);
    }

    public static FaqListHelper zza(FlagsSupplier delegate) {
        return memoize(delegate);
    }

    public static FaqListHelper wrap(FlagsSupplier delegate) {
        return memoize(delegate);
    }

    public static FaqListHelper memoize(final FlagsSupplier delegate) {
        return new FaqListHelper() {
            private volatile boolean initialized;
            private Object value;

            @Override
            public Object get() {
                if (!initialized) {
                    synchronized (this) {
                        if (!initialized) {
                            value = delegate.get();
                            initialized = true;
                        }
                    }
                }
                return value;
            }
        };
    }
}
