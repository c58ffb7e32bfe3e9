/*
 * Single-method contract for a boolean switch, queried through isEnabled.
 */
package app.measurement;

public interface FeatureFlag {
    boolean isEnabled();
}
