// Stand-in for the measurement copy of Guava's Supplier as returned by its Suppliers helpers (see FlagsSupplier).
package app.measurement;

public interface FaqListHelper extends FlagsSupplier {
}
