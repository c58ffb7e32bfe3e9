// Stand-in for the phenotype flag loader callback (reads one flag value), copied into the clearcut runtime.
package app.schema;

public interface FlagSupplier {
  Object loadValue();
}
