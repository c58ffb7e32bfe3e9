/*
 * Supplies a shared Timestamp from a ClockSource wrapped through Providers; readTimestamp is a
 * static shortcut that returns the value of INSTANCE's current Timestamp.
 */
package app.measurement;

public final class TimestampSupplier implements FlagsSupplier {
    public static final TimestampSupplier INSTANCE = new TimestampSupplier();
    public final FlagsSupplier supplier = Providers
            .wrap(Providers.of(new ClockSource()));

    public static long readTimestamp() {
        return INSTANCE.get().value();
    }

    @Override
    public final Timestamp get() {
        return (Timestamp) this.supplier.get();
    }
}
