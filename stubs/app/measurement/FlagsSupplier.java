// Stand-in for the measurement copy of Guava's Supplier; the copy calls its one method by several names, joined here
// (an implementation overrides one of them).
package app.measurement;

public interface FlagsSupplier {
    default Object get() {
        return getFlags();
    }

    default Object getFlags() {
        return getSettings();
    }

    default Object getSettings() {
        return zza();
    }

    default Object zza() {
        return get();
    }
}
